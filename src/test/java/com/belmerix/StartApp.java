package com.belmerix;

import android.app.Activity;

import com.belmerix.stub.film.FilmServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app from its launcher under
 * Robolectric against the bank and film stand-ins, prints the home screen's texts and saves a screenshot to
 * target/home.png, then logs in as the stand-in's personal customer and does the same for the
 * personal menu (target/menu.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppDriver.bank();
		FilmServers.start();
		Activity home = AppDriver.startToHome();
		show(home, "target/home.png");
		Activity frame = AppDriver.login(home, "zhangsan", "123456");
		System.out.println("== " + frame.getClass().getSimpleName() + " tabs: " + AppDriver.tabLabels());
		show(AppDriver.openTab("bankTab"), "target/menu.png");
	}

	private static void show(Activity screen, String png) throws Exception {
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		for (String t : AppDriver.texts(screen)) {
			System.out.println(t);
		}
		AppDriver.screenshot(screen, png);
		System.out.println("screenshot: " + png);
	}
}
