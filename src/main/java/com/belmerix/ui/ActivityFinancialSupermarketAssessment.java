/*
 * Shows a product risk assessment report where the user can reassess, cancel or agree. initViews
 * reads a product map from the productMap extra and picks the left button from the "from" extra.
 * It binds listeners to the explanation texts, the buttons and the checkbox row, then sends an
 * FP1304 request built from the map. Before sending, the result is preset to code 13 with isFail
 * true. A child result 12 is forwarded and closes the screen. When the screen is opened with from
 * "financial", Back replaces the result with 13 and no data.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

import java.util.HashMap;

/**
 * 产品风险评估报告页面（可重新评估、取消或同意）
 */
public class ActivityFinancialSupermarketAssessment extends BaseActivity {
    boolean canLeave = true;

    private void initViews() {
        setTitle2("风险评估报告");
        // equals is called on the literal, so a missing "from" extra (null) takes the else branch.
        if ("financial".equals(getIntent().getStringExtra("from"))) {
            setLeftButton(getString(R.string.BACK), new FinishClickListener(this));
        } else {
            setBackButton();
        }

        // Throws if the intent has no extras. The map holds strings keyed by product fields such
        // as prodName and riskLevel.
        HashMap<String, String> productMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("productMap");
        TextView tvExplain3 = (TextView) findViewById(R.id.tv3_explain);
        TextView tvReveal3 = (TextView) findViewById(R.id.tv3_reveal);
        TextView tvExplain4 = (TextView) findViewById(R.id.tv4_explain);
        TextView tvReveal4 = (TextView) findViewById(R.id.tv4_reveal);
        // One listener instance, built with the product map, serves all four text views.
        ExplainClickListener explainListener = new ExplainClickListener(this, productMap);
        tvExplain3.setOnClickListener(explainListener);
        tvReveal3.setOnClickListener(explainListener);
        tvExplain4.setOnClickListener(explainListener);
        tvReveal4.setOnClickListener(explainListener);

        // 重新评估按钮
        Button btnReassess = (Button) findViewById(R.id.button_reassess);
        btnReassess.setOnClickListener(new QuestionnaireOpenClickListener(this));

        // 取消按钮
        Button btnCancel = (Button) findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(new AssessmentCloseClickListener(this));

        // 同意协议 与 确认同意按钮
        final CheckBox cb = (CheckBox) findViewById(R.id.cb);
        // A click anywhere on the row reaches the toggle listener, which is given the checkbox.
        findViewById(R.id.layout_cb).setOnClickListener(new CheckToggleClickListener(this, cb));

        Button btnAgree = (Button) findViewById(R.id.button_agree);
        // The agree listener receives the checkbox and the product map.
        btnAgree.setOnClickListener(new SupermarketSubmitClickListener(this, cb, productMap));

        submitProductAssessment(productMap);
    }

    private void submitProductAssessment(HashMap<String, String> productMap) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP1304";
        // Eight rows. A key missing from the map gives a null value.
        request.bodyFields = new String[8][2];
        request.bodyFields[0][0] = "productName";
        request.bodyFields[0][1] = productMap.get("prodName");
        request.bodyFields[1][0] = "productNo";
        request.bodyFields[1][1] = productMap.get("prodId");
        request.bodyFields[2][0] = "riskLevel";
        request.bodyFields[2][1] = productMap.get("riskLevel");
        request.bodyFields[3][0] = "TemplateCode";
        request.bodyFields[3][1] = productMap.get("TemplateCode");
        request.bodyFields[4][0] = "IpoStartDate";
        request.bodyFields[4][1] = productMap.get("IpoStartDate");
        request.bodyFields[5][0] = "status";
        request.bodyFields[5][1] = productMap.get("status");
        request.bodyFields[6][0] = "OpenTime";
        request.bodyFields[6][1] = productMap.get("OpenTime");
        request.bodyFields[7][0] = "CloseTime";
        request.bodyFields[7][1] = productMap.get("CloseTime");

        Intent resultIntent = new Intent();
        resultIntent.putExtra("isFail", true);
        // This failure result stays in effect unless it is replaced later. The Back handling
        // below, for example, replaces it with code 13 and no data.
        setResult(13, resultIntent);
        sendBackgroundRequest(request, new AssessmentResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 from a child is passed up unchanged and this screen closes.
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket_assessment);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only for from "financial": Back sets code 13 with a null data intent and finishes,
        // dropping the isFail extra preset earlier. For any other key or origin, default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && "financial".equals(getIntent().getStringExtra("from"))) {
            setResult(13);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
