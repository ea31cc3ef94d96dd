/*
 * Wraps Android's TextToSpeech engine for reading words aloud. The constructor starts the engine
 * on the application context at 0.75 speech rate, and onInit later sets English and sets created
 * only if that language is usable. speak does nothing until created is true, and destroy stops and
 * shuts the engine down.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class Speech implements TextToSpeech.OnInitListener {
	public static boolean loadingSpeech = false;
	Context ctx;
	boolean created = false;
    private TextToSpeech tts;
    Activity main;
    public Speech(final Activity main){
		this.main = main;
		try{
			// The engine starts asynchronously; speaking is possible only once onInit has reported
			// success.
			tts = new TextToSpeech(ctx = main.getApplicationContext(), this);
			tts.setSpeechRate(0.75f);
		}catch(Exception ex){ex.printStackTrace();}
    }
    public void destroy(){
    	try{
    	if(tts!=null)
    	{
	    	tts.stop();	
	    	tts.shutdown();
    	}
    	}catch(Exception e){e.printStackTrace();}
    }
     @Override
    public void onInit(int status) {
          
    	Locale loc = Locale.ENGLISH;
    	if (status == TextToSpeech.SUCCESS) {
                int result=0;
                try{
                	result = tts.setLanguage(loc);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                	// language unavailable: speech stays disabled
                } else {
                       // The only flag speak checks, so a missing or unsupported language leaves
                       // speech off.
                       created = true;
                }
                }catch(Exception e){e.printStackTrace();}
          } 
    }
    public void speak(final String txt){
    	 try{
    		 if(created){
	     // QUEUE_FLUSH cuts off anything still being spoken, so only the latest word is heard.
	     tts.speak(txt.toLowerCase(), TextToSpeech.QUEUE_FLUSH,  null);
    		 }
    	 }catch(Exception e){e.printStackTrace();}
     }
}
