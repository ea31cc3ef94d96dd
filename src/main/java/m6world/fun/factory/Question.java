/*
 * One quiz round: the choice list, shuffled in place, and the answer item, picked at random or
 * given by the caller. check compares a word with the answer's word.
 */
package m6world.fun.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Question {
	static Random rand =new Random();
	public List<QItem> choices = new ArrayList<QItem>();
	public QItem qanswer;
	public Question(List<QItem> choices) {
		this.choices = choices;
		Collections.shuffle(this.choices);
		qanswer = choices.get(rand.nextInt(choices.size()));
	}
	public Question(List<QItem> choices,QItem qFirst) {
		this.choices = choices;
		Collections.shuffle(this.choices);
		qanswer = qFirst;
	}
	public boolean check(String youranswer) {
		// An exact, case-sensitive match.
		return qanswer.word.equals(youranswer);
		
	}
	public String toString() {
		return qanswer + " : "+choices;
	}
	
	public String getDefinition() {
		return qanswer.definition ;
	}
}
