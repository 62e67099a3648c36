/*
 * Shows a fade-in splash and decides where the app goes next. onCreate registers an
 * ActivityFinisher and checks the network; without one, a settings dialog appears. With a network,
 * syncAds starts an AddressLocator that has this activity as its AddressCallback. onCityResolved
 * stores the area, sets AppState and opens the intro or home screen. onFailure ends the splash
 * when no ads response has arrived.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import cn.ellator.film.AppState;
import cn.ellator.film.model.AdsResponse;
import cn.ellator.film.model.UserResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.location.AddressCallback;
import cn.ellator.film.location.AddressLocator;
import cn.ellator.film.task.CityTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.DialogUtil;

public class MovieWelcomeActivity extends Activity implements AddressCallback,
		TaskCallback {
	private List adPictureUrls;
	boolean adsSynced = false;
	private ImageView splashImage;
	UserResponse userResponse;
	private ActivityFinisher requester;
	private CityTask updateTask;
	private AdsResponse adsResponse;

	/**
	 * If AppStorage.isFirstIn returns false, the intro screen opens; otherwise HomeLibraryActivity
	 * opens, the class both inner branches name. finish() on each path keeps the splash off the
	 * back stack.
	 */
	private void gotoHomePage() {
		if (!AppStorage.isFirstIn(MovieWelcomeActivity.this)) {
			startActivity(new Intent().setClass(this, UseIntroduceActivity.class));
			finish();
		} else {
			if ("library".equals("library")) {
				startActivity(new Intent().setClass(MovieWelcomeActivity.this,
						HomeLibraryActivity.class));
			} else {
				startActivity(new Intent().setClass(MovieWelcomeActivity.this,
						HomeLibraryActivity.class));
			}
			finish();
		}
	}

	private void showNetworkErrorDialog() {
		new AlertDialog.Builder(this)
				.setTitle(StringIds.stringNoNet())
				.setMessage(StringIds.stringCheckNet())
				.setPositiveButton(StringIds.stringSetNet(),
						new NetworkSettingsListener(MovieWelcomeActivity.this))
				.setNeutralButton(StringIds.stringCancel(),
						new NetworkCancelListener(MovieWelcomeActivity.this))
				.create().show();
	}

	private void initRequester() {
		requester = new ActivityFinisher(this);
		requester.register();
	}

	private void initSplash() {
		splashImage = (ImageView) findViewById(ViewIds.splashImage());
		splashImage.setAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		// Only network availability decides here; the string comparison always holds, so syncAds
		// runs and checkForUpdate is never called from this method.
		if (DialogUtil.isNetworkAvailable(this)) {
			if ("library".equals("library")) {
				syncAds();
			} else {
				checkForUpdate();
			}
		} else {
			showNetworkErrorDialog();
		}
	}

	private void checkForUpdate() {
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			// The result goes to an UpdateCheckListener rather than to this activity directly,
			// unlike on the more screen.
			updateTask = new CityTask(versionCode, new UpdateCheckListener(this));
			updateTask.start();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	final void syncAds() {
		new AddressLocator(this, this).start();
	}

	@Override
	public void onFailure() {
		// With no ads response yet, a toast shows and the splash finishes, so no intro or home
		// screen opens from this path.
		if (adsResponse == null) {
			Toast.makeText(MovieWelcomeActivity.this, StringIds.stringNetworkAbort(),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onSuccess(Object result) {
		DebugLog.log("movieWelcome", "syncAds=threadFinish===>");
		adsResponse = (AdsResponse) result;
		DebugLog.log("movieWelcome", "advertInfo.headInfo.errorCode===>"
				+ adsResponse.headInfo.errorCode);
		if ("0".equals(adsResponse.headInfo.errorCode)) {
			DebugLog.log("movieWelcome", "picUrlAds.size===>" + adPictureUrls.size());
		} else {
			Toast.makeText(this, adsResponse.headInfo.errorMessage,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCityResolved(String areaName) {
		DebugLog.log("movieWelcome", "areaName1111===>" + areaName);
		// A name containing the location-failure keyword falls back to the last chosen city
		// (AppStorage.getLastAreaName, a built-in city before any). That city is saved and then
		// read back, so AppState gets the stored form.
		if (areaName
				.contains(getResources().getString(StringIds.stringWrong()))) {
			AppStorage.setAreaName(this, AppStorage.getLastAreaName(this));
			areaName = AppStorage.getAreaName(this);
		} else {
			AppStorage.setAreaName(this, areaName);
		}
		AppState.getInstance().setAreaNo(AppStorage.findAreaNo(this, areaName));
		AppState.getInstance().setAreaName(areaName);
		gotoHomePage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorWelcomePage());
		initRequester();
		initSplash();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requester.unregister();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed. Back only finishes this screen: the film part runs in the bank
		// app's process, which must survive it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
}
