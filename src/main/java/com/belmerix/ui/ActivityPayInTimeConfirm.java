/*
 * Shows the outstanding bills for the number entered on the previous screen and lets the user pick
 * a paying account. onCreate leads to requestBillInfo, which builds an FP0505 request from intent
 * extras and sends it with a FeeInfoCallback. bindBills fills the labels, the bill list and the
 * account spinner from a credit map and an array of bill maps. It then hands the bills, the credit
 * map and the account list to the submit listener. A result code of 12 from a started activity
 * closes this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.PayInTimeCheckAdapter;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;
import com.belmerix.view.UIListView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPayInTimeConfirm extends BaseActivity {
    /**
     * Holds one display map per bill, in the same order as the bills array given to bindBills, so
     * row i describes bills[i].
     */
    ArrayList ownList;
    boolean selectable = false;
    int currentIndex = 0;

    private void setupViews() {
        setTitleRes(R.string.PAY_PUBLIC);
        setBackButton();
        requestBillInfo();
    }

    void bindBills(HashMap credit, HashMap[] bills) {
        ((TextView) findViewById(R.id.tv_location)).setText(getIntent().getStringExtra("location"));
        // Rows are selectable only when currentStep is exactly "2" or "4". Any other value, or a
        // missing key, gives a read-only list, and the heading text switches with the same flag.
        this.selectable = "2".equals(credit.get("currentStep")) || "4".equals(credit.get("currentStep"));
        ((TextView) findViewById(R.id.tv_own)).setText(this.selectable ? "选择欠费" : "欠费信息");
        ((TextView) findViewById(R.id.tv_kind)).setText(getIntent().getStringExtra("kindValue"));
        ((TextView) findViewById(R.id.tv_number)).setText(getIntent().getStringExtra("number"));
        this.ownList = new ArrayList();
        for (int i = 0; i < bills.length; i++) {
            HashMap<String, String> rec = new HashMap<>();
            // startDate is parsed as a six-digit yyyyMM value and shown as yyyy-MM, which puts a
            // hyphen after the year.
            rec.put("tv_date", "计费年月:" + DateUtils.formatDatePattern(DateUtils.parseDate((String) bills[i].get("startDate"), "yyyyMM"), "yyyy-MM"));
            rec.put("tv_amount", "欠费金额:" + StringUtils.formatAmountWithCommas((String) bills[i].get("balanceFreeze")));
            rec.put("tv_break_amount", "违约金:" + StringUtils.formatAmountWithCommas((String) bills[i].get("breachAmt")));
            rec.put("tv_count_amount", "总计金额:" + StringUtils.formatAmountWithCommas((String) bills[i].get("totalAmount")));
            this.ownList.add(rec);
        }
        PayInTimeCheckAdapter adapter = new PayInTimeCheckAdapter(this, this.ownList, this.selectable);
        UIListView lv = (UIListView) findViewById(R.id.lv);
        lv.setAdapter(adapter);
        ActivityHelper.setListViewHeight(lv, adapter);
        if (this.selectable) {
            lv.setOnItemClickListener(new ConfirmItemClickListener(this, adapter));
        } else {
            // In the read-only case no item click listener is set, and a transparent selector
            // keeps rows from showing a press highlight.
            lv.setSelector(R.drawable.transparent);
        }
        Spinner spinner = (Spinner) findViewById(R.id.sp_account);
        // The account numbers come from the intent. The same list backs the spinner and goes to
        // the submit listener, so a spinner position indexes this list directly.
        ArrayList accountNos = getIntent().getStringArrayListExtra("accountNos");
        ArrayAdapter<String> adapterAccountNo = new ArrayAdapter<>(this, R.layout.spinner, accountNos);
        adapterAccountNo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterAccountNo);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new ConfirmSubmitClickListener(this, bills, credit, accountNos, spinner));
    }

    private void requestBillInfo() {
        // isNokindShow picks the request shape. When it is true, the number is sent as tel, with
        // messageType taken from kindPosition. When it is false, the number is sent as customerId.
        // Both shapes send transferType from kindKey.
        boolean isNokind = getIntent().getExtras().getBoolean("isNokindShow");
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0505";
        if (isNokind) {
            request.bodyFields = (String[][]) Array.newInstance(String.class, 3, 2);
            request.bodyFields[0][0] = "tel";
            request.bodyFields[0][1] = getIntent().getStringExtra("number");
            request.bodyFields[1][0] = "messageType";
            request.bodyFields[1][1] = getIntent().getStringExtra("kindPosition");
            request.bodyFields[2][0] = "transferType";
            request.bodyFields[2][1] = getIntent().getStringExtra("kindKey");
        } else {
            request.bodyFields = (String[][]) Array.newInstance(String.class, 2, 2);
            request.bodyFields[0][0] = "customerId";
            request.bodyFields[0][1] = getIntent().getStringExtra("number");
            request.bodyFields[1][0] = "transferType";
            request.bodyFields[1][1] = getIntent().getStringExtra("kindKey");
        }
        sendRequest(request, new FeeInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 12 from any activity started here finishes this screen as well. Other result
        // codes leave it open.
        if (resultCode == 12) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_intime_confirm);
        setupViews();
    }
}
