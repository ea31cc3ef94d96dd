/*
 * Runs one timed quiz round: each correct tap raises the score by one and loads the next question
 * from QEngine, and a wrong tap or an expired timer ends the game. createQuestion builds each
 * question on the UI thread under lock_GameOver, and onClick and gameOver take the same lock, so a
 * tap can't overlap a new question or the end of the game. After the first correct answer a
 * ProgressThread drains the progress bar; it pauses while the activity is paused and speeds up as
 * the score grows. The gameOver, correct, paused and score fields are shared between the UI thread
 * and these background threads. In chord mode the end of the game hands off to the inherited chord
 * session instead of opening the scores screen.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import m6world.MyAdmob;
import m6world.MyStore;
import m6world.Tool;
import m6world.fun.factory.QEngine;
import m6world.fun.factory.Question;
import m6world.fun.factory.SoundFactory;
import m6world.samsung.chord.AGameActivity_Chord;
import m6world.scoring.GameOverActivity;

public class GameActivity extends AGameActivity_Chord implements View.OnClickListener {
	public static Context context;  
	TextView tvScore;
	TextView tvQuestion;
	ProgressBar progress;
	Button[] bchoices;
	MyAdmob admob;
	Random rand = new Random();
	QEngine qEngine;
	Vibrator vib;
	MyStore store;
	Question question;
	boolean correct;
	Intent dialogIntent;
	
	/**
	 * Instance initializer: fills the list with four choice animation ids each time an activity is
	 * built.
	 */
	List<Integer> anims = new ArrayList<Integer>();
	{		
		anims.clear();
		anims.add(R.anim.choices0);
		anims.add(R.anim.choices1);
		anims.add(R.anim.choices2);
		anims.add(R.anim.choices3);
	}
	final int QUESTIONS_COUNT = 20;
	boolean gameOver = false;
	boolean ischord;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application context is stored both in the static field and in the MyStore instance.
		store = new MyStore(context = getApplicationContext());
		setContentView(R.layout.activity_game);
		initDurations();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		tvScore = (TextView) findViewById(R.id.tvScore);
		if(tvScore == null) System.exit(0);
		tvQuestion = (TextView) findViewById(R.id.tvQuestion);
		SoundFactory.init(getApplicationContext());
		
		bchoices = new Button[] { 
				gbc(R.id.b0), 
				gbc(R.id.b1), 
				gbc(R.id.b2), 
				gbc(R.id.b3) };
		for (Button b : bchoices) {
			b.setOnClickListener(this);
		}
		
		progress = (ProgressBar) findViewById(R.id.progressBar);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		qEngine = new QEngine(this);
		vib = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
		
		admob = new MyAdmob(this, (LinearLayout)findViewById(R.id.admob));
		// The first question is requested before ischord is read, so startGame runs with ischord
		// still false.
		startGame(null);
		tvScore.setKeepScreenOn(true);
	
		try {
			// If the intent has no extras, getExtras() returns null and the exception is caught,
			// leaving ischord false.
			ischord = getIntent().getExtras().getBoolean("ischord");
			if(ischord) {
				initChord(this.getClass().getPackage().getName(), String.valueOf(0));
				findViewById(R.id.llgame_placeholder).setVisibility(View.GONE);
				sendStartGame();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Button gbc(int id) {
		return (Button) findViewById(id);
	}

	void setButtonEnable(boolean flag) {
		for (Button b : bchoices) {
				b.setEnabled(flag);
		}
	}
	
	/**
	 * Waits 250 ms on a worker thread once the score is above zero, so the colour of the correct
	 * answer stays visible, and then builds the question on the UI thread. gameOver is checked
	 * again under the lock because the game may end during the wait.
	 */
	void createQuestion() {
		if(!gameOver) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if(score > 0d)	Thread.sleep(250);
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					if(!gameOver)
					runOnUiThread(new Runnable() {
						@Override
						public void run() {					

							synchronized (lock_GameOver) {
								if(!gameOver) {
									progress.setProgress(100);
									cleanButton();
									correct = false;
									question = qEngine.createQuestion(tvQuestion, bchoices);
	
									// score is already 1 after the first correct answer (it is
									// incremented before createQuestion), so the timer starts then
									// and not on the opening question.
									if (score == 1) startProgressThread();
									setButtonEnable(true);
								}
							}
						}
					});
				}
			}).start();
		}			
	}

	void cleanButton() {
		for (Button b : bchoices) {
			b.setBackgroundResource(R.drawable.style_b_item);
			b.setEnabled(true);
		}
	}

	public void startGame(View v) {
		gameOver = false;
		setScore(score = 0);
		if(ischord)	sendScore();
	
		progress.setProgress(100);
		createQuestion();
	}

	ProgressThread progressThread;

	private void startProgressThread() {
		if (progressThread != null)	progressThread.kill();

		progressThread = new ProgressThread();
		progressThread.start();
	}

	/**
	 * The text is formatted with Locale.US and no decimals: 12.0 shows as "12". The post runs on
	 * the view's thread, so this method can be called from any thread.
	 */
	public void setScore(final double newScore) {
		tvScore.post(new Runnable() {
			@Override
			public void run() {
				tvScore.setText(String.format(Locale.US, "%.0f", score = newScore));	
			}
		});
		sendScore();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread so it doesn't keep ticking and call gameOver after the activity
		// is gone.
		if (progressThread != null)	progressThread.kill();
	}

	private void initDurations() {
		Tool.SHORT_DURATION = this.getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		Tool.MEDIUM_DURATION = this.getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		Tool.LONG_DURATION = this.getResources().getInteger(
				android.R.integer.config_longAnimTime);
		context = getApplicationContext();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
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
		Toast.makeText(this, "Error: Couldn't launch the market",
				Toast.LENGTH_SHORT).show();
	}

	public void share(View v) {		
		String 
		appName = getString(R.string.app_name),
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

	Object lock_dialogIntent = new Object();
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		

		synchronized (lock_dialogIntent) {
			switch (item.getItemId()) {
			case R.id.action_scores:
				store.setLastScore(-1d);
				startActivity(new Intent(this, GameOverActivity.class));
				finish();
				break;			
			case R.id.action_share:
				share(null);
				break;
			case R.id.action_review:
				review(null);
				break;
			case R.id.action_apps:
				apps(null);
				break;
			case R.id.action_about:
				// dialogIntent allows only one About screen at a time; onActivityResult clears it.
				if (dialogIntent == null) {
					dialogIntent = new Intent(this, AboutView.class);
					startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
				}
				break;
			case R.id.action_exit:
				finish();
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
	
	@Override
	protected void onPause() {
		super.onPause();
		if (admob != null) admob.pause();
		paused = true;
	}
	
	boolean paused;
	Object lock_paused = new Object();
	
	@Override
	protected void onResume() {
		super.onResume();			
		if (admob != null) admob.resume();
		paused = false;
		synchronized (lock_paused) {
			lock_paused.notifyAll();
		}
	}

	/**
	 * Each tick lowers the progress bar by 1 from 100. The tick waits max(50, 84 - score/10) ms:
	 * 84 ms for scores 0 to 9, 64 ms at 200, and the 50 ms floor from 340 on.
	 */
	class ProgressThread extends Thread {

		boolean running = true;

		/**
		 * Setting the flag alone won't wake a thread blocked in wait(), so kill also notifies; the
		 * loop then sees running false and exits.
		 */
		public void kill() {
			running = false;
			synchronized (lock_paused) {
				lock_paused.notifyAll();
			}
		}

		public void run() {			
			int a = 0;			
			while (running && !gameOver) {
				try {
					if(paused) {
						synchronized (lock_paused) {	
							// paused is checked again under the lock because onResume clears it
							// before notifying; if the resume already happened, the thread doesn't
							// wait.
							if(paused) lock_paused.wait();
						}
						continue;
					}
					
					int div = (int)score/10;
					Thread.sleep(Math.max(50, 84 - div));

					progress.setProgress(Math.max(0, progress.getProgress() - 1));
					// Resets the grace counter on each pass down the bar, so each question gets a
					// full grace period.
					if(progress.getProgress() == 1) 
						a = 0;						
				
					// once the bar is empty, give a few more ticks before ending the game
					if(progress.getProgress() <= 0) {							
						a++;
						// With 84 ms ticks, seven ticks at zero give roughly 0.6 s of extra time.
						// If the answer was already correct, the bar stays empty until
						// createQuestion refills it.
						if(a > 6) {
							if(!correct) gameOver();
						}
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}		
	}
	
	Object lock_GameOver = new Object();
	
	@Override
	public void onClick(View v) {
		synchronized (lock_GameOver) {
			// Buttons are disabled before the answer is checked, so a second tap is ignored until
			// createQuestion enables them again.
			setButtonEnable(false);
			if(!gameOver) {
				if (v instanceof Button)
					checkYourAnswer((Button) v);
	
				switch (v.getId()) {
	
				}
			}
		}
	}
	
	public void checkYourAnswer(Button b) {
		if (question != null && !gameOver) {
			correct = question.check(b.getText().toString());
			b.setBackgroundResource(correct ? R.drawable.style_b_item_correct	: R.drawable.style_b_item_wrong);
	
			if (!correct) {
				b.setEnabled(false);
				gameOver();
			} else {
				setScore(score += 1);
				sendScore();
				createQuestion();
			}
		}
	}
	
	/**
	 * Java monitors are reentrant, so this works when called from onClick, which already holds
	 * lock_GameOver. The flag is set right after posting, so the timer thread and clicks can't
	 * trigger a second ending while the posted work waits to run.
	 */
	private void gameOver() {
		synchronized (lock_GameOver) {	
			if(!gameOver) {

				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						vib.vibrate(250L);					
						store.setScores(score);	
						if(ischord) gameOver_Chord();
						else {
							startActivity(new Intent(GameActivity.this, GameOverActivity.class));
							finish();							
						}
					}
				});
				
				gameOver = true;		
			}
		}
	}
	
	/**
	 * The 300 ms wait runs on a worker thread; the chord view is then shown and the finish message
	 * sent on the UI thread.
	 */
	private void gameOver_Chord() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						showChordViewAnimate();
						sendFinishGame();						
						findViewById(R.id.llgame_placeholder).setVisibility(View.GONE);
					}
				});
			}
		}).start();	
	}
	
	@Override
	public void finish() {
		if(ischord)	destroyChord();
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		destroyChord();
		super.onBackPressed();
	}
	
	/**
	 * Only in chord mode: hides the chord view, shows the game area again and restarts from score
	 * zero.
	 */
	@Override
	public void startGameChord() {
		if(ischord) {
			hideChordViewAnimate();		
			findViewById(R.id.llgame_placeholder).setVisibility(View.VISIBLE);
			startGame(null);
		}
	}
	
}
