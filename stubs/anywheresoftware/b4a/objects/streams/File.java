// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Files by folder and name; the assets folder (getDirAssets) reads the app's assets. */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return new java.io.File(dir, name).isDirectory();
	}

	public static boolean MakeDir(String parent, String dir) {
		java.io.File f = new java.io.File(parent, dir);
		return f.mkdirs() || f.isDirectory();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static List ListFiles(String dir) throws IOException {
		List list = new List();
		list.Initialize();
		String[] names = ASSETS.equals(dir) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		for (String n : names)
			list.Add(n);
		return list;
	}

	private static InputStream input(String dir, String name) throws IOException {
		return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.in = input(dir, name);
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.out = new FileOutputStream(new java.io.File(dir, name), append);
		return w;
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		try (InputStream in = input(dir1, name1); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
			Copy2(in, out);
		}
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = input(dir, name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Copy2(in, out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The file's lines. */
	public static List ReadList(String dir, String name) throws IOException {
		List list = new List();
		list.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(input(dir, name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				list.Add(line);
		}
		return list;
	}

	/** A map of strings, written as key=value lines. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStream in = input(dir, name)) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		Map map = new Map();
		map.Initialize();
		for (String key : p.stringPropertyNames())
			map.Put(key, p.getProperty(key));
		return map;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.entries())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			p.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
		}
	}

	public static class InputStreamWrapper {
		InputStream in;

		public InputStream getObject() {
			return in;
		}

		public int BytesAvailable() throws IOException {
			return in.available();
		}

		public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
			return in.read(buffer, start, length);
		}

		public void Close() throws IOException {
			in.close();
		}
	}

	public static class OutputStreamWrapper {
		OutputStream out;

		public OutputStream getObject() {
			return out;
		}

		public void Flush() throws IOException {
			out.flush();
		}

		public void Close() throws IOException {
			out.close();
		}
	}
}
