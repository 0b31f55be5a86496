/*
 * Starts MainActivity through its whole lifecycle on a 360 by 640 dp screen and checks that the
 * home screen's progress line begins at 0%. It then draws the window's decor view into an ARGB
 * bitmap and saves it as a PNG. Native graphics mode lets the draw produce real pixels.
 */
package com.ralredex.simplifity;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app at MainActivity, as a launcher would, and writes its screen to
 * target/home.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {
	@Test
	public void startsAtTheHomeScreen() throws Exception {
		// visible() attaches the window, so the decor view is laid out with a nonzero size before
		// the bitmap copies its width and height.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		TextView progress = (TextView) home.findViewById(R.id.today_progress);
		assertTrue(progress.getText().toString().startsWith("Today's progress: 0%"));

		View screen = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(png.length() > 0);
	}
}
