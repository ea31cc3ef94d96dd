/*
 * Shows the app's name, a blank line and the about text in one padded TextView that is the whole
 * content view; GameActivityTest checks for that exact joined text.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The app's name and what it is.
 */
public class AboutView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setPadding(32, 32, 32, 32);
		tv.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.about));
		setContentView(tv);
	}
}
