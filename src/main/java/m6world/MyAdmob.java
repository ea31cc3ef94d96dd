/*
 * Adds a smart-banner ad view to the given layout and requests an ad as soon as the object is
 * built. pause and resume pass lifecycle calls on to that view on the activity's UI thread. The
 * activity and layout are kept for the object's whole lifetime.
 */
package m6world;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MyAdmob {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";
	
    Context ctx;
    Activity activity;
    LinearLayout layout;
    private AdView adView;
    public MyAdmob(Activity act, LinearLayout lay){
        // The ad view is built from the application context, while the activity is kept only to
        // post work to its UI thread.
        ctx = act.getApplicationContext();
        activity = act;
        layout = lay;

            adView = new AdView(ctx);
            adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId(AD_UNIT_ID);
        // The view is added to the layout before the ad request, so the loaded ad appears in that
        // slot.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void pause(){
        // Posting to the UI thread lets callers invoke pause or resume from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (adView != null) {
                    adView.pause();
                }
            }
        });
    }
    public void resume(){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(adView != null) {
                    adView.resume();
                }
            }
        });
    }
}
