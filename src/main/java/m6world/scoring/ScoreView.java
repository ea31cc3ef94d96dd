/*
 * Builds the score list view for the stored mode and keeps it in step with the stored scores. The
 * constructor inflates score_view, titles it for modes 0, 1 or 2, binds a ScoreBoardAdapter to the
 * stored scores and at once calls update with the stored last score, so the matching row is
 * highlighted. The caller adds getView() to its own layout.
 */
package m6world.scoring;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import m6world.MyStore;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

public class ScoreView {
Activity main;
View view;
MyStore store;
ScoreBoardAdapter sbAdapter;
public TextView tvYouScored;
ScoreBoardAdapter adp;

public ScoreView(Activity main)
		{
	this.main = main;
	
	store = new MyStore(main.getApplicationContext());
    view = main.getLayoutInflater().inflate(R.layout.score_view, null);
    ListView lvScoreBox = (ListView) view.findViewById(R.id.lvScoreBox);  

    TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
    
    int mode = store.getMode();
    
    switch(mode){
	case 0:
		tvTitle.setText(" ( One ) scores");
		break;
	case 1:   		
		tvTitle.setText(" ( Two ) scores");
		break;
	case 2: 
		tvTitle.setText(" ( Hard ) scores");
		break;
	// Other mode values keep the title from the layout.
	default:
		break;
}
    // Starts with the stored list; the update call below reloads it and sets which score to
    // highlight.
    adp = new ScoreBoardAdapter(main, lvScoreBox, store.getScores(main));
    lvScoreBox.setAdapter(adp);
    update(store.getLastScore());
    
}

public View getView(){
    return view;
}




public void update(){
	update(store.getLastScore());
}

public void update(double score)
{
     List<Double> t = store.getScores(main.getApplicationContext());
     // The score is truncated to int to match the adapter's integer comparison, so 42.9 highlights
     // a row showing 42.
     adp.update(t, (int)score);     
}
}
