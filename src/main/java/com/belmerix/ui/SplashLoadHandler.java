/*
 * Runs when the splash screen's detail load returns. It copies four extraMap entries into static
 * DeviceSettings fields and updates the local dictionary when the server's dictVer is newer. It
 * then opens either the start-password check or the login screen and finishes the splash activity.
 * The final step runs for any reply, null included.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.model.DeviceSettings;
import com.belmerix.net2.DetailListener;
import com.belmerix.net2.DetailResponse;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.LoginPrefs;
import com.belmerix.util.StringUtils;

class SplashLoadHandler implements DetailListener {
	final ActivityLogo activity;

	SplashLoadHandler(ActivityLogo activity) {
		this.activity = activity;
	}

	@Override
	public void onDetail(DetailResponse response) {
		// Set before any check, so the text changes even when the reply is null.
		activity.splashView.loadingText = "正在加载数据 ...";
		if (response != null && response.extraMap != null) {
			// Each field takes the entry for the key shown, and a missing key leaves that field
			// null.
			DeviceSettings.baseUrl = (String) response.extraMap
					.get("currentVersion");
			DeviceSettings.token = (String) response.extraMap
					.get("updateLocation");
			DeviceSettings.version = (String) response.extraMap.get("force");
			DeviceSettings.channel = (String) response.extraMap
					.get("describle");
		}
		// Stays 0 when dictVer cannot be parsed, because the catch below ignores the error.
		int extraVersion = 0;
		// The update also needs detailMap, since mergeUpdates reads it.
		if (response != null && response.detailMap != null && response.extraMap != null && StringUtils.isNotEmpty((String) response.extraMap.get("dictVer"))) {
			try {
				extraVersion = Integer.valueOf((String) response.extraMap
						.get("dictVer"));
			} catch (Exception e) {
			}
			// Example: with dictVer "5" and a local version of 3, it saves 5, merges the entries
			// and writes the cache; with a local version of 5 or more nothing changes.
			if (extraVersion > DictionaryStore.getLocalVersion(activity)) {
				DictionaryStore.saveLocalVersion(activity, extraVersion);
				DictionaryStore.mergeUpdates(response.detailMap);
				DictionaryStore.saveCache(activity);
			}
		}

		boolean startPassEnabled = LoginPrefs.getInstance()
				.isStartPassEnabled(activity);
		String startPass = LoginPrefs.getInstance().getStartPass(activity);
		// The check screen is used only when the option is on and a start password is stored; an
		// empty password goes to login.
		if (startPassEnabled && StringUtils.isNotEmpty(startPass)) {
			Intent intent = new Intent(activity, ActivityStartPassCheck.class);
			activity.startActivity(intent);
			// Both branches finish the splash activity after starting the next screen.
			activity.finish();
		} else {
			Intent intent = new Intent(activity, ActivityLogin.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
