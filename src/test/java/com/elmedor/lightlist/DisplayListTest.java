/*
 * Drives the displaylist screen end to end from main, over the five aids of the sample district
 * that Districts builds. The tests cover choosing a district, listing, clicking and long-clicking
 * rows, search, finding the nearest aid, picking a range, help and menus, and replacing installed
 * data. Each test builds its state through the helpers, which run the main looper after every
 * step. Each test also queues answer calls before any step that shows a message box.
 */
package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class DisplayListTest extends AppTest {
	/** From the app's start: main, then DisplayListBtn. */
	static displaylist openDisplayList() {
		main m = startMain();
		click(m, "DisplayListBtn");
		// Robolectric records the Intent that main starts instead of launching it, so the test
		// builds displaylist from that Intent itself.
		Intent i = shadowOf(m).getNextStartedActivity();
		displaylist d = Robolectric.buildActivity(displaylist.class, i).setup().get();
		idleFor(10);
		return d;
	}

	static void chooseDistrict(displaylist d) {
		click(d, "ChooseDistBtn");
		// Picks the first entry of the district dialog.
		shadowOf(lastDialog()).clickOnItem(0);
		idle();
	}

	static displaylist displayed() {
		displaylist d = openDisplayList();
		chooseDistrict(d);
		click(d, "DisplayLstBtn");
		return d;
	}

	static ListView list(displaylist d) {
		// Reads mostCurrent rather than d, so it relies on d being the screen in front.
		return displaylist.mostCurrent._listview1.getObject();
	}

	/** A row's two lines, and whether it shows an icon. */
	static String row(ListView lv, int i) {
		// Each row is an icon at child 0 and a group of two text lines at child 1. For aid 110,
		// whose characteristic is empty, the second line reads SG on pile, its structure.
		ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
		ViewGroup lines = (ViewGroup) row.getChildAt(1);
		assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
		return ((TextView) lines.getChildAt(0)).getText() + " | " + ((TextView) lines.getChildAt(1)).getText();
	}

	static void back(displaylist d) {
		// Calls onKeyDown directly; idle then runs any key handling that was posted rather than
		// done at once.
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static String clipboard(Context c) {
		return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** A district 1 folder newer than the shipped archive, as a download would leave it. */
	static void installNewer(parsesubv1._listviewdata... aids) throws Exception {
		// Written into folder 1 under main._internaldatadir and dated later than the shipped
		// archive, so the app keeps it instead of unpacking its own.
		Districts.write(new java.io.File(main._internaldatadir + "/1"), Districts.files("2026-12-01", aids));
	}

	@Test
	public void chooseADistrict() {
		displaylist d = openDisplayList();
		// The list button stays hidden until a district is chosen.
		assertFalse(view(d, "DisplayLstBtn").isShown());
		chooseDistrict(d);
		assertEquals("Light List Vol: 11  2026-11-20", d.getTitle().toString());
		for (String b : new String[] {"DisplayLstBtn", "FindNrstBtn", "PickBtn"})
			assertTrue(b, view(d, b).isShown());
		((ArrayAdapter<?>) displaylist.mostCurrent._spinner1.getObject().getAdapter()).clear();
		click(d, "ChooseDistBtn");
		assertEquals("NO Data to display, go to download and get data", lastToast());
	}

	@Test
	public void displayShowsEachRecord() {
		displaylist d = displayed();
		ListView lv = list(d);
		// All five aids of Districts.sample are listed.
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("Sample Harbor Entrance Light | Fl W 4s", row(lv, 0));
		assertEquals("Sample Channel Daybeacon 3 | SG on pile", row(lv, 1));
		assertEquals("Finished Loading", lastToast());
		assertTrue(lv.isShown());
	}

	@Test
	public void itemClickShowsTheItemAndCopiesIt() {
		displaylist d = displayed();
		list(d).performItemClick(null, 0, 0);
		idle();
		ctoast t = displaylist.mostCurrent._toast1;
		String shown = t._tms2label.getObject().getText().toString();
		assertTrue(t._tms2panel.getVisible());
		assertTrue("the message is measured before it is shown", t._tms2label.getWidth() > 0);
		assertTrue(shown, shown.startsWith("Sample Harbor Entrance Light\n"));
		// These are the coordinates of aid 100 in Districts.sample, one per line, each with its
		// hemisphere spelled out.
		assertTrue(shown, shown.contains("41-16-12.000N North\n072-05-30.000W West"));
		assertTrue(shown, shown.contains("Fake GPS fix. (Distance: "));
		assertTrue(shown, shown.contains("Range 5 nautical miles"));
		assertTrue(t._tms2light.getVisible());
		// After 1000 ms the light indicator has been hidden again.
		idleFor(1000);
		assertFalse(t._tms2light.getVisible());
		assertTrue(clipboard(d).endsWith("Sample Harbor Entrance Light"));
	}

	@Test
	public void itemClickShowsItsDiscrepancy() throws Exception {
		displaylist d = displayed();
		parsesubd._listviewdatadt note = new parsesubd._listviewdatadt();
		note.Initialize();
		note.discrepancy = "Light extinguished";
		note.LLNum = "100";
		note.AidName = "Sample Harbor Entrance Light";
		note.dateAdded = "11/26";
		// Places a discrepancy note keyed to aid 100, the first sample row, in the internal folder
		// that displaylist reads.
		Districts.placeDiscrepancies(File.getDirInternal(), new parsesubv1._listviewdata[] {Districts.sample()[0]},
				new parsesubd._listviewdatadt[] {note});
		// Two answers are queued so that each message box the click shows is dismissed in turn.
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		list(d).performItemClick(null, 0, 0);
		idle();
		assertTrue(lastMessage(), lastMessage().startsWith("Light extinguished. District: "));
		assertTrue(lastMessage(), lastMessage().contains("Date Added: 112026"));
	}

	@Test
	public void itemLongClickSpeaksNumberAndCoordinates() {
		displaylist d = displayed();
		ListView lv = list(d);
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		idle();
		String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
		// Example: LLNR 100 is spoken digit by digit as One Zero Zero, and 41-16-12.000N becomes
		// 41 Degrees 16 Minutes 12.000 Seconds North.
		assertTrue(spoken, spoken.startsWith("One Zero Zero , 41  Degrees 16  Minutes 12.000  Seconds North, "
				+ "072  Degrees 05  Minutes 30.000  Seconds West"));
	}

	private static void search(displaylist d, String text) {
		EditText e = (EditText) view(d, "SearchText");
		e.setText(text);
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		click(d, "SearchBtn");
	}

	@Test
	public void searchByNameOrRemarks() {
		displaylist d = displayed();
		// Back from the list shows the search panel.
		back(d);
		assertTrue(view(d, "SearchPnl").isShown());
		click(d, "SearchBtn");
		assertEquals("No search text string, enter one", lastToast());
		// Daybeacon matches the names of aids 110 and 120, and row 1 of the results is aid 120.
		search(d, "Daybeacon");
		assertEquals("Search found: 2 items", lastToast());
		ListView found = displaylist.mostCurrent._searchlistview.getObject();
		assertEquals("Sample Channel Daybeacon 4 | TR on pile", row(found, 1));
		// A plain click only copies the item and shows a hint; the long click below selects it and
		// returns to the full list.
		found.performItemClick(null, 1, 0);
		idle();
		assertTrue(lastToast().contains("Long Click selects this item"));
		assertTrue(clipboard(d).endsWith("Sample Channel Daybeacon 4"));
		found.getOnItemLongClickListener().onItemLongClick(found, null, 1, 0);
		idle();
		assertFalse(found.isShown());
		assertTrue(list(d).isShown());
		back(d);
		// Lighthouse matches no name. With remarks searched, ledge finds aid 130, whose remarks
		// read Marks the ledge.
		search(d, "Lighthouse");
		assertEquals("Nothing Found during Search", lastToast());
		((CheckBox) view(d, "SearchRemarksChk")).setChecked(true);
		search(d, "ledge");
		assertEquals("Search found: 1 items", lastToast());
	}

	@Test
	public void findNearestSelectsTheClosestItem() {
		displaylist d = displayed();
		back(d);
		click(d, "FindNrstBtn");
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.shownToastCount() > 0);
		assertTrue(lastToast().startsWith("A FAKE gps location is being used"));
		assertTrue(list(d).isShown());
		// Row 4 is aid 140, the last sample aid.
		assertEquals(4, list(d).getSelectedItemPosition());
		ShadowToast.reset();
		((CheckBox) view(d, "FindContChk")).setChecked(true);
		idleFor(5000);
		assertTrue(lastToast().startsWith("A FAKE gps location is being used"));
	}

	@Test
	public void pickKeepsTheChosenRange() {
		displaylist d = displayed();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Long-clicking PickBtn starts choosing a range; every later step that shows a box has an
		// answer queued first.
		view(d, "PickBtn").performLongClick();
		idle();
		assertEquals("Choose First Item", lastMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		list(d).performItemClick(null, 1, 0);
		idle();
		assertEquals("Now, choose last item", lastMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		// Choosing the same row again is refused, and the first choice is kept.
		list(d).performItemClick(null, 1, 0);
		idle();
		assertEquals("Can't choose the same or previous item", lastMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		list(d).performItemClick(null, 3, 0);
		idle();
		ListView lv = list(d);
		// Rows 1 to 3 are kept, aids 110, 120 and 130, giving three items.
		assertEquals(3, lv.getAdapter().getCount());
		assertTrue(row(lv, 0).startsWith("Sample Channel Daybeacon 3"));
		assertTrue(row(lv, 2).startsWith("Sample Rock Danger Buoy"));
	}

	@Test
	public void helpWarningMenusAndBack() {
		displaylist d = displayed();
		answer(AlertDialog.BUTTON_POSITIVE);
		click(d, "HelpBtn");
		assertTrue(lastMessage(), lastMessage().contains("LL date=2026-11-20"));
		answer(AlertDialog.BUTTON_POSITIVE);
		click(d, "WarningBtn");
		assertTrue(lastMessage().startsWith("There are unknown errors in the data"));
		// RoboMenu lets the test build and click the options menu without showing it.
		RoboMenu menu = new RoboMenu(d);
		d.onCreateOptionsMenu(menu);
		assertEquals("Explain Districts", menu.getItem(0).getTitle().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		((RoboMenuItem) menu.getItem(1)).click();
		assertTrue(lastMessage().startsWith("Long Click brings up details"));
		assertTrue(list(d).isShown());
		back(d);
		// Back from the list returns to Panel1 without finishing the screen.
		assertFalse(list(d).isShown());
		assertTrue(view(d, "Panel1").isShown());
		assertFalse(d.isFinishing());
	}

	@Test
	public void anInstalledCopyAsNewIsKeptAnOlderOneUnpackedOver() throws Exception {
		displaylist d = openDisplayList();
		installNewer(Districts.aid(1, "900", "Newer Only Light", "Fl R 2s", "", "41-30-00.000N", "072-10-00.000W", 0));
		chooseDistrict(d);
		assertTrue(d.getTitle().toString().endsWith("2026-12-01"));
		click(d, "DisplayLstBtn");
		// Only the one aid of the newer folder is listed, not the five shipped ones.
		assertEquals(1, list(d).getAdapter().getCount());
		// Rewriting the stored date file with a date earlier than the shipped archive's makes the
		// next choice unpack the shipped archive over the folder.
		File.WriteString(main._internaldatadir + "/1", parsesubfiles._storeddatefilename, "2026-01-05 00:00\n");
		chooseDistrict(d);
		assertTrue(d.getTitle().toString().endsWith("2026-11-20"));
	}
}
