/*
 * Checks the helpers that Display List relies on: light descriptions, coordinate and number
 * wording, picking the nearest aid, lookup-table matching, and XML trimming. Tests whose helpers
 * may raise message boxes open Display List first and use its activity BA. The pure formatting
 * helpers are called with a null BA.
 */
package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

/** The rules that Display List rests on. */
public class RulesTest extends AppTest {
	@Test
	public void describingALight() throws Exception {
		displaylist d = DisplayListTest.openDisplayList();
		BA ba = d.activityBA;
		// Empty input gives empty output.
		assertEquals("", convertdata._describelight(ba, ""));
		assertEquals("Fl FlW4s ", convertdata._describelight(ba, "Fl W 4s"));
		// Two positive answers are queued before describing "F", whose result comes back together
		// with a message beginning Error 4.
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(" F ", convertdata._describelight(ba, "F"));
		assertTrue(lastMessage(), lastMessage().startsWith("Error 4 "));
	}

	@Test
	public void coordinatesAndNumbersInWords() throws Exception {
		BA ba = null;
		// Worked example: 41-16-12.000N splits into 41, 16 and 12.000, and N becomes North. The
		// expected strings keep two spaces after each number, and E alone comes out in capitals as
		// EAST.
		assertEquals("41  Degrees 16  Minutes 12.000  Seconds North", dictionarysub._formatcoordinatedms(ba, "41-16-12.000N"));
		assertEquals("33  Degrees 51  Minutes 54.300  Seconds South", dictionarysub._formatcoordinatedms(ba, "33-51-54.300S"));
		assertEquals("072  Degrees 05  Minutes 30.000  Seconds West", dictionarysub._formatcoordinatedms(ba, "072-05-30.000W"));
		assertEquals("151  Degrees 12  Minutes 36.000  Seconds EAST", dictionarysub._formatcoordinatedms(ba, "151-12-36.000E"));
		// The trailing x adds no word, so 4.5x reads as Four Decimal Five followed by two spaces.
		assertEquals("Four Decimal Five  ", dictionarysub._digitstowords(ba, "4.5x"));
	}

	private static parsesubv1._listviewdata at(String llnr, String name, String latitude) {
		return Districts.aid(1, llnr, name, "Fl W 4s", "", latitude, "072-12-00.000W", 0);
	}

	/** Displays the list of aids, goes back and asks for the nearest, which shows the list again; gives the selected position. */
	private static int nearest(parsesubv1._listviewdata... aids) throws Exception {
		// The list must be displayed once and left with back before FindNrstBtn; the find step is
		// expected to show the list again with one row selected.
		displaylist d = DisplayListTest.openDisplayList();
		DisplayListTest.installNewer(aids);
		DisplayListTest.chooseDistrict(d);
		click(d, "DisplayLstBtn");
		DisplayListTest.back(d);
		click(d, "FindNrstBtn");
		assertTrue(DisplayListTest.list(d).isShown());
		return DisplayListTest.list(d).getSelectedItemPosition();
	}

	@Test
	public void nearestItemIsTheClosestAfterACloserRun() throws Exception {
		// Index 1 is the aid named Near at 41-44N, chosen over Far at 41-00N and Middle at 41-30N,
		// which come before and after it.
		assertEquals(1, nearest(at("1", "Far", "41-00-00.000N"), at("2", "Near", "41-44-00.000N"), at("3", "Middle", "41-30-00.000N")));
	}

	@Test
	public void nearestItemMayBeTheFirst() throws Exception {
		// The same three latitudes with Near moved to index 0 check that the first row can also be
		// the one selected.
		assertEquals(0, nearest(at("1", "Near", "41-44-00.000N"), at("2", "Far", "41-00-00.000N"), at("3", "Middle", "41-30-00.000N")));
	}

	@Test
	public void tableTextForAKeyThatALaterEntryMatches() throws Exception {
		String[] given = discutility.lookupTable;
		// The table is replaced and then restored in finally, so other tests still see the
		// original. REDUCED matches both RED and REDUC, and the expected Reduced shows the later
		// entry decides.
		discutility.lookupTable = new String[] {"RED - Red", "REDUC - Reduced", "F - Fixed"};
		try {
			assertEquals("Reduced", discutility._lookuptextfor(null, "REDUCED", null));
			assertEquals("Fixed", discutility._lookuptextfor(null, "F", null));
		} finally {
			discutility.lookupTable = given;
		}
	}

	@Test
	public void trimmingALargeFileWithoutThePattern() throws Exception {
		displaylist d = DisplayListTest.openDisplayList();
		String dir = main._internaldir + "/lightlists/3";
		new java.io.File(dir).mkdirs();
		// About 8.1 million x characters with no District element. Since every character is one
		// byte, the final check that the file is still exactly xml.length() bytes shows trimming
		// left it untouched after showing its ERROR dialog.
		char[] rows = new char[8100000];
		java.util.Arrays.fill(rows, 'x');
		String xml = "<root>" + new String(rows) + "</root>";
		File.WriteString(dir, "xml3.xml", xml);
		answer(AlertDialog.BUTTON_POSITIVE);
		llutility._trimxmlfile(d.activityBA, "<District>9</District>");
		assertEquals("ERROR", String.valueOf(shadowOf(lastDialog()).getTitle()));
		assertEquals(xml.length(), new java.io.File(dir, "xml3.xml").length());
	}
}
