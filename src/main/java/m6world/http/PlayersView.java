package m6world.http;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

/**
 * The online players area: tells the game's server this player's score in a mode (-1 only looks)
 * and shows the server's answer in the layout, a line a TextView.
 */
public class PlayersView {
	Activity activity;
	LinearLayout layout;
	String packageName;

	public PlayersView(Activity activity, LinearLayout layout, String packageName, int mode) {
		this.activity = activity;
		this.layout = layout;
		this.packageName = packageName;
	}

	/**
	 * The request runs off the UI thread. When the server can't be reached, the layout keeps what
	 * it shows.
	 */
	public void update(final int score, final int mode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL(activity.getString(R.string.players_url)
							+ "?app=" + URLEncoder.encode(packageName, "UTF-8")
							+ "&mode=" + mode + "&score=" + score);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.setConnectTimeout(5000);
					con.setReadTimeout(5000);
					BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
					final List<String> lines = new ArrayList<String>();
					for (String line; (line = in.readLine()) != null;) lines.add(line);
					in.close();

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							layout.removeAllViews();
							for (String line : lines) {
								TextView tv = new TextView(activity);
								tv.setText(line);
								layout.addView(tv);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
