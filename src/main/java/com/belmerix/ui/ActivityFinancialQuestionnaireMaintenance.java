/*
 * Runs the personal customer risk questionnaire. initView sends the FP1214 query in the background
 * with queryCallback. showQuestionnaire takes a FundResponse whose fundArray holds the questions
 * and whose detailMap holds earlier answers, and buildAdapter merges the two into one row per
 * question. The next button's listener receives that response. buildAnswerStrings reads the
 * adapter's chosen options to build comma-joined item and question numbers, submitRenew sends
 * FP1305 with renewCallback, and result code 12 from a child is passed back before closing.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.QuestionnaireAdapter;
import com.belmerix.model.NestedMapHolder;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.FundListener;
import com.belmerix.net2.FundResponse;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*-******************************
 *     客户风险评估
 *****************************/
public class ActivityFinancialQuestionnaireMaintenance extends BaseActivity {

    /**
     * Created in showQuestionnaire; buildAnswerStrings reads its answers map, so it must run after
     * the questionnaire is shown.
     */
    QuestionnaireAdapter answerAdapter;

    //从FP1214接口得到的问题列表
    private NestedMapHolder[] questions;

    /**
     * Filled by buildAnswerStrings as comma-joined lists in question order; null until it runs.
     */
    String itemNos, questionNos;

    //监听器
    FundListener renewCallback = new QuestionnaireLoadListener(this);
    SmsListener queryCallback = new QuestionnaireSaveCallback(this);

    /**
     * Indexes the earlier answers by questionNo, then builds one row per question with its text,
     * number, two to four option texts and the matching earlier answer, or null if there is none.
     * Each question needs at least two children, and options past the fourth are dropped. The
     * value stored as answer is the questionContent field of the answerHMInfo entry.
     */
    private QuestionnaireAdapter buildAdapter(HashMap[] answerList) {
        final HashMap<String, String> answerMap = new HashMap<String, String>();
        final List<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < answerList.length; i++) {
            // With duplicate questionNo values in answerList, the later entry overwrites the
            // earlier one.
            answerMap.put((String) answerList[i].get("questionNo"), (String) answerList[i].get("questionContent"));
        }
        for (int i = 0; i < questions.length; i++) {
            final HashMap<String, String> item = new HashMap<String, String>();
            item.put("questionContent", (String) questions[i].values.get("questionContent"));
            item.put("questionNo", (String) questions[i].values.get("questionNo"));

            final HashMap<String, String>[] subQuestions = questions[i].children;
            item.put("itemDesc0", (String) subQuestions[0].get("itemDesc"));
            item.put("itemDesc1", (String) subQuestions[1].get("itemDesc"));
            if (subQuestions.length > 2)
                item.put("itemDesc2", (String) subQuestions[2].get("itemDesc"));
            if (subQuestions.length > 3)
                item.put("itemDesc3", (String) subQuestions[3].get("itemDesc"));
            item.put("answer", answerMap.get(questions[i].values.get("questionNo")));
            mapList.add(item);
        }
        return new QuestionnaireAdapter(this, mapList);
    }

    private void initView() {
        setTitle2("个人理财业务客户评估问卷");
        setBackButton();
        queryQuestionnaire();
    }

    void showQuestionnaire(FundResponse response) {
        questions = response.fundArray;// 灌入questions数组

        // A null fundArray shows a message and returns, leaving the adapter and button unset, so
        // buildAnswerStrings must not be reached in that case.
        if (questions == null) {
            DialogUtil.showMessageDialog(this, "暂未查询到问卷", true);
            return;
        }

        final ListView qList = (ListView) findViewById(R.id.list_questionnaire);// 获取listView对象

        answerAdapter = buildAdapter((HashMap[]) response.detailMap.get("answerHMInfo"));
        qList.setAdapter(answerAdapter);

        final Button btn = (Button) findViewById(R.id.button);
        btn.setOnClickListener(new QuestionnaireNextClickListener(this, response));
    }

    /**
     * 发送FP1305续期请求
     */
    final void submitRenew() {

        // Sends the fixed productID 000001 and renewFlag 1, with no answers. A progress dialog is
        // shown first, and the request goes directly through RequestManager's fund request to
        // renewCallback.
        SimpleXmlRequest renewRequest = new SimpleXmlRequest();
        renewRequest.serviceType = "FP1305";
        renewRequest.bodyFields = new String[2][2];
        renewRequest.bodyFields[0][0] = "productID";
        renewRequest.bodyFields[0][1] = "000001";
        renewRequest.bodyFields[1][0] = "renewFlag";
        renewRequest.bodyFields[1][1] = "1";
        DialogUtil.showProgressDialog(this);
        RequestManager.getInstance().sendFundRequest(renewRequest, renewCallback);
    }

    /**
     * 生成itemNos和questionNos
     */
    final void buildAnswerStrings() {
        final StringBuffer itemsb = new StringBuffer();
        final StringBuffer questionsb = new StringBuffer();

        for (int j = 0; j < questions.length; j++) {
            final HashMap<String, String>[] subQuestions = questions[j].children;

            // Adapter answers are keyed by row index and hold 1-based option numbers as text, so
            // answer "3" selects children[2]; a row without an answer makes parseInt throw.
            final int ia = Integer.parseInt((String) answerAdapter.answers.get(Integer.valueOf(j))) - 1;
            itemsb.append(subQuestions[ia].get("itemNo") + ",");
            questionsb.append((String) questions[j].values.get("questionNo") + ",");
        }

        // Drops the trailing comma, e.g. "A1,B2," becomes "A1,B2"; with zero questions the length
        // is 0 and substring(0, -1) throws.
        itemNos = itemsb.substring(0, itemsb.length() - 1);
        questionNos = questionsb.substring(0, questionsb.length() - 1);
    }

    private void queryQuestionnaire() {
        final SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        sxrequest.serviceType = "FP1214";// 个人理财业务客户评估问卷查询
        sendBackgroundRequest(sxrequest, queryCallback);
    }

    /**
     * 子页面成功返回时回传结果并关闭本页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On 12 this screen also returns 12, so the success reaches its own caller.
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_questionnaire_maintenance);
        initView();
    }
}
