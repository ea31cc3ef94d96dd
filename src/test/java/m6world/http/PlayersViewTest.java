/*
 * Robolectric tests of PlayersView against a real HTTP server on localhost. Tests that need it
 * start PlayersServer in a separate JVM, on the port taken from the players_url string, and the
 * @After method kills it. A score given to update() should reach the server, and the server's text
 * answer should replace the layout's rows. The tests also cover a negative score, no server at
 * all, and the players areas of GameOverActivity and MainActivity.
 */
package m6world.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import m6world.MyStore;
import m6world.Ui;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.MainActivity;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;
import m6world.scoring.GameOverActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayersViewTest {
	Context ctx = RuntimeEnvironment.getApplication();
	Process server;

	/** The server stand-in, started as the README says, at the setting's port. */
	void startServer() throws Exception {
		// Only the port is read from players_url, so the server listens where the app will
		// connect.
		String port = String.valueOf(new URL(ctx.getString(R.string.players_url)).getPort());
		// Runs the single-file source with the same JDK as the tests. The path is relative, so the
		// tests must run from the project root.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/players/PlayersServer.java", port)
				.redirectErrorStream(true).start();
		// The server prints this line only after start(), so waiting for it means no request is
		// sent before it listens. Error output is merged so that a failed start yields some other
		// line here.
		assertTrue(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().startsWith("players server on"));
	}

	@After
	public void stopServer() throws Exception {
		// Tests that never start a server leave this null. waitFor lets the process end before the
		// next test binds the same port.
		if (server != null) server.destroy();
		if (server != null) server.waitFor();
	}

	/**
	 * The layout is emptied first, so the wait can end only when the new answer has been drawn,
	 * not on rows already there.
	 */
	static void refill(final LinearLayout layout, Runnable update) throws Exception {
		layout.removeAllViews();
		update.run();
		Ui.until(() -> layout.getChildCount() > 0);
	}

	@Test
	public void scoresReachTheServerAndItsAnswerFillsTheLayout() throws Exception {
		startServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final LinearLayout layout = new LinearLayout(activity);
		final PlayersView players = new PlayersView(activity, layout, "test.players", 0);
		refill(layout, () -> players.update(7, 0));
		refill(layout, () -> players.update(12, 0));
		// After 7 and then 12, the server keeps two scores for this app and mode. It answers "2
		// players", then "1. 12" and "2. 7", one row each.
		assertEquals(Arrays.asList("2 players", "1. 12", "2. 7"), Ui.texts(layout));
		// -1 is below 0, so the server keeps nothing new and answers the same three lines.
		refill(layout, () -> players.update(-1, 0));
		assertEquals(Arrays.asList("2 players", "1. 12", "2. 7"), Ui.texts(layout));
	}

	@Test
	public void withNoServerTheLayoutKeepsItsContent() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		TextView kept = new TextView(activity);
		kept.setText("kept");
		layout.addView(kept);
		// Nothing listens on the port in this test, so the request fails and the row added above
		// must survive.
		new PlayersView(activity, layout, "test.players", 0).update(5, 0);
		Ui.run(1000);
		assertEquals(Arrays.asList("kept"), Ui.texts(layout));
	}

	@Test
	public void theHomeAndGameOverScreensFillTheirPlayersArea() throws Exception {
		startServer();
		// One stored score of 9 goes to a freshly started server.
		new MyStore(ctx).setScores(9);
		final GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
		Ui.until(() -> ((LinearLayout) over.findViewById(R.id.llonline)).getChildCount() > 0);
		assertEquals(Arrays.asList("1 players", "1. 9"), Ui.texts(over.findViewById(R.id.llonline)));

		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.until(() -> ((LinearLayout) home.findViewById(R.id.llonline)).getChildCount() > 0);
		// The home screen expects the same "1 players", so whatever it sends must not add a kept
		// score for the same app and mode.
		assertEquals(Arrays.asList("1 players", "1. 9"), Ui.texts(home.findViewById(R.id.llonline)));
	}
}
