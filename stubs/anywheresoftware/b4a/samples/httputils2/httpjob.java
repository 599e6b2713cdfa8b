// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP download. It runs on a thread of its own; when it ends, JobDone(job) is raised on the
 * target module, on the main thread.
 */
public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _tag;
	/**
	 * Username and Password are never read in this stub, while B4A's HttpJob sends them with the
	 * request as its credentials.
	 */
	public String _username = "";
	public String _password = "";
	private BA ba;
	private Object target;
	private java.io.File body;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}

	public String _download(final String link) {
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				if (c.getResponseCode() / 100 != 2)
					throw new IOException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
				body = java.io.File.createTempFile("job", ".bin", BA.applicationContext.getCacheDir());
				try (InputStream in = c.getInputStream(); OutputStream out = new java.io.FileOutputStream(body)) {
					File.Copy2(in, out);
				}
				_success = true;
			} catch (IOException e) {
				_success = false;
				_errormessage = String.valueOf(e);
			}
			Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
		}).start();
		return "";
	}

	public File.InputStreamWrapper _getinputstream() throws IOException {
		return File.OpenInput(body.getParent(), body.getName());
	}

	public String _getstring() throws IOException {
		return File.ReadString(body.getParent(), body.getName());
	}

	public String _release() {
		if (body != null)
			body.delete();
		return "";
	}
}
