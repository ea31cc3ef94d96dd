/*
 * Game-over screen: shows the last stored score, or hides the label when it is negative, and
 * embeds a ScoreView list of stored scores. It connects to Play Games, loads an interstitial ad
 * when the stored counter is a multiple of ten, and fills an online players view. On sign-in
 * success a real score is submitted to the leaderboard and matching achievements are unlocked.
 * dialogIntent, guarded by lock_dialogIntent, keeps repeated taps from launching more than one new
 * game.
 */
package m6world.scoring;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import m6world.MyStore;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.GameActivity;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.MainActivity;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;
import m6world.http.PlayersView;

public class GameOverActivity extends BaseGameActivity {
    /**
     * Static, set to the application context in onCreate so other classes can read it.
     */
    public static Context context;
    Button bmoves;
    Button btimed;
    ScoreView scoreView;
    Object lock_dialogIntent = new Object();
    /**
     * Non-null while a new game launch is in progress; startGame and onActivityResult only touch
     * it under lock_dialogIntent.
     */
    Intent dialogIntent;
    final int REQUEST_CODE_GOTOVIEW = 0;
    final int REQUEST_CODE_ABOUT = 1;
    MyStore store;

    LinearLayout llscores;
    TextView tvYouScored;    
    int lastscore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameover);
        store = new MyStore(getApplicationContext());
        overridePendingTransition(R.anim.gameover, R.anim.fade);
        // Any exception inside this block is swallowed, and the remaining setup steps in it are
        // skipped.
        try {
            context = getApplicationContext();

            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            tvYouScored = (TextView)findViewById(R.id.tvYouScored);

            // A negative value marks a view-only visit: -1.0 becomes -1, which hides the label
            // here and skips score and achievement updates on sign-in.
            lastscore = (int)store.getLastScore();
            if(lastscore>=0){
            	tvYouScored.setText("you scored\n" +lastscore);
            }else{
            	tvYouScored.setVisibility(View.GONE);
            }
            tvYouScored.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.repeat));
            scoreView = new ScoreView(this);
            llscores = (LinearLayout) findViewById(R.id.llscores);
            llscores.addView(scoreView.getView());
            
        } catch (Exception e) {
        	}

        //Connect to Google Play Games without automatic sign-in attempts
        try {
            getGameHelper().setMaxAutoSignInAttempts(0);
            getApiClient().connect();
        } catch (Exception e) {}

        // Sign-in button
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                beginUserInitiatedSignIn();
            }
        });
        // interstitialAd reads the stored counter before store.setInterstitial is called with this
        // activity.
        interstitialAd();
        store.setInterstitial(this);        
        // When MainActivity.isGoogleplusReady is false, the sign-in, achievements and leaderboard
        // buttons are all hidden.
        if(!MainActivity.isGoogleplusReady){
        	 findViewById(R.id.sign_in_button).setVisibility(View.GONE);
             findViewById(R.id.bachieve).setVisibility(View.GONE);
             findViewById(R.id.bleader).setVisibility(View.GONE);  	       
        }
        PlayersView playersView = new PlayersView(
        		GameOverActivity.this, 
        		(LinearLayout) findViewById(R.id.llonline),
        		getPackageName(),
        		store.getMode());
        // Receives the last score as stored, including -1 on a view-only visit.
        playersView.update(lastscore, store.getMode());
    }
    private void interstitialAd(){
    	// Counter values 0, 10 and 20 load an ad, while 7 does not.
    	if((store.getInterstitial(getApplicationContext())%10)==0)
        {
    		try{
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            
            AdRequest adRequest = new AdRequest.Builder()
            .build();

            interstitial.loadAd(adRequest);
            // The ad is shown as soon as it finishes loading, from this listener.
            interstitial.setAdListener(new AdListener() {
            	     @Override
            	     public void onAdLoaded() {
            	            super.onAdLoaded();  
            	            showInterstitial();
            	        }  
            	    });
            }catch(Exception e){}
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true ;
    }

    
    public void startGame(View v)
    {
        switch (v.getId())
        {
        default:
            // Every view id falls to the default case; only a tap made while dialogIntent is null
            // launches GameActivity, after which this activity finishes.
            synchronized (lock_dialogIntent)
            {
                if (dialogIntent == null)
                {
                    dialogIntent = new Intent(GameOverActivity.this, GameActivity.class);
                    startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
                    finish();
                }
            }
        }
    }

    public void exit(View v)
    {
    	finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cleared for any request code, including the leaderboard and achievements screens, so a
        // new game can be started again.
        synchronized (lock_dialogIntent)
        {
            dialogIntent = null;
        }
    }

    void toast(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private InterstitialAd interstitial;
    public void showInterstitial() {    	          
          // Showing is skipped unless loading has completed.
          if (interstitial.isLoaded()) {
            interstitial.show();
          }
        }
    /**
     * For each 5-point threshold the score reaches, unlocks that achievement when the score is
     * below the next threshold, or when the next threshold is already stored. With a score of 23,
     * the 20 achievement unlocks because 23 is below 25, while 5, 10 and 15 unlock only if 10, 15
     * and 20 are stored.
     */
    public void updateAchieve(int mode, int score){
    	int achievements[] = {
    			R.string.achievement_5,
    			R.string.achievement_10,
    			R.string.achievement_15,
	   			R.string.achievement_20,
	   			R.string.achievement_25,
	   			R.string.achievement_30,
	   			R.string.achievement_35,
	   			R.string.achievement_40,
	   			R.string.achievement_45,
	   			R.string.achievement_50,
	   			R.string.achievement_55,
	   			R.string.achievement_60,
	   			R.string.achievement_65,
	   			R.string.achievement_70,
	   			R.string.achievement_75,
	   			R.string.achievement_80,
	   			R.string.achievement_85,
	   			R.string.achievement_90,
	   			R.string.achievement_95,
	   			R.string.achievement_100,
    			};	   			
    			for(int i=0;i<achievements.length;i++){
    				if(score>=((i+1)*5)){
    					if(store.getAchieveScore((i+2)*5) || score<((i+2)*5))
    					{
    						Games.Achievements.unlock(getApiClient(), getString(achievements[i]));
    						store.setAchieveScore((i+1)*5);
    					}
    				}
    			}
    			// Unlocks the top achievement directly, whatever the loop above did.
    			if(score>=100)
    			{
    				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_100));
    				store.setAchieveScore(100);
    			}
    }
    public void updateScore(int mode, long score){
    	// Only positive scores are sent, so 0 and the -1 view-only marker are skipped; failures
    	// such as having no connection are swallowed.
    	if(score>0l)
		try{
			 
			 Games.Leaderboards.submitScore(getApiClient(),
	    	            getString(R.string.leaderboard_classic),score);
			
    	}catch(Exception e){}
    }
    @Override
    public void onSignInFailed()
    {
        if (MainActivity.isGoogleplusReady)
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        // The sign-in button reappears only if MainActivity.isGoogleplusReady is true, and auto
        // login is switched off.
        store.setAutoLogin(false);
    }

    @Override
    public void onSignInSucceeded()
    {
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        store.setAutoLogin(true);
        
        // A negative last score marks a view-only visit, so nothing is submitted.
        if(lastscore>=0)
        {
        	updateScore(store.getMode(), lastscore);	
	        updateAchieve(store.getMode(), lastscore);
        }
        
    }

    public void leader(View v)
    {
        try
        {
            // Any failure, for example when not connected, shows a toast instead of opening the
            // screen.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_classic)), 12);
        }
        catch (Exception e)
        {
            toast("You are not logged in Google+");
        }
    }

    public void achieve(View v)
    {
        try
        {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 22);
        }
        catch (Exception e)
        {
            toast("You are not logged in Google+");
        }
    }
}
