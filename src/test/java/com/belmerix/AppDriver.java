package com.belmerix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.belmerix.model.RsaConfig;
import com.belmerix.stub.BankServer;
import com.belmerix.view.UIBottomTabView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app the way Android would under Robolectric: starts the manifest's launcher, follows
 * each screen the app starts, and reads what a screen shows.
 */
public final class AppDriver {
	private AppDriver() {
	}

	/** Starts the bank stand-in and points the app's RSA key at it (host-url already names it). */
	public static BankServer bank() {
		BankServer server = BankServer.start();
		RsaConfig.publicKeyText = BankServer.publicKeyText();
		return server;
	}

	/** Types a user name and password on the home screen, presses 登录 and follows to the next screen. */
	public static Activity login(Activity home, String user, String password) throws Exception {
		((EditText) home.findViewById(R.id.etUsername)).setText(user);
		((EditText) home.findViewById(R.id.etPass)).setText(password);
		((Button) home.findViewById(R.id.btn_login)).performClick();
		return follow(home);
	}

	/**
	 * Selects a tab of the tab frame (view.UIBottomTabView) by its tag and brings up the activity
	 * that tab holds. Robolectric's TabHost keeps the tab specs without building their content,
	 * so the tab's activity is started here from the spec's intent.
	 */
	public static Activity openTab(String tag) throws Exception {
		TabHost host = UIBottomTabView.tabHost;
		host.setCurrentTabByTag(tag);
		Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity tab = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return tab;
	}

	/** The labels of the tab frame's tabs. */
	public static List<String> tabLabels() {
		List<String> out = new ArrayList<String>();
		for (String tag : new String[] { "bankTab", "commonTab", "aroundTab", "logoutTab" }) {
			out.add(shadowOf(shadowOf(UIBottomTabView.tabHost).getSpecByTag(tag)).getIndicatorLabel());
		}
		return out;
	}

	/** Starts the launcher activity and follows the app's own starts until the home screen. */
	public static Activity startToHome() throws Exception {
		Activity show = Robolectric.buildActivity(com.belmerix.ui.ActivityShow.class).setup().get();
		Activity logo = follow(show);
		return follow(logo);
	}

	/** Loops the main thread until the condition holds (replies arrive on background threads), 20 s at most. */
	public static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			idle(20);
		}
		idle(30);
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		await("a condition", condition);
	}

	/** Loops the main thread for about millis milliseconds. */
	public static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		ShadowLooper.idleMainLooper();
	}

	/** Waits (looping the main thread) for the next activity the app starts and brings it up. */
	public static Activity follow(Activity from) throws Exception {
		Intent next = null;
		long end = System.currentTimeMillis() + 20000;
		while (next == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				Thread.sleep(20);
			}
		}
		if (next == null) {
			throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
		}
		return start(next).get();
	}

	/** The next intent the app starts an activity with (looping the main thread until there is one). */
	public static Intent nextIntent() throws Exception {
		Intent[] next = new Intent[1];
		await("an activity to start",
				() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Brings up the activity the intent names, or the one that answers its action. */
	public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				throw new AssertionError("nothing answers " + intent.getAction());
			}
			name = info.activityInfo.name;
		}
		Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	/** Clicks item position of a list or grid the way a tap does (drains earlier starts first). */
	public static void clickItem(Activity activity, int id, int position) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		View item = view.getAdapter().getView(position, null, view);
		view.performItemClick(item, position, view.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	/** The texts of the visible text views of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				out.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The texts row {@code position} of a list shows in the given views, space-separated. */
	public static String cells(AdapterView<?> list, int position, int... ids) {
		View row = list.getAdapter().getView(position, null, list);
		List<String> out = new ArrayList<String>();
		for (int id : ids) {
			out.add(String.valueOf(((TextView) row.findViewById(id)).getText()));
		}
		return String.join(" ", out);
	}

	/** Draws the screen into a PNG file. */
	public static void screenshot(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
