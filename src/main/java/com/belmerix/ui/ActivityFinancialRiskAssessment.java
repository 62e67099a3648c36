/*
 * Shows the result of a risk questionnaire and lets the user confirm it. onCreate sets the layout,
 * then initPage sets the title and back button and sends an FP1306 request with currentStep "1",
 * built from intent extras, to resultCallback. showRiskLevel reads cstRiskLevel from a response,
 * shows the level with its name and description, and hands that level to the submit button's
 * listener. submitRiskLevel sends the same fields with currentStep "2" and an added riskLevel row.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

/**
 * 理财产品风险评估结果页面（显示风险等级，用户确认后提交）
 */
public class ActivityFinancialRiskAssessment extends BaseActivity {
    /**
     * Both arrays are indexed by risk level, and index 0 is the unrated entry. Valid levels are
     * therefore 0 to 5, and the two arrays must keep the same length and order.
     */
    private String[] riskTypeNames = {"未评定", "保守型", "稳健型", "平稳型", "增长型", "进取型"};
    private String[] riskDescriptions = {
        "未评定",
        "您是一位保守的投资者。您着重考虑的是本金的保障。您会选择投资期限短、收益相对较低，但同时风险也较低的投资机会。",
        "您是一位稳健的投资者。您在考虑本金安全的同时，希望获得较为可观的投资回报，并对投资风险有着清楚的认识。",
        "您是一位稳健的投资者。您对投资风险有着较为清楚的认识，并希望获得较为可观的投资回报。",
        "您是一位增长型的投资者。您了解投资市场的运作，非常期望本金得到很大幅度的增长，但是不会因此做出不理智的投资决策。您能很坦然地接受短期的高风险投资，来达到本金长期增长的目标。",
        "您是一位主动进取型的投资者，对资本市场运作情况和本身的投资状况有着深刻的了解。您愿意承受长时间的高风险来获得高额的投资回报。"
    };

    /**
     * Created when the field is initialized and holds this activity, so one listener instance
     * serves the load request of this screen.
     */
    SmsListener resultCallback = new RiskAssessmentLoadCallback(this);

    private void initPage() {
        setTitle2("风险评估结果");
        setBackButton();
        requestRiskAssessment();
    }

    void showRiskLevel(SmsResponse resp) {
        TextView tvRiskLevel = (TextView) findViewById(R.id.tv_risk_level);
        TextView tvRiskLevelDes = (TextView) findViewById(R.id.tv_risk_level_des);
        // The value must be a decimal string, or parseInt throws. A level below 0 or above 5 makes
        // the array lookups below throw. For example, "3" displays "3(平稳型)" with the third
        // description.
        int riskLevel = Integer.parseInt((String) resp.sequenceData.get("cstRiskLevel"));
        tvRiskLevel.setText(riskLevel + "(" + riskTypeNames[riskLevel] + ")");
        tvRiskLevelDes.setText(riskDescriptions[riskLevel]);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        // The parsed level is captured in the listener, so the submit sends the same level that
        // was displayed.
        btnSubmit.setOnClickListener(new OptionClickListener(this, riskLevel));
    }

    private void requestRiskAssessment() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP1306";
        // Six name/value rows: column 0 holds the field name and column 1 its value. An extra that
        // is absent from the intent gives a null value.
        request.bodyFields = new String[6][2];
        request.bodyFields[0][0] = "renewFlag";
        request.bodyFields[0][1] = "1";
        request.bodyFields[1][0] = "invNo";
        request.bodyFields[1][1] = getIntent().getStringExtra("invNo");
        request.bodyFields[2][0] = "optionList";
        request.bodyFields[2][1] = getIntent().getStringExtra("optionList");
        request.bodyFields[3][0] = "questionList";
        request.bodyFields[3][1] = getIntent().getStringExtra("questionList");
        request.bodyFields[4][0] = "currentStep";
        request.bodyFields[4][1] = "1";
        request.bodyFields[5][0] = "flag";
        request.bodyFields[5][1] = getIntent().getStringExtra("flag");
        sendBackgroundRequest(request, resultCallback);
    }


    final void submitRiskLevel(int riskLevel) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP1306";
        request.bodyFields = new String[7][2];
        request.bodyFields[0][0] = "renewFlag";
        request.bodyFields[0][1] = "1";
        request.bodyFields[1][0] = "invNo";
        request.bodyFields[1][1] = getIntent().getStringExtra("invNo");
        request.bodyFields[2][0] = "optionList";
        request.bodyFields[2][1] = getIntent().getStringExtra("optionList");
        request.bodyFields[3][0] = "questionList";
        request.bodyFields[3][1] = getIntent().getStringExtra("questionList");
        request.bodyFields[4][0] = "currentStep";
        // Same fields as the load request, but with step "2" and a seventh riskLevel row. The
        // array length must match the number of rows filled.
        request.bodyFields[4][1] = "2";
        request.bodyFields[5][0] = "flag";
        request.bodyFields[5][1] = getIntent().getStringExtra("flag");
        request.bodyFields[6][0] = "riskLevel";
        // Concatenating with "" gives the decimal string, so 4 becomes "4".
        request.bodyFields[6][1] = riskLevel + "";
        sendBackgroundRequest(request, new RiskAssessmentSubmitCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_risk_assessment);
        initPage();
    }
}
