package cn.ellator.film.activity;

import cn.ellator.film.model.UserResponse;
import cn.ellator.film.task.TaskCallback;

/**
 * Result of the splash's update check (not run in library mode): keeps the reply and then goes
 * on with locating, once, whether the check answered or failed.
 */
class UpdateCheckListener implements TaskCallback {
	final MovieWelcomeActivity owner;

	UpdateCheckListener(MovieWelcomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		owner.userResponse = (UserResponse) result;
		proceed();
	}

	@Override
	public void onFailure() {
		// also runs after every success (see AsyncApiTask)
		proceed();
	}

	private void proceed() {
		if (!owner.adsSynced) {
			owner.adsSynced = true;
			owner.syncAds();
		}
	}
}
