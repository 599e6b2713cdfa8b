/*
 * Drives the settings, download and Display PDF screens against a local HttpServer whose handler
 * answers each request from the served map by exact path. Each test calls serve for a base URL,
 * puts the archive or PDF bytes it needs under a path, then walks the screens through open,
 * setServer, pickDistrict and download, and waits on toasts with waitFor. A path containing /slow/
 * blocks in the handler on the release latch, so a test can inspect the screen while a download is
 * still in flight. The stop method opens the latch after every test, so a blocked handler ends
 * before the server shuts down.
 */
package com.elmedor.lightlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import anywheresoftware.b4a.objects.streams.File;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings, downloads from a data server on this machine, and Display PDF. */
public class DownloadTest extends AppTest {
	/**
	 * Response bodies keyed by exact request path; a path with no entry gets a 404 with no body.
	 */
	private final Map<String, byte[]> served = new HashMap<String, byte[]>();
	/**
	 * One count only: once the test or stop opens it, every later /slow/ request passes straight
	 * through.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private HttpServer server;
	/**
	 * Written on the server's thread after a response is closed and read on the test thread inside
	 * waitFor; volatile makes that write visible across the two threads.
	 */
	private volatile boolean sent;

	/** A static file server on 127.0.0.1; paths under /slow/ wait until release. */
	private String serve() throws Exception {
		// Port 0 lets the system choose a free port, which the returned URL reads back from
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			if (x.getRequestURI().getPath().contains("/slow/"))
				try {
					release.await();
				} catch (InterruptedException e) {
					// Keeps the interrupt flag; the handler still goes on to answer the request.
					Thread.currentThread().interrupt();
				}
			byte[] body = served.get(x.getRequestURI().getPath());
			// A length of -1 tells HttpServer that no body follows, which matches the 404 case
			// where nothing is written.
			x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				x.getResponseBody().write(body);
			x.close();
			// Set only after close, so a test that waits on sent knows the whole response has been
			// handed off.
			sent = true;
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Frees any handler still blocked on a /slow/ path before the server stops, because
		// stop(0) does not wait for open exchanges.
		release.countDown();
		if (server != null)
			server.stop(0);
	}

	/**
	 * Polls at most 500 times, sleeping 10 ms and then calling idleFor(20) on each pass, so the
	 * real sleeping adds up to about 5 s. If the condition is still false after the last pass, the
	 * final assertion fails the test.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idleFor(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(main m, String button) throws Exception {
		// Clicks the button, then builds the activity class named in the intent that main started.
		// Passing that same intent carries its extras into the new screen, and setup takes the
		// screen through create, start and resume. The unchecked cast means the caller's T must be
		// the started class, or the caller's get() fails.
		click(m, button);
		Intent i = shadowOf(m).getNextStartedActivity();
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
		idleFor(10);
		return c;
	}

	/** Settings: the address is entered, then the screen is left. */
	static void setServer(main m, String address) throws Exception {
		ActivityController<settings> s = open(m, "SettingsBtn");
		((EditText) view(s.get(), "ServerTxt")).setText(address);
		// The address is only typed into ServerTxt here; leaving the screen through pause, stop
		// and destroy is the step settingsKeepTheServerAddress relies on to find it again in a new
		// process.
		s.pause().stop().destroy();
	}

	static void pickDistrict(Activity a) {
		view(a, "Spinner1").performClick();
		// Item 0 of the spinner's dialog is the district these tests treat as district 1, which is
		// why the archives are served as 1.zip.
		shadowOf(lastDialog()).clickOnItem(0);
		idle();
	}

	/** Picks district 1 and downloads its archive; the service starts as Android would start it. */
	private downloadxml download(main m, String address) throws Exception {
		setServer(m, address);
		downloadxml dx = DownloadTest.<downloadxml>open(m, "DownloadBtn").get();
		pickDistrict(dx);
		click(dx, "GetDataBtn");
		// Robolectric records a started service without running it, so the test builds
		// downloadservice from the recorded intent and calls startCommand itself. If no intent was
		// recorded, nothing starts.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (started != null)
			Robolectric.buildService(downloadservice.class, started).create().startCommand(0, 1);
		idleFor(20);
		return dx;
	}

	private static parsesubv1._listviewdata newAid() {
		// One aid in district 1 with list number 500; downloadADistrict later expects its name,
		// Downloaded Light, at the start of the first row.
		return Districts.aid(1, "500", "Downloaded Light", "Fl G 4s", "", "41-20-00.000N", "072-10-00.000W", 0);
	}

	@Test
	public void settingsKeepTheServerAddress() throws Exception {
		// The trailing slash is part of the expected value: main._datadirpath must read back
		// exactly the typed string after newProcess.
		setServer(startMain(), "http://127.0.0.1:8000/chartvendor/");
		newProcess();
		start(main.class);
		assertEquals("http://127.0.0.1:8000/chartvendor/", main._datadirpath);
	}

