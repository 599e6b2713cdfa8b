/*
 * Checks the main screen: the first-start message and the saved private.dat settings, the two
 * blinking panels, the options menu, the buttons that open PDFs, web sites and other screens, and
 * the back key. Each test calls answer with a dialog button before the click that shows that
 * dialog. Started activities are read from the shadow's intent queue in the order they were
 * started.
 */
package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

public class MainTest extends AppTest {
	/**
	 * With checkActivities(true), Robolectric throws on startActivity when no activity resolves
	 * the intent, so later clicks take the app's no-viewer path.
	 */
	private static void noViewers() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	private static void assertViewerAsked(main m, String file) {
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/pdf", i.getType());
		assertTrue(i.getData().getPath().endsWith("/" + file));
		// A length above zero shows the PDF was actually written to that path, not just named in
		// the intent.
		assertTrue(new java.io.File(i.getData().getPath()).length() > 0);
	}

	@Test
	public void firstStartLaysOutBlinksAndKeepsTheSettings() throws Exception {
		main m = startMain();
		assertTrue(lastMessage().contains("READ the Instructions"));
		assertTrue(view(m, "DocBtn").isShown());
		Map settings = File.ReadMap(File.getDirInternal(), "private.dat");
		assertEquals("1.0", settings.Get("version"));
		View red = view(m, "RedPanel1"), white = view(m, "WhitePanel1");
		boolean redShown = red.isShown(), whiteShown = white.isShown();
		// After 1000 ms the red panel has flipped but the white one has not; by 5000 ms the white
		// one has flipped too, so the two panels change at different times.
		idleFor(1000);
		assertEquals(!redShown, red.isShown());
		assertEquals(whiteShown, white.isShown());
		idleFor(4000);
		assertEquals(!whiteShown, white.isShown());
		RoboMenu menu = new RoboMenu(m);
		// The menu is built by hand on a RoboMenu so that item 0 can be checked and clicked
		// directly.
		m.onCreateOptionsMenu(menu);
		assertEquals("Display Info", menu.getItem(0).getTitle().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		((RoboMenuItem) menu.getItem(0)).click();
		assertTrue(lastMessage().contains("help buttons are specific"));
		// Key 1003 is set to false and must read back false after a restart, which shows start-up
		// keeps an existing saved value.
		settings.Put("1003", "false");
		File.WriteMap(File.getDirInternal(), "private.dat", settings);
		newProcess();
		start(main.class);
		assertEquals("false", File.ReadMap(File.getDirInternal(), "private.dat").Get("1003"));
	}

	@Test
	public void instructionsOpenInAPdfViewer() {
		main m = startMain();
		click(m, "DocBtn");
		assertViewerAsked(m, "lldoc.pdf");
		// Once viewers are checked, the second DocBtn click finds no PDF viewer and main shows its
		// install message instead.
		noViewers();
		answer(AlertDialog.BUTTON_POSITIVE);
		click(m, "DocBtn");
		assertEquals("You need to install a PDF reader. Kindle, etc.", lastMessage());
	}

	@Test
	public void frontMatterHintAndLongClick() {
		main m = startMain();
		click(m, "FrontMtrBtn");
		assertTrue(lastToast().startsWith("LongClick, Displays the glossary"));
		view(m, "FrontMtrBtn").performLongClick();
		idle();
		assertViewerAsked(m, "frontmatter.pdf");
	}

	@Test
	public void helpAndWarningMessages() {
		main m = startMain();
		answer(AlertDialog.BUTTON_POSITIVE);
		click(m, "HelpBtn");
		assertEquals("Download Light Lists from USCG v.1.0", shadowOf(lastDialog()).getTitle().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		click(m, "WarningBtn");
		assertTrue(lastMessage().startsWith("There are unknown errors in the data"));
	}

	@Test
	public void webSitesOpenInABrowser() {
		main m = startMain();
		click(m, "OpenWebBtn");
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("www.navcen.uscg.gov", i.getData().getHost());
		noViewers();
		click(m, "AppWebBtn");
		assertEquals("Can't open WEB site", lastToast());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		main m = startMain();
		// Pairs each button with the activity class name it must start, checked one click at a
		// time against the next started intent.
		String[][] screens = {{"DisplayListBtn", "displaylist"}, {"DisplayPdfBtn", "readpdf"},
				{"DownloadBtn", "downloadxml"}, {"SettingsBtn", "settings"}};
		for (String[] s : screens) {
			click(m, s[0]);
			Intent i = shadowOf(m).getNextStartedActivity();
			assertEquals("com.elmedor.lightlist." + s[1], i.getComponent().getClassName());
		}
		answer(AlertDialog.BUTTON_POSITIVE);
		// DownloadDspBtn shows Wait, then starts two screens, displaylist before downloadxml, and
		// the queue is read in that order.
		click(m, "DownloadDspBtn");
		assertEquals("Wait", lastMessage());
		assertEquals("com.elmedor.lightlist.displaylist", shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertEquals("com.elmedor.lightlist.downloadxml", shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		main m = startMain();
		// The NEGATIVE answer must leave the app running; the POSITIVE answer on the second back
		// press finishes it.
		answer(AlertDialog.BUTTON_NEGATIVE);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("Are you sure you want to exit Light Lists", lastMessage());
		assertFalse(m.isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(m.isFinishing());
	}
}
