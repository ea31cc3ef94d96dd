/*
 * Shows a grid of 77 level tiles and a progress line, and returns the chosen level to the activity
 * that started this one. onCreate computes the progress text from the stored unlocked count.
 * onResume builds a fresh adapter so the tiles reflect the current unlocked count and grades, then
 * scrolls to the stored selected level. A tap on an open tile's button posts a Message to
 * handle_finish, which puts the position in a result Intent under "index", sets RESULT_OK and
 * finishes. Tiles beyond the next playable level only show a toast.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import m6world.SharedPrefStore;
import m6world.SharedPrefStore_Lang;
import m6world.Util;
import m6world.Values;

public class PuzzlesActivity extends Activity
{
    GridView gridview;

    Speech speech;
    TextView tvStats;
    String lang = "en";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzles);
        tvStats = (TextView) findViewById(R.id.tvStats);
        gridview = (GridView) findViewById(R.id.gridview);
        lang = SharedPrefStore_Lang.getLang(getApplicationContext());

        // The unlocked count also serves, in the adapter, as the index of the next playable level.
        float curr = SharedPrefStore.getUnlocked(getApplicationContext());
        // Must agree with ImageAdapter.getCount, which also returns 77.
        float tot = 77;
        // Float division keeps the fraction. For example, 25 unlocked out of 77 gives 32.47.
        float per = (curr / tot) * 100;

        // The (int) casts print whole counts, and "%%" prints a literal percent sign, giving
        // "25/77 = 32.47% ".
        String s = String.format("%s/%s = %.2f%% " + Values.completed(getApplicationContext()),(int)curr, (int)tot, per);
        tvStats.setText(s);
    }
    /**
     * Maps a 0–100 score to a letter in 5-point bands, checked from the top down; for example, 87
     * fails the 95 and 90 tests and passes 85, giving "A-", and 49 falls through to "F".
     */
    public String grade(int score){
        return score>=95 ? "A+" : score>=90 ? "A" :
               score>=85 ? "A-" : score>=80 ? "B+":
                score>=75 ? "B" : score>=70 ? "B-":
                score>=65 ? "C+" : score>=60 ? "C":
                score>=55 ? "C-" : score>=50 ? "D":
                "F";
        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // A new adapter on each resume makes every tile re-read the unlocked count and its grade,
        // for example after a level is played.
        gridview.setAdapter(new ImageAdapter(getApplicationContext()));

        // Taps are acted on by each tile's ImageButton listener, not by this grid-level listener.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {

            }
        });

        // The stored selected level is used directly as a grid position.
        gridview.smoothScrollToPosition(SharedPrefStore.getSelectedLevel(getApplicationContext()));
    }

    /**
     * Takes a View so it can be used as a click handler; since no result is set, the caller
     * receives RESULT_CANCELED.
     */
    public void finish(View v)
    {
        finish();
    }

    /**
     * Builds one tile per level; getItem and getItemId carry no data, so the position is a tile's
     * only identity.
     */
    public class ImageAdapter extends BaseAdapter
    {
        private Context mContext;

        public ImageAdapter(Context c)
        {
            mContext = c;
        }

        @Override
        public int getCount()
        {
            return 77;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Inflates a new tile on every call instead of reusing convertView, so no image or
            // text from another position carries over.
            View v = getLayoutInflater().inflate(R.layout.puzzle, null);
            TextView tvIndex = (TextView) v.findViewById(R.id.tvLevelIndex);
            TextView tvAccuracy = (TextView) v.findViewById(R.id.tvAccuracy);
            
            // If the stored grade doesn't parse as a number, the exception is caught and the
            // accuracy label keeps its layout text; a value of "87.5" shows as the letter from
            // Util.grade, then " = 87.5%".
            try{
            	String num = SharedPrefStore.getGrade(getApplicationContext(),position);
        	String letter = Util.grade(Double.parseDouble(num));
        	tvAccuracy.setText(letter + " = " + num + "%");
            }catch(Exception e){e.printStackTrace();}
            
            ImageButton bstart = (ImageButton) v.findViewById(R.id.bStartOncePuzzle);

            final int unlockedLevel = SharedPrefStore.getUnlocked(PuzzlesActivity.this);

            // With 25 levels unlocked, tiles 0–24 keep the layout's image, tile 25 gets the start
            // image and tiles 26–76 get the lock.
            if(position>=unlockedLevel){
                int imageRes = position==unlockedLevel ? R.drawable.cstart : R.drawable.lock;
                try{bstart.setImageResource(imageRes);}catch(RuntimeException e){e.printStackTrace();}
            }

            bstart.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Uses the same boundary as the images: positions up to and including the
                    // unlocked count can be started.
                    if(position<=unlockedLevel)
                    {
                        // Sending through the handler runs setResult and finish from the main
                        // thread's message queue after this click returns.
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", position);
                        msg.setData(bundle);
                        handle_finish.sendMessage(msg);
                    }else
                    {
                        Toast.makeText(PuzzlesActivity.this,Values.value(getApplicationContext(), R.string.locked),Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Levels are labelled from zero, matching the index returned.
            tvIndex.setText(Values.puzzle(getApplicationContext()) + " " + position);
           
            return v;
        }
    }

    /**
     * Returns the level under the same "index" key it was sent with, then closes this screen.
     */
    Handler handle_finish = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int levelIndex = msg.getData().getInt("index");

            Intent result = new Intent();
            result.putExtra("index", levelIndex);
            setResult(RESULT_OK, result);

            finish();
        }
    };
}
