/*
 * Builds a multiple-choice vocabulary quiz from the word-to-definition map of Words_Definitions.
 * init copies each pair into a list for random picks and into a map for lookup by word.
 * createQuestion draws distinct random words, one per button, and wraps them in a Question that
 * picks the answer. It then labels the buttons and shows the answer's definition. checkAnswer
 * compares a tapped word with that stored question.
 */
package m6world.fun.factory;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class QEngine {
	private List<QItem> qitems = new ArrayList<QItem>();
	private HashMap<String,QItem> qitemsMap = new HashMap<String,QItem>();
	Random rand  = new Random();
	public Question question;
	public Activity main;
	public QEngine(Activity main) {
		this.main = main;
		init();
	}
	
	void init() {
		qitems.clear();
		try {
			// An exception from the data source ends the loop, keeping whatever pairs were already
			// copied.
			for(String word : Words_Definitions.getData().keySet()){
				String definition = Words_Definitions.getData().get(word);
				QItem qitem = new QItem(word, definition);
				qitems.add(qitem);
				qitemsMap.put(word, qitem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getRandomWordDefinition() {
		System.out.println("qitems.size=" + qitems.size());
		// Throws when the list is empty, because nextInt needs a positive bound.
		return qitems.get(rand.nextInt(qitems.size())).toString();
	}
	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = main.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return bitmap;
	}
	
	public Question createQuestion(TextView tv,Button[] bchoices) {
		try {
			Set<String> schoices = new LinkedHashSet<String>();
			// The set keeps words distinct and in draw order, so it ends only once the list holds
			// at least as many distinct words as there are buttons.
			while(schoices.size()<bchoices.length){
				QItem qi = qitems .get(rand.nextInt(qitems .size()));
				schoices.add(qi.word);
			}
			List<QItem> qchoices = new ArrayList<QItem>();
			for(String s:schoices){
				qchoices.add(qitemsMap.get(s));
			}
			question = new Question(qchoices);
			
			for(int i=0;i<question.choices.size();i++){
				bchoices[i].setText(question.choices.get(i).word);
			}
			tv.setText(question.getDefinition());
			return question;
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
		// Any failure, such as an empty word list, ends here with null.
		return null;
	}
	
	public boolean checkAnswer(String youranswer){
		// Returns false until a question has been created.
		return question!=null?question.check(youranswer):false;
	}
	
}
