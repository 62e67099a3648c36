package com.belmerix;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app from its launcher under
 * Robolectric, prints the home screen's texts and saves a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity home = AppDriver.startToHome();
		System.out.println("== " + home.getClass().getSimpleName() + " ==");
		for (String t : AppDriver.texts(home)) {
			System.out.println(t);
		}
		AppDriver.screenshot(home, "target/home.png");
		System.out.println("screenshot: target/home.png");
	}
}