	@Test
	public void downloadADistrict() throws Exception {
		String base = serve();
		// The download address plus 1.zip gives the requested path, for example base +
		// /chartvendor/slow/ + 1.zip. Because that path contains /slow/, the response is held and
		// the service is still running when the notification is checked.
		served.put("/chartvendor/slow/1.zip", Districts.zip(Districts.files("2026-12-05", newAid())));
		main m = startMain();
		download(m, base + "/chartvendor/slow/");
		assertNotNull(shadowOf(downloadservice.mostCurrent).getLastForegroundNotification());
		// Releasing the response lets the service finish, and the test then waits for the
		// completion toast beginning " Time to do 0 Min. ".
		release.countDown();
		waitFor(() -> String.valueOf(lastToast()).startsWith(" Time to do 0 Min. "));
		// The date given to Districts.files, 2026-12-05, must reach the stored date file under
		// district folder 1.
		assertTrue(File.ReadString(main._internaldatadir + "/1", parsesubfiles._storeddatefilename).startsWith("2026-12-05"));
		displaylist d = DownloadTest.<displaylist>open(m, "DisplayListBtn").get();
		DisplayListTest.chooseDistrict(d);
		click(d, "DisplayLstBtn");
		assertEquals(1, DisplayListTest.list(d).getAdapter().getCount());
		assertTrue(DisplayListTest.row(DisplayListTest.list(d), 0).startsWith("Downloaded Light"));
	}

	@Test
	public void downloadsThatFailOrLackTheHeadFile() throws Exception {
		String base = serve();
		Map<String, byte[]> files = Districts.files("2026-12-05", newAid());
		// Without the head file the archive still downloads, but the app must abort and must not
		// leave 1x.zip in internal storage.
		files.remove(parsesubfiles._headfilename);
		served.put("/chartvendor/1.zip", Districts.zip(files));
		main m = startMain();
		download(m, base + "/chartvendor/");
		waitFor(() -> String.valueOf(lastToast()).startsWith("Download aborted"));
		assertFalse(File.Exists(File.getDirInternal(), "1x.zip"));
		// The path /chartvendor/missing/1.zip has no entry, so the server answers 404 and the app
		// reports Download failed.
		download(m, base + "/chartvendor/missing/");
		waitFor(() -> "Download failed".equals(lastToast()));
	}

	@Test
	public void cancelADownload() throws Exception {
		String base = serve();
		served.put("/chartvendor/slow/1.zip", Districts.zip(Districts.files("2026-12-05", newAid())));
		downloadxml dx = download(startMain(), base + "/chartvendor/slow/");
		// The response is still held on /slow/, so the cancel button is showing.
		assertTrue(view(dx, "CancelBtn").isShown());
		click(dx, "CancelBtn");
		waitFor(() -> "Download cancelled".equals(lastToast()));
		assertFalse(view(dx, "CancelBtn").isShown());
		// Only now does the held response complete. The test waits for sent and then idles about
		// half a second more, giving any late handling a chance to write 1x.zip or replace the
		// toast; the last two assertions rule both out.
		release.countDown();
		waitFor(() -> sent);
		for (int i = 0; i < 50; i++) {
			Thread.sleep(10);
			idleFor(10);
		}
		assertFalse(File.Exists(File.getDirInternal(), "1x.zip"));
		assertEquals("Download cancelled", lastToast());
	}

	@Test
	public void downloadThePdfThenDisplayIt() throws Exception {
		String base = serve();
		main m = startMain();
		setServer(m, base + "/chartvendor/");
		ActivityController<readpdf> r = open(m, "DisplayPdfBtn");
		pickDistrict(r.get());
		// Nothing has been downloaded yet, so picking a district on Display PDF gives the no-PDF
		// toast rather than a viewer intent.
		assertEquals("NO PDF to display, to download use: <Download This Week's Lights>", lastToast());
		r.pause().stop().destroy();
		downloadxml dx = DownloadTest.<downloadxml>open(m, "DownloadBtn").get();
		pickDistrict(dx);
		// The PDF is requested at the download address plus llutility._lightlistcode, and it is
		// saved under that same name.
		served.put("/chartvendor/" + llutility._lightlistcode, "%PDF-1.4 light list".getBytes());
		click(dx, "GetPdfBtn");
		waitFor(() -> "Downloaded".equals(lastToast()));
		assertEquals("%PDF-1.4 light list", File.ReadString(llutility._getrootfilepath(dx.activityBA, "/"), llutility._lightlistcode));
		readpdf p = DownloadTest.<readpdf>open(m, "DisplayPdfBtn").get();
		pickDistrict(p);
		// With the file now present, Display PDF starts a viewer intent of type application/pdf
		// whose path ends with the saved file's name.
		Intent view = shadowOf(p).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		assertTrue(view.getData().getPath().endsWith("/" + llutility._lightlistcode));
	}

	@Test
	public void noNetworkNoPdfDownload() throws Exception {
		main m = startMain();
		downloadxml dx = DownloadTest.<downloadxml>open(m, "DownloadBtn").get();
		pickDistrict(dx);
		ConnectivityManager cm = (ConnectivityManager) dx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null active network info makes the device look offline. No server is started, and the
		// toast is expected at once, without waitFor.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(dx, "GetPdfBtn");
		assertEquals("No Internet Connection", lastToast());
	}
}
