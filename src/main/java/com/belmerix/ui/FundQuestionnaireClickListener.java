/*
 * Gates the risk questionnaire. User type "01" gets one refusal message and a missing session
 * token gets another; only users who pass both checks reach the questionnaire maintenance screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class FundQuestionnaireClickListener implements View.OnClickListener {
    final ActivityFund activity;
    FundQuestionnaireClickListener(ActivityFund a){this.activity=a;}
	@Override
	public void onClick(View v) {
		// The user-type check runs first, so a "01" user sees that message even without a token.
		if ("01".equals(UserInfo.userType)) {
			DialogUtil.showMessage(activity, R.string.FUND_NO_SIGNED_MB);
		} else if (StringUtils.isEmpty(UserInfo.sessionToken)) {
			DialogUtil.showMessage(activity, R.string.FUND_NO_SIGNED_FUND);
		} else {
			// 跳转到风险测评问卷维护页面
			Intent intent = new Intent(activity, ActivityFundQuestionnaireMaintenance.class);
			activity.startActivityForResult(intent, 10);
		}
	}

}
