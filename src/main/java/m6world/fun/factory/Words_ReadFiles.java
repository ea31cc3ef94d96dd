/*
 * Loads five word-list text files from the app's assets, turns each line into a word/definition
 * string array and passes each list to Words_Definitions. init resets Words_Definitions first and
 * then runs one parser per file, each matched to that file's line layout. The first exception from
 * any open or parse stops the remaining files, and the lists already added stay.
 */
package m6world.fun.factory;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Words_ReadFiles {
	
	/**
	 * Paths are relative to the assets folder; a missing file throws, and init catches it.
	 */
	static  InputStream getInputStream(Context context, String path) throws Exception {
		return  context.getAssets().open(path);
	}
	
	public static void init(Context context) {
		try {	
			Words_Definitions.init();
			Words_Definitions.addWords(satWords2(new InputStreamReader(getInputStream(context, "sat-words2.txt"))));
			Words_Definitions.addWords(satWords1(new InputStreamReader(getInputStream(context, "sat-words1.txt"))));
			Words_Definitions.addWords(grewords0(new InputStreamReader(getInputStream(context, "gre-words0.txt"))));
			Words_Definitions.addWords(greL123(new InputStreamReader(getInputStream(context, "gre-wordsL123.txt"))));
			Words_Definitions.addWords(satWords0(new InputStreamReader(getInputStream(context, "sat-words0.txt"))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("> "+ Words_Definitions.data.size());
	}
	

	/**
	 * Expects tab-separated lines: "Abase\tto humiliate" becomes ["abase", "to humiliate"]. count
	 * sums the array lengths, so with two fields per line count/2 is the line count.
	 */
	public static List<String[]> satWords0(InputStreamReader isr) throws Exception {
		
		BufferedReader bufferedReader = new BufferedReader(isr);
		String line;
		int count = 0;
		List<String[]> words = new ArrayList<String[]>();
		
		while ((line = bufferedReader.readLine()) != null) {
			String[] tmp = line.toLowerCase().split("\t");
			tmp[0] = tmp[0].replace(" ", "");
			count += tmp.length;
			words.add(tmp);
		}
		
		System.out.println(count/2);
		bufferedReader.close();
		
		return words;
	}	
	
	
	public static List<String[]> satWords2(InputStreamReader isr) throws Exception {
		
		BufferedReader bufferedReader = new BufferedReader(isr);
		String line;
		int count = 0;
		List<String[]> words = new ArrayList<String[]>();
		
		while ((line = bufferedReader.readLine()) != null) {

			String[] tmp = line.replaceAll("(\"+.+\"+)", "").toLowerCase().split("~");
			tmp[0] = tmp[0].replace(" ", "");
			tmp[1] = tmp[1].replaceAll("\\s+$", "");
			tmp[1] = tmp[1].toLowerCase();
			words.add(tmp);
			count += tmp.length;
		}
		
		System.out.println(count/2);
		bufferedReader.close();
		
		return words;
	}
	
	public static List<String[]> satWords1(InputStreamReader isr) throws Exception {
		
		BufferedReader bufferedReader = new BufferedReader(isr);
		String line;
		int count = 0;
		List<String[]> words = new ArrayList<String[]>();
		
		while ((line = bufferedReader.readLine()) != null) {
			// The first space becomes the separator, so "abase to humiliate" splits into ["abase",
			// "to humiliate"].
			String[] tmp = line.replaceFirst(" ", "~").toLowerCase().split("~");
			tmp[0] = tmp[0].replace(" ", "");
			tmp[1] = tmp[1].toLowerCase();
			words.add(tmp);
			count += tmp.length;
		}
		
		System.out.println(count/2);
		bufferedReader.close();
		
		return words;
	}

	public static List<String[]> grewords0(InputStreamReader isr) throws Exception {
		
		BufferedReader bufferedReader = new BufferedReader(isr);
		String line;
		int count = 0;
		int lcount = 0;
		List<String[]> words = new ArrayList<String[]>();
		
		while ((line = bufferedReader.readLine()) != null) {			

			String[] tmp = line.replaceFirst(" ", "~").toLowerCase().split("~");
			tmp[0] = tmp[0].replace(" ", "");
			tmp[1] = tmp[1].toLowerCase();
			words.add(tmp);
			count += tmp.length;
			lcount ++;
			// entries are separated by a blank line
			bufferedReader.readLine();
		}
		
		System.out.println(lcount);
		bufferedReader.close();
		
		return words;
	}
	
	public static List<String[]> greL123(InputStreamReader isr) throws Exception {
		
		BufferedReader bufferedReader = new BufferedReader(isr);
		String line;
		int count = 0;
		int lcount = 0;
		List<String[]> words = new ArrayList<String[]>();
		
		while ((line = bufferedReader.readLine()) != null) {			

			// Tabs become spaces first, so the split happens at the first tab or space.
			String[] tmp = line.replace("\t", " ").replaceFirst(" ", "~").toLowerCase().split("~");
			tmp[0] = tmp[0].replace(" ", "");
			tmp[1] = tmp[1].toLowerCase();
			words.add(tmp);
			count += tmp.length;
			lcount ++;
		}
		
		System.out.println(lcount);
		bufferedReader.close();
		
		return words;
	}
	
}
