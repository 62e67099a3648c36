package cn.ellator.film.activity;

import android.app.Activity;

import cn.ellator.film.AppState;
import cn.ellator.film.util.AppStorage;

/**
 * Keeps AppState in step with what AppStorage holds, for a film screen: setUp (onCreate) brings
 * back the located area when the process was restarted on this screen, refresh (onResume) the
 * login flag and the cinema session, which other screens may have changed meanwhile.
 */
public class ActivityStateHelper {
	private Activity activity;

	public ActivityStateHelper(Activity activity) {
		this.activity = activity;
	}

	public void setUp() {
		if (AppState.getInstance().getAreaName() == null) {
			String areaName = AppStorage.getAreaName(activity);
			AppState.getInstance().setAreaName(areaName);
			AppState.getInstance().setAreaNo(AppStorage.findAreaNo(activity, areaName));
		}
	}

	public void refresh() {
		AppState.getInstance().setLoggedIn(AppStorage.getUserId(activity) != -1);
		AppState.getInstance().setSessionId(AppStorage.getMovieSessionId(activity));
	}
}
