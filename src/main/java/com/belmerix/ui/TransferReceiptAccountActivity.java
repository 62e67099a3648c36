/*
 * Screen for entering a receiving account. requestAccounts sends an S0092 request with cardFlag 1,
 * and its ReceiptAccountInfoCallback then calls setupAccounts with the returned records.
 * setupAccounts fills the payer spinner, pre-fills the receipt fields from the launching intent
 * and wires the receipt-list button. These views are therefore bound only after the reply arrives.
 */
package com.belmerix.ui;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

import java.util.HashMap;

public class TransferReceiptAccountActivity extends BaseActivity {
    /**
     * Account records from the latest S0092 reply; ReceiptAccountInfoCallback sets them before
     * calling setupAccounts.
     */
    HashMap[] accountInfos;
    protected String[] accountNos;
    Spinner payAccountSpinner;
    EditText receiptAccountEdit;
    EditText receiptNameEdit;
    String bankType = "";
    String mobileNo = "";

    /**
     * The bankType parameter hides the field of the same name, and the parameter is the value that
     * reaches ReceiptListClickListener.
     */
    protected void setupAccounts(HashMap[] accountInfos, String bankType) {
        // accountNos[i] is the accountNo of accountInfos[i], so spinner position i maps back to
        // record i.
        this.accountNos = new String[accountInfos.length];
        for (int i = 0; i < accountInfos.length; i++) {
            accountNos[i] = (String) accountInfos[i].get("accountNo");
        }

        payAccountSpinner = (Spinner) findViewById(R.id.sp_pay_account);

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner,
                accountNos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payAccountSpinner.setAdapter(adapter);

        receiptAccountEdit = (EditText) findViewById(R.id.et_receipt_account);
        receiptNameEdit = (EditText) findViewById(R.id.et_receipt_name);

        String accountNo = getIntent().getStringExtra("accountNo");
        // With no accountNo extra, the field is left empty and given focus so the user can type.
        // The accountName extra only pre-fills its field and never moves focus.
        if (accountNo != null) {
            receiptAccountEdit.setText(accountNo);
        } else {
            receiptAccountEdit.requestFocus();
        }
        String accountName = getIntent().getStringExtra("accountName");
        if (accountName != null) {
            receiptNameEdit.setText(accountName);
        }

        Button btn = (Button) findViewById(R.id.btn_receipt_account);
        btn.setOnClickListener(new ReceiptListClickListener(this, bankType));
    }

    protected void requestAccounts(String bankType) {

        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0092";
        // The request body is a single name/value pair: bodyFields[0][0] holds the field name and
        // bodyFields[0][1] its value.
        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "cardFlag";
        request.bodyFields[0][1] = "1";
        // The bank type given here is carried through the callback and into setupAccounts.
        ReceiptAccountInfoCallback responseCallback = new ReceiptAccountInfoCallback(this, bankType);
        sendBackgroundRequest(request, responseCallback);
    }
}
