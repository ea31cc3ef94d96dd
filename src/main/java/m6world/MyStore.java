/*
 * Wraps one private SharedPreferences file that holds settings, achievement flags, an interstitial
 * counter and a per-mode score history. Score keys are prefixed with the stored MODE value, so
 * setMode changes which scores setScores, getScores and getLastScore read and write. Each write
 * commits synchronously before the method returns.
 */
package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyStore {
	Context ctx;
	protected final String STORE = "STORE_03";
	public MyStore(Context ctx){
		this.ctx = ctx;
	}
	protected SharedPreferences getStore() {
		SharedPreferences store = ctx.getSharedPreferences(STORE, Context.MODE_PRIVATE);
		return store;
	}
	
	/**
	 * The key is the page number followed by the suffix; for example, page 2 reads
	 * "2CURRENT_INDEX", which defaults to 0.
	 */
	public int getCurrentIndex(Context ctx, int page){
		return getStore().getInt(page+"CURRENT_INDEX", 0);
	}
	public void setCurrentIndex(Context ctx, int page, int value){
		getStore().edit().putInt(page+"CURRENT_INDEX", value).commit();
	}
	
	public void setInt(String key, int value){
		getStore().edit().putInt(key, value).commit();
	}
	
	int getInt(String key){
		return getStore().getInt(key, 0);
	}
	
	public void setString(String key, String value){
		getStore().edit().putString(key, value).commit();
	}
	String getString(String key){
		return getStore().getString(key, "");
	}
	
	public int getMode(){
		return getStore().getInt("MODE", 0);
	}
	
	public boolean getAutoLogin(){
		return getStore().getBoolean("AUTOLOGIN", false);
	}
	
	public void setAutoLogin(boolean is){
		getStore().edit().putBoolean("AUTOLOGIN", is).commit();
	}
	/**
	 * The key joins the score to the prefix; for example, 50 reads "ACHIEVESCORE50", which stays
	 * false until setAchieveScore(50) is called.
	 */
	public boolean getAchieveScore(int score){
		return getStore().getBoolean("ACHIEVESCORE"+score, false);
	}
	public void setAchieveScore(int score){
		getStore().edit().putBoolean("ACHIEVESCORE"+score, true).commit();
	}
	public int getInterstitial(Context ctx){
		return getStore().getInt("INTERSTITIAL", 0);
	}
	
	/**
	 * Reads the counter and writes it back one higher, so the first call stores 1.
	 */
	public void setInterstitial(Context ctx){
		getStore().edit().putInt("INTERSTITIAL", getInterstitial(ctx)+1).commit();
	}
	
	public void setMode(int mode){
		setInt("MODE", mode);
	}
	public int getTheme(){
		return getStore().getInt("THEME", 0);
	}
	public void setTheme(int theme){
		setInt("THEME", theme);
	}
	// toggles the audio flag; stored as a boolean so getAudio can read it back
	public void setAudio(){
		getStore().edit().putBoolean("AUDIO", !getAudio()).commit();
	}
	public boolean getAudio(){
		return getStore().getBoolean("AUDIO", false);
	}
	int MAX_TOP_SCORE_COUNT = 3;
	/**
	 * Also records the value as the last score. For example, with "9.0,7.5,3.0" stored, adding 8.0
	 * sorts descending to [9.0, 8.0, 7.5, 3.0], trims to [9.0, 8.0, 7.5], and List.toString gives
	 * "[9.0, 8.0, 7.5]". Brackets and spaces are then stripped, so "9.0,8.0,7.5" is stored under
	 * "0SCORES" in mode 0.
	 */
	public void setScores(double value) {
		setLastScore(value);
		List<Double> v = getScores(ctx);
		v.add(value);
		Collections.sort(v);
		Collections.reverse(v);
		while (v.size() > MAX_TOP_SCORE_COUNT) {
			v.remove(v.size() - 1);
		}

		String vs = "" + v;
		String s = vs.substring(1, vs.length() - 1).replace(" ", "");
		setString(getMode() + "SCORES", s);
	}
	
	public List<Double> getScores(Context ctx) {

		String s = getString(getMode() + "SCORES");

		List<Double> v = new ArrayList<Double>();
		// An empty string means no scores are saved yet, so an empty list is returned.
		if (!s.equals("")) {
			// A malformed entry stops parsing, but the values parsed before it are kept.
			try {

				String[] list = s.split(",");
				for (String i : list) {
					v.add(Double.parseDouble(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Caps the result at MAX_TOP_SCORE_COUNT even when the stored string holds more entries.
		while (v.size() > MAX_TOP_SCORE_COUNT) {
			v.remove(v.size() - 1);
		}
		
		return v;
	}
	public void setLastScore(double value){
		setString(getMode() + "LASTSCORE", ""+ value);
	}
	public double getLastScore(){
		// Stays 0 when nothing is stored, because parsing the empty default throws and the
		// exception is swallowed.
		double score = 0;
		try{
			score = Double.parseDouble(getString(getMode() + "LASTSCORE"));
		}catch(Exception e){
			
		}
		return score;
	}
	
}
