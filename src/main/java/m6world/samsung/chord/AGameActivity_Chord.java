/*
 * Keeps one Chord node on a channel, sends this player's score tagged start, score or finish, and
 * rebuilds the llchord list from each player's latest line whenever a message goes out or comes
 * in. A received start makes the subclass restart its round through startGameChord. Sending does
 * nothing until initChord has made the node, and destroyChord ends it again.
 */
package m6world.samsung.chord;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sdk.chord.ChordNode;

import java.util.LinkedHashMap;
import java.util.Map;

import m6world.Tool;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

/**
 * Group play over Chord: the players on one channel see each other's scores in the chord view,
 * and a start from one player restarts the others' rounds.
 */
public abstract class AGameActivity_Chord extends Activity implements ChordNode.Listener {
	static final String START = "start", SCORE = "score", FINISH = "finish";
	public double score;
	ChordNode node;
	/** One line a player, this player first. */
	Map<String, String> players = new LinkedHashMap<String, String>();

	public abstract void startGameChord();

	public void initChord(String appName, String channel) {
		node = new ChordNode();
		// Players meet only when appName and channel both match: "quiz" and "easy" join
		// "quiz.easy".
		node.joinChannel(appName + "." + channel, this);
	}

	public void sendStartGame() {
		send(START);
	}

	public void sendScore() {
		send(SCORE);
	}

	public void sendFinishGame() {
		send(FINISH);
	}

	/** Nothing is sent before initChord or after destroyChord. */
	void send(String type) {
		if (node == null) return;
		// The score goes out as a whole number, so a score of 2.7 is sent and shown as "2".
		String data = String.valueOf((int) score);
		node.sendData(type, data);
		showPlayer("you", type, data);
	}

	@Override
	public void onMessage(String fromNode, String type, String data) {
		showPlayer(fromNode, type, data);
		if (START.equals(type)) startGameChord();
	}

	void showPlayer(String player, String type, String data) {
		// Keyed by player, so a new message replaces that player's line, and the LinkedHashMap
		// keeps the order in which players first appeared.
		players.put(player, player + ": " + data + (FINISH.equals(type) ? " finished" : ""));
		LinearLayout llchord = (LinearLayout) findViewById(R.id.llchord);
		llchord.removeAllViews();
		for (String line : players.values()) {
			TextView tv = new TextView(this);
			tv.setText(line);
			llchord.addView(tv);
		}
	}

	public void showChordViewAnimate() {
		View v = findViewById(R.id.llchord);
		// Starting from transparent lets the view fade in rather than appear at once.
		v.setAlpha(0f);
		v.setVisibility(View.VISIBLE);
		v.animate().alpha(1f).setDuration(Tool.MEDIUM_DURATION);
	}

	public void hideChordViewAnimate() {
		final View v = findViewById(R.id.llchord);
		// Setting GONE only after the fade keeps the view on screen while it fades, then frees its
		// space.
		v.animate().alpha(0f).setDuration(Tool.MEDIUM_DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				v.setVisibility(View.GONE);
			}
		});
	}

	public void destroyChord() {
		if (node != null) node.stop();
		// With the node cleared, later sends return early and a second destroyChord stops nothing
		// twice.
		node = null;
	}
}
