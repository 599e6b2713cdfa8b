/*
 * Starts main through AppTest.startMain, prints its title, the text of the first-run message box
 * and the tree of visible designer-named views, then draws the window into a PNG.
 */
package com.elmedor.lightlist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (main) as Android would, answers its first-run notice and prints what the screen
 * shows; writes target/main.png too. Run: mvn -q test -Dtest=AppRunner
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTest {
	@Test
	public void run() throws Exception {
		main m = startMain();
		System.out.println("Title: " + m.getTitle());
		System.out.println("First-run notice: " + lastMessage());
		print(m.getWindow().getDecorView(), "");
		View root = m.getWindow().getDecorView();
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			// A decor view not yet laid out has width or height 0, and createBitmap then throws;
			// that error and missing native graphics land in the catch below, so the printed
			// output is still kept.
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			System.out.println("Screenshot: target/main.png");
		} catch (RuntimeException | LinkageError e) {
			System.out.println("No screenshot (Robolectric's native graphics): " + e);
		}
	}

	/**
	 * Only views with a String tag are printed, and only they indent their children, so untagged
	 * wrapper groups add no depth; a hidden view hides its whole subtree.
	 */
	private static void print(View v, String indent) {
		if (!v.isShown())
			return;
		if (v.getTag() instanceof String)
			System.out.println(indent + v.getTag() + " (" + v.getClass().getSimpleName() + ")"
					+ (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), v.getTag() instanceof String ? indent + "  " : indent);
	}
}
