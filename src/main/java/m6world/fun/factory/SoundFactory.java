/*
 * Plays the game's short sound effects through a static SoundPool. init loads five raw resources
 * and maps each resource id to its pool sound id. Each public method looks up one id and plays it
 * at its own volume and rate. init must run before any play method.
 */
package m6world.fun.factory;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

public class SoundFactory {
	public final static int S_APPLAUSE = R.raw.applause;
	public final static int S_COIN = R.raw.coin;
	public final static int S_COIN2 = R.raw.coin2;
	public final static int S_PICK = R.raw.pick;
	public final static int S_ENDING = R.raw.endingx;
	/**
	 * Released and replaced in init; until init runs soundPoolMap is null and every sound method
	 * throws NullPointerException.
	 */
	static SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
	static HashMap<Integer, Integer> soundPoolMap;

	public static void init(Context context) { 
		soundPool.release();
		// Sound ids belong to the pool that loaded them, so the map is rebuilt along with the new
		// pool. The new pool plays at most two streams at once.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,100);
		soundPoolMap = new HashMap<Integer, Integer>(5);
		soundPoolMap.put(S_APPLAUSE, soundPool.load(context, S_APPLAUSE, 1));
		soundPoolMap.put(S_COIN, soundPool.load(context, S_COIN, 1));
		soundPoolMap.put(S_COIN2, soundPool.load(context, S_COIN2, 1));
		soundPoolMap.put(S_PICK, soundPool.load(context, S_PICK, 1));
		soundPoolMap.put(S_ENDING, soundPool.load(context, S_ENDING, 1));
	}
	

	synchronized public static void applause() {
		int soundID = soundPoolMap.get(S_APPLAUSE);
		play(soundID);
	}

	synchronized public static void coin() {
		int soundID = soundPoolMap.get(S_COIN);
		play(soundID);
	}
	synchronized public static void pick() {
		int soundID = soundPoolMap.get(S_PICK);
		soundPool.play(soundID, 0.25f, 0.4f, 1, 0, 1.0f);
	}
	synchronized public static void ending() {
		int soundID = soundPoolMap.get(S_ENDING);
		soundPool.play(soundID, 0.3f, 0.2f, 1, 0, 1.0f);
	}
	
	synchronized public static void coxin(int level) {
		// The playback rate falls 0.1 per level: level 0 plays at 1.0 and level 5 at 0.5.
		float rate  = 1-(float)level/10; 
		int soundID = soundPoolMap.get(S_COIN);
		play(soundID, rate);
	}
	synchronized public static void coin2() {
		int soundID = soundPoolMap.get(S_COIN2);
		play(soundID);
	}
	private static void play(int soundID) {
		play(soundID, 1);
	}

	private static void play(int soundID, float rate) {
		// Left volume 0.5, right volume 0.6, priority 1, no loop.
		soundPool.play(soundID, 0.5f, 0.6f, 1, 0, rate);
	}
	
	
}
