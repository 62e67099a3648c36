package com.belmerix;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs as Robolectric begins to set up each test (named in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin). The app's
 * background threads outlive the test that started them: the SMS countdown
 * (util.CountdownRunnable, from ActivityHelper.sendSmsCode) posts a tick to its screen every
 * second for 60 s, and a request or a poster download may still be under way. A post that lands
 * after Robolectric has emptied the main looper but before it has made the next application runs
 * in the next test's setup and lays out an old screen with no application (NullPointerException
 * in ActivityThread.currentApplication). So those threads are brought to their end here, while
 * what they post still goes to the queue that is about to be emptied.
 */
public final class QuietBetweenTests implements TestEnvironmentLifecyclePlugin {
	private static final String COUNTDOWN = "com.belmerix.util.CountdownRunnable";
	private static final String[] APP = { "com.belmerix.", "cn.ellator.", "app.", "com.partner.", "sdk.", "android.os.AsyncTask" };

	@Override
	public void onSetupApplicationState() {
		PrintStream err = System.err;
		// each interrupt ends one second of a countdown, which prints the interruption and goes on
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
		try {
			long end = System.currentTimeMillis() + 20000;
			for (Map<Thread, StackTraceElement[]> busy = busy(); !busy.isEmpty() && System.currentTimeMillis() < end; busy = busy()) {
				for (Map.Entry<Thread, StackTraceElement[]> e : busy.entrySet()) {
					if (runs(e.getValue(), COUNTDOWN)) {
						e.getKey().interrupt();
					}
				}
				Thread.sleep(1);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			System.setErr(err);
		}
	}

	/** The threads other than this one that are running the app's code, with their stacks. */
	private static Map<Thread, StackTraceElement[]> busy() {
		Map<Thread, StackTraceElement[]> out = new HashMap<Thread, StackTraceElement[]>();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() != Thread.currentThread()) {
				for (String prefix : APP) {
					if (runs(e.getValue(), prefix)) {
						out.put(e.getKey(), e.getValue());
						break;
					}
				}
			}
		}
		return out;
	}

	private static boolean runs(StackTraceElement[] stack, String prefix) {
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().startsWith(prefix) && !frame.getClassName().startsWith("com.belmerix.stub.")) {
				return true;
			}
		}
		return false;
	}
}
