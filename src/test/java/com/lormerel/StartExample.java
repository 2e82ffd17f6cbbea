/*
 * Pumps the host in 200 ms slices for five seconds. After each slice, if the top activity is a new
 * instance, it draws that activity's decor view into a bitmap, writes it as count-ClassName.png
 * and prints the path. The 1-pixel minimum keeps createBitmap from failing on a window not yet
 * laid out.
 */
package com.lormerel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README: the start command), not a test: the host launches the app against the backend replacement,
 * follows what it starts for a few seconds, and saves a PNG of each screen it shows under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		AppHost host = new AppHost();
		File dir = new File("target/screens");
		dir.mkdirs();
		Activity shown = null;
		int count = 0;
		host.launch();
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// A condition that never holds makes waitFor just step the host for about 200 ms.
			host.waitFor(() -> false, 200);
			Activity current = host.current();
			// Compared by identity: a screen is saved once, and a new instance of the same class
			// is saved again.
			if (current != null && current != shown) {
				shown = current;
				View root = current.getWindow().getDecorView();
				Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				File file = new File(dir, ++count + "-" + current.getClass().getSimpleName() + ".png");
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				System.out.println("shown: " + current.getClass().getName() + " -> " + file);
			}
		}
		host.stop();
	}
}
