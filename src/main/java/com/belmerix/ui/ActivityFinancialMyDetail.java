/*
 * Shows one held product from the Intent's extras, formatting its dates and amount and turning the
 * currency code into a name taken from an application-wide cache. The product type decides the
 * labels and whether the submit button, hidden at first, is shown. Type 1102 keeps the button
 * hidden with no listener, 1201 and 1104 show it, and every type other than 1102 wires it to
 * DetailToSubmitListener with the full extras. A child returning result code 12 makes this screen
 * pass 12 back and close.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

public class ActivityFinancialMyDetail extends BaseActivity {
    private void initView() {
        setTitle2("理财产品详情");
        setBackButton();

        final TextView prodNameView = (TextView) findViewById(R.id.tv1);
        final TextView beginDateView = (TextView) findViewById(R.id.tv2);
        final TextView endDateView = (TextView) findViewById(R.id.tv3);
        final TextView investPeriodView = (TextView) findViewById(R.id.tv4);
        final TextView currencyTypeView = (TextView) findViewById(R.id.tv5);
        final TextView prodValueView = (TextView) findViewById(R.id.tv6);
        final TextView prodTypeView = (TextView) findViewById(R.id.tv7);
        final TextView returnAccountView = (TextView) findViewById(R.id.tv8);
        final TextView accountLabelView = (TextView) findViewById(R.id.tv_pay);
        final TextView additionalInfoView = (TextView) findViewById(R.id.tv_prompt);
        final Button submitButton = (Button) findViewById(R.id.button);
        // Hidden by default; only the 1201 and 1104 branches make it visible again.
        submitButton.setVisibility(View.GONE);

        final Bundle bundle = getIntent().getExtras();
        prodNameView.setText(bundle.getString("prodName"));
        beginDateView.setText(DateUtils.toDashedDate(bundle.getString("beginDate")));
        endDateView.setText(DateUtils.toDashedDate(bundle.getString("endDate")));
        investPeriodView.setText(bundle.getString("investPeriod"));
        currencyTypeView.setText(getCurrencyName(bundle.getString("currencyType")));
        prodValueView.setText(StringUtils.formatAmountWithCommas(bundle.getString("prodValue")));
        returnAccountView.setText(bundle.getString("returnAccount"));

        final String productType = bundle.getString("prodType");
        // For 1102 the prompt view keeps its layout visibility and the button gets no click
        // listener.
        if ("1102".equals(productType)) {
            prodTypeView.setText("固定期");
            accountLabelView.setText("购买账号：");
        } else {
            if ("1201".equals(productType)) {
                prodTypeView.setText("活期化");
                submitButton.setVisibility(View.VISIBLE);
            } else if ("1104".equals(productType)) {
                prodTypeView.setText("滚动型");
                submitButton.setVisibility(View.VISIBLE);
            }
            // Any type other than 1102, unknown ones included, gets this label and a hidden
            // prompt; for an unknown type the type text is left unset and the button stays gone.
            accountLabelView.setText("返还账号：");
            additionalInfoView.setVisibility(View.GONE);
            // The listener receives the whole extras Bundle, so every product field read here is
            // available to it.
            submitButton.setOnClickListener(new DetailToSubmitListener(this, bundle));
        }
    }

    private String getCurrencyName(String currencyCode) {
        // Reads the list stored under the key FP1301|currencyType in NApplication.valueMap and
        // returns the accountName of the first record whose accountNo equals the code. The list
        // must be present and the code non-null, otherwise the loop throws NullPointerException.
        final ArrayList<AccountRecord> accountRecordList = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP1301|currencyType");
        for (final AccountRecord ac : accountRecordList) {
            if (currencyCode.equals(ac.accountNo)) {
                return ac.accountName;
            }
        }

        // When no record matches, null is returned and passed straight to setText.
        return null;
    }

    /**
     * 子页面成功返回时回传结果并关闭本页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding 12 passes the success one level further up, where ActivityFinancialMy reloads
        // its list when it receives 12.
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_financial_products_details);
        initView();
    }
}
