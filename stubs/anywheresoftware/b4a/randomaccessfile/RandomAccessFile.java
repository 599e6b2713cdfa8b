// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.channels.Channels;

/**
 * A file read at byte positions. A record (ReadObject) is one object written with Java's own
 * serialization (ObjectOutputStream) starting at its position.
 */
public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
	}

	public Object ReadObject(long position) throws IOException, ClassNotFoundException {
		file.seek(position);
		return new ObjectInputStream(Channels.newInputStream(file.getChannel())).readObject();
	}

	public void Close() throws IOException {
		file.close();
	}
}
