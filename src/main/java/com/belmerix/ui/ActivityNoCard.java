/*
 * Runs the cardless appointment screen. initPage sets the title and a notice button, then sends
 * S0092 with cardFlag "2", whose reply goes to queryCallback. showAccounts turns a returned
 * account list into spinner choices and wires the SMS and confirm buttons with the input fields.
 * buildQueryRequest and submitAppointment build the S0090 and FP0801 requests, and
 * validateAmountAndCode checks the entered amount and booking code.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityNoCard extends BaseActivity {
    SmsListener queryCallback = new NoCardAccountInfoListener(this);

    private void initPage() {
        this.setTitleRes(R.string.NOCARD);
        this.setBackButton();
        setRightButton(getString(R.string.NOTICE), new NoCardHintClickListener(this));
        this.queryCardFlag();
    }

    /**
     * Keeps only entries whose signFlag is exactly the string "1", in their original order. For
     * example, signFlags "1", "0", "1" give two account numbers. If none are left, a message is
     * shown and the form is never wired.
     */
    void showAccounts(HashMap[] outList) {
        int accountNoNum = outList.length;
        List<String> accountNoList = new ArrayList<String>();
        for (int i = 0; i < accountNoNum; i++) {
            if ("1".equals(outList[i].get("signFlag"))) {
                accountNoList.add((String) outList[i].get("accountNo"));
            }
        }
        if (accountNoList.size() == 0) {
            DialogUtil.showMessage(this, R.string.M_MSG_NO_ACCOUNTNO, true);
            return;
        }

        final Spinner accountInput = (Spinner) this.findViewById(R.id.sp_account);
        // The adapter lists accountNoList in order, so the spinner's selected position indexes the
        // same list that both listeners receive.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, accountNoList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountInput.setAdapter(adapter);

        final EditText amountTxt = (EditText) findViewById(R.id.et_appointment_amount);
        DialogUtil.setAmountFilter(amountTxt);

        final EditText numberTxt = (EditText) findViewById(R.id.et_appointment_number);
        final Button smsBtn = (Button) this.findViewById(R.id.btn_sms);
        final EditText passwordInput = (EditText) findViewById(R.id.et_pass);
        // Only the password field is bound to the keyboard helper; amount and booking code use
        // normal input.
        ActivityHelper.bindKeyboardHide(this,passwordInput);
        smsBtn.setOnClickListener(new NoCardSubmitClickListener(this, amountTxt, numberTxt, accountNoList, accountInput, smsBtn));

        Button btnOK = (Button) findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new NoCardConfirmClickListener(this, amountTxt, numberTxt, passwordInput, accountNoList, accountInput));
    }

    SimpleXmlRequest buildQueryRequest(String accountNo, String amount, String bookingNo) {
        SimpleXmlRequest xml = new SimpleXmlRequest();
        xml.serviceType = "S0090";
        xml.bodyFields = new String[2][2];
        xml.bodyFields[0][0] = "resultUrl";
        xml.bodyFields[0][1] = "FP0801";
        xml.bodyFields[1][0] = "signedOriginalMsg";
        // The three pairs are joined with no separator. For example, accountNo "X", amount "300"
        // and bookingNo "1234" give "cardNo=XsubscribeAmt=300bookingNo=1234".
        xml.bodyFields[1][1] = ("cardNo=" + accountNo) + ("subscribeAmt=" + amount) + ("bookingNo=" + bookingNo);
        return xml;
    }

    final void submitAppointment(final String accountNo, final String amount, final String bookingNo, final String pin) {
        SimpleXmlRequest xml = new SimpleXmlRequest();
        xml.serviceType = "FP0801";
        xml.bodyFields = new String[4][2];
        xml.bodyFields[0][0] = "cardNo";
        xml.bodyFields[0][1] = accountNo;
        xml.bodyFields[1][0] = "subscribeAmt";
        xml.bodyFields[1][1] = amount;
        xml.bodyFields[2][0] = "bookingNo";
        xml.bodyFields[2][1] = bookingNo;
        xml.bodyFields[3][0] = "password";
        xml.bodyFields[3][1] = pin;
        // Uses the three-argument sendBackgroundRequest with false, unlike queryCardFlag, which
        // uses the two-argument form.
        this.sendBackgroundRequest(xml, new NoCardBookResultListener(this), false);
    }

    /**
     * Returns true only when the amount and booking code pass every check. Each failure shows one
     * tip and returns false, and an empty amount is reported before an empty code.
     */
    boolean validateAmountAndCode(String amountStr, String bookingNo) {
        if (StringUtils.isEmpty(amountStr)) {
            DialogUtil.showTip(this, "请输入预约金额");
        } else if (StringUtils.isEmpty(bookingNo)) {
            DialogUtil.showTip(this, "请填写预约码");
        } else {
            // Text that fails to parse leaves amount at 0.0, which the check below rejects.
            double amount = 0.0;
            try {
                amount = Double.parseDouble(amountStr);
            } catch (Exception ex) {
            }
            // Accepts multiples of 100 from 100 to 5000 and a code of at least 4 characters. For
            // example, 300 with "1234" passes; 250 fails because 250 % 100 is 50; 5100 fails as
            // too large; "123" fails as too short.
            if (amount == 0.0 || amount % 100.0 != 0.0 || amount > 5000.0 || amount < 100.0 || bookingNo.length() < 4)
                DialogUtil.showTip(this, "请先选择账号、填写完整金额和预约码(金额是100的倍数,不能大于5000;预约码为4位");
            else return true;
        }
        return false;
    }

    private void queryCardFlag() {
        SimpleXmlRequest xml = new SimpleXmlRequest();
        xml.serviceType = "S0092";
        xml.bodyFields = new String[1][2];
        xml.bodyFields[0][0] = "cardFlag";
        // cardFlag is always sent as "2".
        xml.bodyFields[0][1] = "2";
        this.sendBackgroundRequest(xml, this.queryCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_card);
        this.initPage();
    }
}
