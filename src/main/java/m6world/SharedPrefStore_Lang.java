/*
 * Keeps a chosen language code in its own preferences file. getLang returns the saved code, or
 * else the device language when it is en, fr, es or de, and "en" otherwise.
 */
package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class SharedPrefStore_Lang {

	static final String STORE = "STORE_LANG_2";

	static SharedPreferences getStore(Context ctx) {
		SharedPreferences store = ctx.getSharedPreferences(STORE, Context.MODE_PRIVATE);
		return store;
	}
	static void setString(Context ctx, String key, String value){
		SharedPreferences.Editor editor = getStore(ctx).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	
	static String getString(Context ctx, String key, String default_value){
		return getStore(ctx).getString(key, default_value);
	}
	public static String Lang = "en";
	static final String LANG = "LANG";
	public static void setLang(Context ctx, String lang){
		setString(ctx, LANG, lang);
	}
	public static String getLang(Context ctx){
		// A derived code is not saved, so a later device-language change still applies until
		// setLang stores a value.
		String lang = getStore(ctx).getString(LANG, "");
		if(lang.equals("")){
			try{
				Locale l = Locale.getDefault();
				if(l.getLanguage().equals("en") ||
						l.getLanguage().equals("fr") ||
						l.getLanguage().equals("es") ||
						l.getLanguage().equals("de")){
					lang = l.getLanguage();
				} else{
					lang = "en";
				}
			}catch(Exception e){
				lang = "en";
				e.printStackTrace();
			}
		}
		return lang;
	}
	
}
