/*
 * Opens the questionnaire explanation screen with request code 10 and passes a fixed page address
 * in the "url" extra.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class QuestionnaireExplainClickListener implements View.OnClickListener {
	final ActivityFundQuestionnaireMaintenance maintenance;
	QuestionnaireExplainClickListener(ActivityFundQuestionnaireMaintenance m){this.maintenance=m;}
	@Override
	public void onClick(View v) {
		// 跳转到风险测评说明页面
		// 使用WebView，显示风险测试说明
		Intent intent = new Intent(maintenance,
				ActivityFundQuestionnaireExplain.class);
		intent.putExtra("url",
				"https://portal.example/perbank/PB005_fund_inform.jsp");
		maintenance.startActivityForResult(intent, 10);
	}

}
