/*
 * One vocabulary word with its definition, printed as "word = definition".
 */
package m6world.fun.factory;

public class QItem {
	public String word,definition;
	public QItem(String word, String definition) {
		this.word = word;
		this.definition = definition;
	}
	public String toString(){
		return word+" = "+definition;
	}
}
