/*
 * Starts the risk assessment only after the user has ticked the read-the-instructions box. It
 * passes the answer string, a one-based risk level, that level's description and the total score
 * to the assessment screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class RiskAssessmentStartClickListener implements View.OnClickListener {
    final ActivityFundQuestionnaireMaintenance maintenance;
    RiskAssessmentStartClickListener(ActivityFundQuestionnaireMaintenance m){this.maintenance=m;}
	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) maintenance.findViewById(R.id.cb);
		if (!cb.isChecked()) {
			DialogUtil
					.showAlert(
							maintenance,
							"请先点击阅读《示例银行个人客户风险承受能力评估问卷使用说明》",
							false);
		} else {
			// 跳转到风险承受能力评估详情页
			Intent intent = new Intent(maintenance,
					ActivityFundRiskAssessment.class);
			intent.putExtra("answerList", maintenance
					.buildAnswerString());
			// getRiskIndex counts from zero, so index 0 is sent as level 1; the description below
			// is read with the riskIndex field directly.
			intent
					.putExtra("riskLevel", maintenance.getRiskIndex() + 1);
			// 存储描述
			intent
					.putExtra(
							"riskLevelDesc",
							(String) maintenance.resultDescs[maintenance.riskIndex]
									.get("desc"));
			intent.putExtra("totalValue", "" + maintenance.totalScore);
			maintenance.startActivityForResult(intent, 10);
		}
	}

}
