/*
 * A manual runner rather than an assertion test. It binds NotifyService, launches the app through
 * the splash into MainActivity and dismisses the first-start guide. It lets pending main-looper
 * work settle, then prints every visible non-empty text and renders the decor view into a PNG.
 * Native graphics mode and the fixed 360x640dp qualifier make the drawing real and its size
 * predictable. The output path comes from the start.png system property.
 */
package com.aliyun.pwmob.controller;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.pwmob.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test suite: the name matches no surefire include):
 *   mvn test -Dtest=StartRun [-Dstart.png=target/start.png]
 * Starts the stand-in server, runs the app from its launcher through the splash to the main tabs,
 * prints the texts on the screen and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = { AppTestSupport.Host.class, AppTestSupport.Spec.class, AppTestSupport.Tabs.class, AppTestSupport.Group.class })
public class StartRun extends AppTestSupport {

	@Test
	public void run() throws Exception {
		StartTest.bindNotifyService();
		System.out.println("stand-in server: " + server.apiUrl());
		MainActivity main = StartTest.mainFrom(StartTest.launch());
		// On a first start the guide covers the tabs; tapping it away keeps it out of both the
		// printed texts and the picture.
		if (main.hintView.getVisibility() == View.VISIBLE) {
			System.out.println("first-start guide shown: tapped away");
			main.hintView.performClick();
		}
		// First idles for two simulated seconds so delayed posts run. The short sleep lets
		// background threads finish, and the second idle runs whatever they posted back to the
		// main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		View screen = main.getWindow().getDecorView();
		System.out.println("screen " + main.getClass().getSimpleName() + " / " + main.getCurrentActivity().getClass().getSimpleName() + ":");
		printTexts(screen, "  ");
		// Sized to the decor view's laid-out width and height; if either were 0, createBitmap
		// would throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("start.png", "target/start.png"));
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
	}

	// Depth-first walk that prints, in layout order, the non-empty text of each visible TextView
	// (buttons included). A view that is not VISIBLE hides its whole subtree, since recursion
	// stops there. The indent is passed on unchanged, so the output stays flat.
	static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i), indent);
	}
}
