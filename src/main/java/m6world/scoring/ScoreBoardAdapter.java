package m6world.scoring;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

/**
 * Lists stored scores with 1-based ranks and highlights the first row equal to the last score.
 */
public class  ScoreBoardAdapter extends BaseAdapter
{
    private List<Double> scores;
    Activity activity;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;

    public int lastscore;
    int last;
    ListView lv;
    public ScoreBoardAdapter(Activity activity,ListView lv,List<Double> scores)
    {
        this.activity = activity;
        this.scores = scores;
        this.lv = lv;
    }

    public void setSelectedPosition(int pos){
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPos;
    }

    public void update(List<Double> data,int lastscore)
    {
        scores = data;
        this.lastscore = lastscore;
        // Resetting last lets the list scroll to the latest score again after new data arrives.
        last = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return scores.size();
    }

    @Override
    public Object getItem(int index)
    {
        return scores.get(index);
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = activity.getLayoutInflater().inflate(R.layout.score_item, null);

        if (!scores.isEmpty())
        {
            double d = scores.get(position);
            // The cast truncates, so 42.9 shows and compares as 42.
            int score = (int) d;

            TextView tvRank = (TextView) v.findViewById(R.id.tvRank);
            TextView tvScore = (TextView) v.findViewById(R.id.tvScore);

            tvRank.setText((position + 1) + ": ");
            tvScore.setText(score + "");

            // Scores are kept in descending order, so the first matching row is the one whose row
            // above differs, in whatever order rows are redrawn. For scores 50, 42, 42 with a last
            // score of 42, only rank 2 is highlighted.
            boolean islast = score == lastscore && (position == 0 || (int) (double) scores.get(position - 1) != score);
            if(islast)
            {
                last++;
            }

            v.setBackgroundResource(islast ? com.samsung.android.sdk.chord.example.R.drawable.style_bgitems
                    : com.samsung.android.sdk.chord.example.R.drawable.style_bgitem);

            if(islast)
            {
                lv.setSmoothScrollbarEnabled(true);
                // Scrolls the highlighted row to the top over 2000 ms, on its first drawing only.
                if(last == 1)
                    lv.smoothScrollToPositionFromTop(position, 0, 2000);
                v.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.repeat));
            }
        }
        return v;
    }
}
