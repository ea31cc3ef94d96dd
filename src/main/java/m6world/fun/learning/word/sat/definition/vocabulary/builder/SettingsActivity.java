/*
 * Lets the user choose the app language from a spinner and toggle a mode checkbox, both saved to
 * shared preferences. mapsi and mapis translate between language codes and spinner positions, so
 * both must follow the spinner's entry order. A language choice after setup saves the code, sets
 * RESULT_OK and closes the screen; the checkbox saves mode 1 or 0 on each click.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.HashMap;

import m6world.SharedPrefStore;
import m6world.SharedPrefStore_Lang;

public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener{
    CheckBox cbMode;
    Spinner spLanguage;

    GridView gridview;

    Speech speech;

    /**
     * Language code to spinner position; used once in onCreate to preselect the stored language.
     */
    HashMap<String, Integer> mapsi;
    {
        mapsi = new HashMap<String, Integer>();
        mapsi.put("en", 0);
        mapsi.put("fr", 1);
        mapsi.put("de", 2);
        mapsi.put("es", 3);
    }

    /**
     * Spinner position to language code; the reverse of mapsi and kept in step with it.
     */
    HashMap<Integer, String> mapis;
    {
        mapis = new HashMap<Integer, String>();
        mapis.put(0,"en");
        mapis.put(1,"fr");
        mapis.put(2,"de");
        mapis.put(3,"es");
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        cbMode = (CheckBox) findViewById(R.id.cbMode);
        spLanguage = (Spinner) findViewById(R.id.spLanguage);

        // The stored code must be one of the four keys, since a null from get would throw when
        // unboxed to int.
        int pos = mapsi.get(SharedPrefStore_Lang.getLang(getApplicationContext()));
        spLanguage.setSelection(pos);
        // The spinner still delivers an initial selection callback after setup; firstSelect makes
        // onItemSelected skip that one.
        spLanguage.setOnItemSelectedListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshed on every resume, with mode 1 shown as checked.
        cbMode.setChecked(SharedPrefStore.getMode(getApplicationContext()) == 1);
    }

    boolean firstSelect = true;
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
    {
        try{
            if(parent.getId() == R.id.spLanguage && !firstSelect){
                String lang = mapis.get(pos);

                SharedPrefStore_Lang.setLang(getApplicationContext(), lang);

                // No data is attached; the caller only learns that the language was changed.
                setResult(RESULT_OK);
                finish();
            }
            firstSelect = false;
        }catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        //Another interface callback
    }

    public void onModeSelection(View v)
    {
        CheckBox cb = (CheckBox) v;
        // Saves at once, with no need to leave the screen: checked gives 1, unchecked 0.
        SharedPrefStore.setMode(getApplicationContext(), cb.isChecked() ? 1 : 0);
    }
}
