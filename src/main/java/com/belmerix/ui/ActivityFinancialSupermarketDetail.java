/*
 * Shows the details of one product from the productMap extra and lets the user agree and go on.
 * initDetailView fills text views from the map, chooses the date titles by TemplateCode and shows
 * the IPO row only for "1104". When isSale is "0", it hides the agree row and the next button.
 * purchaseLocked starts true. A child result 13 with no data, or with isFail not true, clears it,
 * hides the left button and adds a right button. A result of 12 is forwarded and closes the
 * screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 理财产品详情页（展示产品信息，勾选同意后购买）
 */
public class ActivityFinancialSupermarketDetail extends BaseActivity {

    /**
     * While true, Back gets default handling. Once onActivityResult clears it, Back is consumed.
     */
    private boolean purchaseLocked = true;

    private void initDetailView() {
        setTitle2("详细信息");
        setBackButton();
        // Throws if the intent has no extras. Every later lookup reads this map, and missing keys
        // give null.
        HashMap<String, String> productMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("productMap");
        Button btnProduct = (Button) findViewById(R.id.btn_product);
        btnProduct.setOnClickListener(new SupermarketExplainClickListener(this, productMap));
        TextView tvName = (TextView) findViewById(R.id.tv1);
        TextView tvCurrency = (TextView) findViewById(R.id.tv2);
        TextView tvRiskLevel = (TextView) findViewById(R.id.tv3);
        TextView tvDateStartTitle = (TextView) findViewById(R.id.tv4_title);
        TextView tvDateStart = (TextView) findViewById(R.id.tv4);
        TextView tvDateEndTitle = (TextView) findViewById(R.id.tv5_title);
        TextView tvDateEnd = (TextView) findViewById(R.id.tv5);
        TextView tvFirstAmount = (TextView) findViewById(R.id.tv6);
        TextView tvAdditionalAmount = (TextView) findViewById(R.id.tv7);
        TextView tvModelComment = (TextView) findViewById(R.id.tv8);
        TextView tvAdjustUseLimit = (TextView) findViewById(R.id.tv9);
        TextView tvIpoStartDate = (TextView) findViewById(R.id.tv10);
        tvName.setText(productMap.get("prodName"));
        // Looks up the currency code in the dictionary under "FP1301|currencyType". When no entry
        // is found, 人民币 is shown.
        AccountRecord currencyRecord = DictionaryStore.findEntryByKey("FP1301|currencyType", productMap.get("currencyType"));
        String currencyName = currencyRecord == null ? "人民币" : currencyRecord.accountName;
        tvCurrency.setText(currencyName);
        tvRiskLevel.setText(productMap.get("riskLevelName"));
        // Dates go through DateUtils.toDashedDate, and the amounts below go through
        // StringUtils.formatAmountWithCommas.
        tvDateStart.setText(DateUtils.toDashedDate((String) productMap.get("IncomeDate")));
        tvDateEnd.setText(DateUtils.toDashedDate((String) productMap.get("EndDate")));
        tvFirstAmount.setText(StringUtils.formatAmountWithCommas((String) productMap.get("PfirstAmt")));
        tvAdditionalAmount.setText(StringUtils.formatAmountWithCommas((String) productMap.get("PappAmt")));
        tvModelComment.setText(productMap.get("ModelComment"));
        tvAdjustUseLimit.setText(productMap.get("adjustUseLimit"));
        View viewSeperator = findViewById(R.id.view);
        TableRow rowIpo = (TableRow) findViewById(R.id.tr10);
        TextView tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        Button btnNext = (Button) findViewById(R.id.button);
        final CheckBox cb = (CheckBox) findViewById(R.id.cb);
        View layoutCb = findViewById(R.id.layout_cb);
        // Clicking anywhere on the row goes to the toggle listener, which is given the checkbox.
        layoutCb.setOnClickListener(new DetailCheckToggleListener(this, cb));
        String templateCode = (String) productMap.get("TemplateCode");
        // Only "1102" gets the 起始/终止 titles. Any other value, including null, gets the 发行 titles,
        // because equals is called on the literal.
        if ("1102".equals(templateCode)) {
            tvDateStartTitle.setText("起始日期：");
            tvDateEndTitle.setText("终止日期：");
        } else {
            tvDateStartTitle.setText("发行起日：");
            tvDateEndTitle.setText("发行止日：");
        }
        // Only template 1104 shows the IPO start row. Otherwise the row and its separator are
        // hidden.
        if ("1104".equals(templateCode)) {
            tvIpoStartDate.setText(DateUtils.toDashedDate((String) productMap.get("IpoStartDate")));
        } else {
            viewSeperator.setVisibility(View.GONE);
            rowIpo.setVisibility(View.GONE);
        }
        // For isSale "0", the prompt replaces the agree row and the next button. Any other value,
        // including null, only hides the prompt. A null message is shown as "温馨提示：null" through
        // string concatenation.
        if ("0".equals(productMap.get("isSale"))) {
            tvPrompt.setVisibility(View.VISIBLE);
            layoutCb.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            tvPrompt.setText("温馨提示：" + (String) productMap.get("message"));
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
        // The listener is attached even when the button was hidden above.
        btnNext.setOnClickListener(new SupermarketPurchaseClickListener(this, cb, productMap));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 13) {
            // Unlocks when data is null or isFail is absent or false. Code 13 with isFail true
            // leaves the screen locked and unchanged.
            if (data == null || !data.getBooleanExtra("isFail", false)) {
                purchaseLocked = false;
                hideLeftButton();
                setRightButton("个人主页", new BackToHomeClickListener(this));
            }
        } else if (resultCode == 12) {
            // Code 12 is passed upward and this screen closes.
            setResult(12);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket_details);
        initDetailView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Once unlocked, Back returns true without finishing, so it no longer leaves this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !purchaseLocked) {
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
