package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

import org.junit.Test;

/** The rules that Display List's jobs rest on. */
public class RulesTest extends AppTest {
	@Test
	public void describingALight() throws Exception {
		displaylist d = DisplayListTest.openDisplayList();
		BA ba = d.activityBA;
		assertEquals("", convertdata._describelight(ba, ""));
		assertEquals("Fl FlW4s ", convertdata._describelight(ba, "Fl W 4s"));
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(" F ", convertdata._describelight(ba, "F"));
		assertTrue(lastMessage(), lastMessage().startsWith("Error 4 "));
	}

	@Test
	public void coordinatesAndNumbersInWords() throws Exception {
		BA ba = null;
		assertEquals("41  Degrees 16  Minutes 12.000  Seconds North", dictionarysub._formatcoordinatedms(ba, "41-16-12.000N"));
		assertEquals("33  Degrees 51  Minutes 54.300  Seconds South", dictionarysub._formatcoordinatedms(ba, "33-51-54.300S"));
		assertEquals("072  Degrees 05  Minutes 30.000  Seconds West", dictionarysub._formatcoordinatedms(ba, "072-05-30.000W"));
		assertEquals("151  Degrees 12  Minutes 36.000  Seconds EAST", dictionarysub._formatcoordinatedms(ba, "151-12-36.000E"));
		assertEquals("Four Decimal Five  ", dictionarysub._digitstowords(ba, "4.5x"));
	}

	@Test
	public void nearestItemIsTheClosestAfterACloserRun() throws Exception {
		displaylist d = DisplayListTest.openDisplayList();
		DisplayListTest.installNewer(
				Districts.aid(1, "1", "Far", "Fl W 4s", "", "41-00-00.000N", "072-12-00.000W", 0),
				Districts.aid(1, "2", "Near", "Fl W 4s", "", "41-44-00.000N", "072-12-00.000W", 0),
				Districts.aid(1, "3", "Middle", "Fl W 4s", "", "41-30-00.000N", "072-12-00.000W", 0));
		DisplayListTest.chooseDistrict(d);
		click(d, "DisplayLstBtn");
		DisplayListTest.back(d);
		click(d, "FindNrstBtn");
		assertEquals(1, DisplayListTest.list(d).getSelectedItemPosition());
	}
}
