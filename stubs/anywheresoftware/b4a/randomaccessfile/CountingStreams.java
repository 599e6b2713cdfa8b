// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.randomaccessfile;

public class CountingStreams {
	/** Counts the bytes written through it; the app never initializes one. */
	public static class CountingOutput {
		/**
		 * This stub has no Initialize and no way to write, so count stays at -1, IsInitialized is
		 * always false and getCount gives -1.
		 */
		private long count = -1;

		public boolean IsInitialized() {
			return count >= 0;
		}

		public long getCount() {
			return count;
		}
	}
}
