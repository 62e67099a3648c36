/*
 * Loads the fund risk questionnaire and scores the chosen answers. requestQuestions sends FP0609
 * with the account number and shows a loading dialog. onQuestionsLoaded keeps the questions and
 * result descriptions and builds a QuestionnaireAdapter that also carries earlier answers.
 * buildAnswerString turns the adapter's selections into the upload string and the total score, and
 * getRiskIndex maps that score onto scoreThresholds. Result code 12 from a child closes this
 * screen with the same code.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.QuestionnaireAdapter;
import com.belmerix.model.NestedMapHolder;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.FundListener;
import com.belmerix.net2.FundResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFundQuestionnaireMaintenance extends BaseActivity {
	FundListener callback = new MaintenanceQueryCallback(this);
	private NestedMapHolder[] questions;
	private QuestionnaireAdapter adapter;
	/**
	 * Lower bounds that getRiskIndex tests from the top down. A score must be strictly above a
	 * bound to reach its index.
	 */
	private int[] scoreThresholds = { 0, 20, 40, 60, 80 };
	/**
	 * -1 means not yet scored; getRiskIndex checks this to decide whether buildAnswerString must
	 * run first.
	 */
	int totalScore = -1;
	int riskIndex = -1;
	HashMap[] resultDescs;

	/**
	 * A null fundArray shows a message and leaves the explain text and start button without
	 * listeners. Otherwise questions, resultDescs and adapter are all set before those listeners
	 * are attached.
	 */
	void onQuestionsLoaded(FundResponse response) {
		questions = response.fundArray;
		if (questions == null) {
			DialogUtil.showMessage(this, "暂未查询到问卷", true);
		} else {
			resultDescs = (HashMap[]) response.detailMap.get("iResultDesc");
			ListView lv = (ListView) findViewById(R.id.list_fund_questionnaire);
			HashMap[] answerHmInfo = (HashMap[]) response.detailMap.get("answerHMInfo");
			adapter = buildAdapter(answerHmInfo);
			lv.setAdapter(adapter);
			((TextView) findViewById(R.id.tv_use_explain)).setOnClickListener(new QuestionnaireExplainClickListener(this));
			((Button) findViewById(R.id.button)).setOnClickListener(new RiskAssessmentStartClickListener(this));
		}
	}

	/**
	 * answerHMInfo maps each questionNo to an earlier answer, stored under questionContent. Each
	 * question row then gets its text, its number, two to four option descriptions and that
	 * earlier answer, or null when there is none.
	 */
	private QuestionnaireAdapter buildAdapter(HashMap[] answerHmInfo) {
		Map<String, String> answerMap = new HashMap<String, String>();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// 问卷答案
		if (answerHmInfo != null) {
			for (int i = 0; i < answerHmInfo.length; i++) {
				answerMap.put((String) answerHmInfo[i].get("questionNo"), (String) answerHmInfo[i].get("questionContent"));
			}
		}
		// 问卷
		for (int i = 0; i < questions.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("questionContent", (String) questions[i].values.get("questionContent"));
			map.put("questionNo", (String) questions[i].values.get("questionNo"));
			HashMap[] ihmInfo = questions[i].children;
			// The first two options are read without a length check, so every question needs at
			// least two children.
			map.put("itemDesc0", (String) ihmInfo[0].get("itemDesc"));
			map.put("itemDesc1", (String) ihmInfo[1].get("itemDesc"));
			if (ihmInfo.length > 2) {
				map.put("itemDesc2", (String) ihmInfo[2].get("itemDesc"));
			}
			if (ihmInfo.length > 3) {
				map.put("itemDesc3", (String) ihmInfo[3].get("itemDesc"));
			}
			map.put("answer", answerMap.get(questions[i].values.get("questionNo")));
			list.add(map);
		}
		return new QuestionnaireAdapter(this, list);
	}

	private void initViews() {
		setTitle2("基金风险承受能力问卷");
		setBackButton();

		requestQuestions();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_questionnaire_maintenance);
		initViews();
	}

	private void requestQuestions() {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0609";
		req.bodyFields = new String[1][2];
		req.bodyFields[0][0] = "fundAccountNo";
		req.bodyFields[0][1] = UserInfo.sessionToken;

		DialogUtil.showLoading((Context) this);
		RequestManager.getInstance().sendFundRequest(req, callback);
	}

	/**
	 * Resets totalScore to 0 first, so repeated calls don't add up. Each question appends
	 * questionNo#itemNo@itemDesc| and adds its chosen option's point. The final | is cut off,
	 * giving for example 1#A@x|2#B@y for two questions. At least one question is needed, or
	 * substring gets an end index of -1.
	 */
	final String buildAnswerString() {
		// 计算总分
		totalScore = 0;

		// 构造上传数据
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < questions.length; i++) {
			HashMap[] ihmInfo = questions[i].children;
			// adapter.answers holds a 1-based option number per question, as a string. Subtracting
			// 1 gives the child index, so "2" selects ihmInfo[1].
			int index = Integer.parseInt((String) adapter.answers.get(i)) - 1;
			sb.append((String) questions[i].values.get("questionNo"));
			sb.append("#" + (String) ihmInfo[index].get("itemNo"));
			sb.append("@" + (String) ihmInfo[index].get("itemDesc") + "|");
			totalScore += Integer.parseInt((String) ihmInfo[index].get("point"));
		}
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * If totalScore is still -1, the answers are scored first. The loop then walks scoreThresholds
	 * from index 4 down and returns the first index whose bound the score exceeds. For 45, the
	 * bounds 80 and 60 fail and 40 passes, giving 2; a score of 20 gives 0 and 100 gives 4. A
	 * score of 0 exceeds no bound, so riskIndex ends at -1 and the method returns 0.
	 */
	final int getRiskIndex() {
		if (totalScore < 0) {
			buildAnswerString();
		}
		riskIndex = scoreThresholds.length - 1;

		while (riskIndex >= 0) {
			if (totalScore > scoreThresholds[riskIndex])
				return riskIndex;
			--riskIndex;
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
