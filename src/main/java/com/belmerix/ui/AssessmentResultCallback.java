/*
 * Ends the loading dialog when the assessment reply arrives, looks up text descriptions for the
 * client and product risk levels in the dictionary store, and writes the outcome into two text
 * views. It also sets the activity's canLeave flag, which the submit listener reads to allow or
 * refuse going on.
 */
package com.belmerix.ui;

import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;

import java.util.HashMap;

/**
 * 风险评估结果回调监听器。
 * 预期onSms回调中将结束等待动画，显示风险评估结果。
 */
class AssessmentResultCallback implements SmsListener {
	final ActivityFinancialSupermarketAssessment activity;
	
	AssessmentResultCallback(ActivityFinancialSupermarketAssessment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissLoading();
		if (response != null) {
			HashMap map = response.sequenceData;
			String clientRisk = (String) map.get("ClientRisk");
			AccountRecord record = DictionaryStore.findEntryByKey("FP1304|ClientRisk", clientRisk);
			// A level with no dictionary entry gets an empty description, so the text shows just
			// the level followed by empty brackets.
			String clientRiskDescription = record == null ? "" : record.accountName;
			String productRisk = (String) map.get("ProductRisk");
			record = DictionaryStore.findEntryByKey("FP1304|ProductRisk", productRisk);
			String productRiskDescription = record == null ? "" : record.accountName;
			
			TextView textView1 = (TextView) this.activity.findViewById(R.id.tv1);
			TextView textView2 = (TextView) this.activity.findViewById(R.id.tv2);
			
			textView1.setText("一、您的风险等级：" + clientRisk + "(" + clientRiskDescription + ")");
			int icrisklevel = Integer.parseInt(clientRisk);
			int iprodrisklevel = Integer.parseInt(productRisk);
			// The client may go on only when its level is at least the product's: client 3 against
			// product 2 gives true, and 2 against 3 gives false.
			this.activity.canLeave = icrisklevel >= iprodrisklevel;
			String content = "您的理财风险等级为" + clientRisk + "(" + clientRiskDescription+")"
					+",评估有效期为一年.本期理财产品风险等级R"
					+ productRisk + "(" + productRiskDescription + "),根据您的风险评估结果,"
					+ (this.activity.canLeave ? "您属于适合投资本理财的客户群体。" : "您暂不适合投资本理财的客户群众，您可以重新评估您的风险等级。");
			textView2.setText(content);
			
		}
	}

}
