/*
 * Serves as the home screen. onCreate loads every word list with Words_ReadFiles.init on the UI
 * thread before building QEngine, then starts a card that keeps flipping to show random
 * definitions. The buttons and menu open the game, the scores screen or store pages. dialogIntent,
 * guarded by lock_dialogIntent, lets only one child activity start at a time until
 * onActivityResult clears it, so a double tap doesn't launch two games.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

import m6world.MyAdmob;
import m6world.MyStore;
import m6world.fun.factory.QEngine;
import m6world.fun.factory.Words_ReadFiles;
import m6world.http.PlayersView;
import m6world.scoring.GameOverActivity;

public class MainActivity extends Activity {	

	MyStore store;	
	MyAdmob admob;
	TextView tvfront, tvback, tvHome;
	QEngine qEngine;
	Intent dialogIntent;
	PlayersView playersView;
	GoogleApiClient gclient;
	
	Object lock_dialogIntent = new Object();
	/**
	 * These static flags control which store-related menu items appear and whether the chord
	 * button is shown.
	 */
	public static boolean isGooglePlayStore = true;
	public static boolean isSamsungGroupPlay = false;
	public static boolean isGoogleplusReady = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			context = getApplicationContext();		
			store = new MyStore(getApplicationContext());
			setContentView(R.layout.activity_main);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
			e.printStackTrace();
		}

		admob = new MyAdmob(this, (LinearLayout) findViewById(R.id.admob));
		tvback = (TextView) findViewById(R.id.tvback);
		tvfront = (TextView) findViewById(R.id.tvfront);
		
		// The words must be loaded before QEngine is built and flipCard asks it for a definition.
		Words_ReadFiles.init(this);
		qEngine = new QEngine(this);
		flipCard();

		// The chord button shows only when isSamsungGroupPlay is true.
		if(!isSamsungGroupPlay) 
			findViewById(R.id.bchord).setVisibility(View.GONE);
	
		playersView = new PlayersView(this, (LinearLayout) findViewById(R.id.llonline), getPackageName(),  store.getMode());
	}
	
	public static Context context;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);		
		menu.findItem(R.id.action_review).setVisible(isGooglePlayStore);
		menu.findItem(R.id.action_share).setVisible(isGooglePlayStore);	
		menu.findItem(R.id.action_apps).setVisible(isGooglePlayStore);	
		return true;
	}

	/**
	 * v must be non-null. bchord sets ischord and falls through to the beasy case, so both buttons
	 * set mode 0. Any other id keeps the stored mode and starts a normal game.
	 */
	public void startGame(View v) {
		boolean ischord = false;
			switch (v.getId()) {
				case R.id.bchord: ischord = true;
				case R.id.beasy: store.setMode(0); break;
			}
	
			synchronized (lock_dialogIntent) {
				if (dialogIntent == null) {
					dialogIntent = new Intent(this, GameActivity.class);
					dialogIntent.putExtra("ischord",ischord);				
					startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
				}
			}
	}
	
	/**
	 * Stores -1 as the last score before opening the scores screen, the same value GameActivity's
	 * scores menu item stores.
	 */
	public void scores(View v) {
		synchronized (lock_dialogIntent) {
			if (dialogIntent == null) {
				dialogIntent = new Intent(this, GameOverActivity.class);
				store.setLastScore(-1d);
				startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
			}
		}
	}

	public void apps(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String publisher_name = "Example Publisher";
			intent.setData(Uri.parse("market://search?q=pub:" + publisher_name));

			startActivity(intent);
		} catch (Exception e) {
			error_market();
		}
	}

	private void error_market() {
		Toast.makeText(this, "Error: Couldn't launch the market",	Toast.LENGTH_SHORT).show();
	}

	/**
	 * The link is built from the package of this class, not from getPackageName().
	 */
	public void share(View v) {		
		String	appName = getString(R.string.app_name),
						pkName = this.getClass().getPackage().getName(),
						google = "http://play.google.com/store/apps/details?id=",
						url = google + pkName;

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, url);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "Share " + appName));
	}

	public void review(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String pkname = this.getClass().getPackage().getName();
			intent.setData(Uri.parse("market://details?id=" + pkname));
			startActivity(intent);
		} catch (Exception e) {
			error_market();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		synchronized (lock_dialogIntent) {
			switch (item.getItemId()) {
			case R.id.action_share:
				share(null);
				break;			
			case R.id.action_review:
				review(null);
				break;
			case R.id.action_apps:
				apps(null);
				break;
			case R.id.action_exit:
				finish();
				// The custom exit transition is applied right after finish().
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);	
				
				break;
			}
			return false;
		}
	}

	final int REQUEST_CODE_GOTOVIEW = 0;
	final int REQUEST_CODE_ABOUT = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		synchronized (lock_dialogIntent) {
			dialogIntent = null;
		}
	}

	void toast(String a) {
		Toast.makeText(getBaseContext(), a, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onPause() {
		if (admob != null) admob.pause();
		super.onPause();	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (admob != null) admob.resume();
		// Refreshes the players panel with the current mode each time the screen returns to the
		// front, for example after a game.
		playersView.update(-1, store.getMode());
	}

	int aa = 0;
	
	public void exit(View v) {
		finish();
	}
	boolean canflip = true;
	/**
	 * canflip blocks a new flip while one is running. The card face that is currently hidden gets
	 * a fresh random definition before it turns into view; when the front is hidden, reverse() is
	 * called on the animation. When the animation ends, onAnimationEnd calls flipCard again, so
	 * the card keeps flipping for as long as the activity runs.
	 */
	private void flipCard() {
		
		if(canflip) {
			
			
			FlipAnimation flipAnimation = new FlipAnimation(tvfront, tvback);
	
	        if (tvfront.getVisibility() == View.GONE){
		        tvfront.setText(qEngine.getRandomWordDefinition());
			       flipAnimation.reverse();
			}
	        else 
	        	tvback.setText(qEngine.getRandomWordDefinition());
	        
	        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					canflip = false;
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					canflip = true;
					flipCard();
				}
			});
	        
			findViewById(R.id.rlayout).startAnimation(flipAnimation);
		}
	}


	public boolean onTouchEvent(MotionEvent event) {	
		return super.onTouchEvent(event);
	}
}
