/*
 * Looks up localized strings from the app's resources through the given context, and turns the
 * current language code into its display name.
 */
package m6world;

import android.content.Context;

import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

public class Values{

	/**
	 * Same result as value; both return the resource string for any id.
	 */
	public static String getStringRes(Context ctx, int resID) {
		return ctx.getString(resID);
	}

	public static String fantastic(Context ctx) {
		return ctx.getString(R.string.fantastic);
	}

	public static String excellent(Context ctx) {
		return ctx.getString(R.string.excellent);
	}

	public static String completed(Context ctx) {
		return ctx.getString(R.string.completed);
	}

	public static String value(Context ctx, int rid) {
		return ctx.getString(rid);
	}
	
	public static String puzzle(Context ctx) {
		return ctx.getString(R.string.puzzle);
	}

	public static String loading(Context ctx) {
		return ctx.getString(R.string.loading);
	}
	
	/**
	 * The code comes from SharedPrefStore_Lang, so an unsaved choice follows the device locale.
	 * Any code other than de, fr or es gives the English label.
	 */
	public static String language(Context ctx){
		String lang = SharedPrefStore_Lang.getLang(ctx);
		return lang.equals("de") ? ctx.getString(R.string.german) :
			lang.equals("fr") ? ctx.getString(R.string.french) :
			lang.equals("es") ? ctx.getString(R.string.spanish) : 
			ctx.getString(R.string.english);
	}
}
