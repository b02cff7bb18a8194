package com.example.baratehni;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the Android host's part: creates and shows MainActivity, gives it window focus, taps the
 * squares that -Dtaps names ("RC RC ..."), lets 5 s of the app's clock pass after each tap, prints
 * the toasts and saves the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void run() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		for (String t : System.getProperty("taps", "").trim().split("\\s+")) {
			// Splitting an empty or blank taps property yields one empty token, which must not
			// become a tap.
			if (t.isEmpty()) continue;
			// "RC" names the button with resource id "butRC", for example "32" finds but32.
			a.findViewById(a.getResources().getIdentifier("but" + t, "id", a.getPackageName())).performClick();
			// Five seconds lets the computer's delayed reply run before the next tap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		}
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(t), "text"));
		View w = a.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the window must already be laid out.
		Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		w.draw(new Canvas(b));
		// Throws if the target directory does not exist.
		try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
