/*
 * Feeds each word-file parser text from a string and compares the word and definition pairs it
 * returns; words come back lowercased, and a line a parser can't split throws instead of being
 * skipped.
 */
package m6world.fun.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class WordsReadFilesTest {
	/**
	 * Wraps the string as a UTF-8 reader, the form each parser takes.
	 */
	static InputStreamReader text(String s) {
		return new InputStreamReader(new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	}

	static void assertWords(List<String[]> words, String... wordThenDefinition) {
		// The count is checked first, so a parser that drops or adds an entry fails here.
		assertEquals(wordThenDefinition.length / 2, words.size());
		for (int i = 0; i < words.size(); i++)
			assertArrayEquals(new String[] {wordThenDefinition[2 * i], wordThenDefinition[2 * i + 1]}, words.get(i));
	}

	@Test
	public void eachParserReadsItsFormat() throws Exception {
		// word~definition, a quoted example dropped, trailing blanks trimmed
		assertWords(Words_ReadFiles.satWords2(text("Abate~To lessen \"the storm abated\"  \nzenith~the highest point\n")),
				"abate", "to lessen", "zenith", "the highest point");
		// the first space parts word and definition
		assertWords(Words_ReadFiles.satWords1(text("Candor frankness and honesty\n")), "candor", "frankness and honesty");
		// each entry followed by a blank line
		assertWords(Words_ReadFiles.grewords0(text("anomaly something unusual\n\ngullible easily fooled\n\n")),
				"anomaly", "something unusual", "gullible", "easily fooled");
		// a tab or a space
		assertWords(Words_ReadFiles.greL123(text("hapless\tunlucky\ninchoate just begun\n")),
				"hapless", "unlucky", "inchoate", "just begun");
		// The capital W comes back lowercased here too.
		assertWords(Words_ReadFiles.satWords0(text("Wane\tto decrease\n")), "wane", "to decrease");
	}

	@Test
	public void aBadLineStopsTheFile() throws Exception {
		try {
			// The second line has no space, so there's no definition to take and the whole call
			// throws.
			Words_ReadFiles.satWords1(text("candor frankness\nnodefinition\n"));
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		try {
			// Without a tilde this format has nothing to split on.
			Words_ReadFiles.satWords2(text("abate to lessen\n"));
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}
}
