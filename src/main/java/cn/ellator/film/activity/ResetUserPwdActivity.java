package cn.ellator.film.activity;

import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;

/**
 * 重置密码, opened from the password login (not used in library mode). Shows the page only: no
 * task of the film part resets a password.
 */
public class ResetUserPwdActivity extends HelpDetailActivity {

	@Override
	int layout() {
		return LayoutIds.layoutEllatorResetPwd();
	}

	@Override
	int title() {
		return StringIds.stringResetPwd();
	}
}
