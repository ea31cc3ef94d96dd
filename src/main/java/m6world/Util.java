/*
 * Maps a numeric score to a letter grade.
 */
package m6world;

public class Util {
	/**
	 * Bands are five points wide and include their lower bound: 95 gives A+, 94.9 gives A, and
	 * anything below 50 gives F. NaN fails every comparison, so it also gives F.
	 */
	public static String grade(double score){
		String v = "";

			if (score >= 95)
				v = "A+";
			else if (score >= 90)
				v = "A";
			else if (score >= 85)
				v = "A-";
			else if (score >= 80)
				v = "B+";
			else if (score >= 75)
				v = "B";
			else if (score >= 70)
				v = "B-";
			else if (score >= 65)
				v = "C+";
			else if (score >= 60)
				v = "C";
			else if (score >= 55)
				v = "C-";
			else if (score >= 50)
				v = "D";
			else v = "F";
		return v;
	}
}
