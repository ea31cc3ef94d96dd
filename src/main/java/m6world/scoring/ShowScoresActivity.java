package m6world.scoring;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import m6world.MyStore;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

public class ShowScoresActivity extends Activity
{
    Intent intent;
    MyStore store;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showscores);
        store = new MyStore(getApplicationContext());
    }

    public void showScores(View v)
    {
        // A non-null intent makes repeated taps before finish start only one score screen.
        if (intent == null)
        {

        	

        	switch(v.getId())
        	{
        	case R.id.beasy:
        		store.setMode(0);
        		break;
        	case R.id.bmedium:  
        		store.setMode(1);
        		break;
            // Any other button keeps the mode that is already stored.
            default:
        		break;
        		
        	}        		
        	// -1.0 marks a view-only visit, so GameOverActivity hides its score label and submits
        	// nothing. It is stored under the mode just chosen, the one GameOverActivity reads.
        	store.setLastScore(-1.0);
            
            intent = new Intent(this, GameOverActivity.class); 
            startActivityForResult(intent, 0);
            // Finishing removes this screen from the back stack.
            finish();
        }
    }

}
