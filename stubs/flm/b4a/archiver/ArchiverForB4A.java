// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archives. The files are unpacked before the call returns; name_unzipdone(success, count) is
 * raised afterwards on the main thread.
 */
public class ArchiverForB4A {
	public void UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) {
		unzip(ba, dir, zipFile, destDir, null, eventName);
	}

	public void UnZipFiles(BA ba, String dir, String zipFile, String destDir, String[] names, String eventName) {
		unzip(ba, dir, zipFile, destDir, Arrays.asList(names), eventName);
	}

	/** Entry name to its size. */
	public Map ListZipEntries(BA ba, String dir, String zipFile) throws IOException {
		Map entries = new Map();
		entries.Initialize();
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new java.io.File(dir, zipFile)))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;)
				entries.Put(e.getName(), e.getSize());
		}
		return entries;
	}

	private void unzip(BA ba, String dir, String zipFile, String destDir, List<String> only, String eventName) {
		int count = 0;
		boolean success = true;
		java.io.File dest = new java.io.File(destDir);
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new java.io.File(dir, zipFile)))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				if (only != null && !only.contains(e.getName()))
					continue;
				java.io.File f = new java.io.File(dest, e.getName());
				if (e.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(f)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				}
				count++;
			}
		} catch (IOException e) {
			ba.setLastException(e);
			success = false;
		}
		if (eventName.length() > 0)
			ba.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul) + "_unzipdone", false, new Object[] {success, count});
	}
}
