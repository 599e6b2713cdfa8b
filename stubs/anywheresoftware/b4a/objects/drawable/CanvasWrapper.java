// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String name) throws IOException {
			try (InputStream in = File.OpenInput(dir, name).getObject()) {
				bitmap = BitmapFactory.decodeStream(in);
			}
			if (bitmap == null)
				throw new IOException("Not a bitmap: " + name);
		}

		/** Scaled to width x height, or to fit in it keeping the aspect ratio. */
		public void InitializeResize(String dir, String name, int width, int height, boolean keepAspectRatio) throws IOException {
			Initialize(dir, name);
			if (keepAspectRatio) {
				float f = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
				width = Math.round(bitmap.getWidth() * f);
				height = Math.round(bitmap.getHeight() * f);
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}
}
