/*
 * Edits the shake-transfer settings. It requests the account list with the same S0092 call as the
 * shake screen. loadAccounts then keeps only the accounts of the intent's card type for the
 * spinner and restores the sound and vibration checkboxes from the shared preferences. The amount,
 * payer name and checkbox views are handed to ShakeSettingSubmitListener, which runs when the OK
 * button is pressed.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTransferShakeSetting extends BaseActivity {
    ArrayList accountNos;
    /**
     * Starts at 0, the first spinner entry.
     */
    int selectedIndex = 0;

    private void initView() {
        setTitle2("摇一摇转账设置");
        setBackButton();
        requestCardFlag();
    }

    void loadAccounts(HashMap[] accounts) {
        int count = accounts.length;
        accountNos = new ArrayList();
        String cardType = getIntent().getStringExtra("cardType");
        for (int i = 0; i < count; i++) {
            // A null cardType extra throws here. Comparing from the cardType side means an entry
            // without "accountType" simply fails to match.
            if (cardType.equals(accounts[i].get("accountType"))) {
                accountNos.add((String) accounts[i].get("accountNo"));
            }
        }

        Spinner sp = (Spinner) findViewById(R.id.sp);
        // If no account has the requested type, the spinner is empty.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, accountNos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new ShakeSettingSpinnerListener(this));

        EditText etTransferAmount = (EditText) findViewById(R.id.et_shake_transferAmt);
        DialogUtil.setupAmountInput(etTransferAmount);
        EditText etPayerName = (EditText) findViewById(R.id.et_shake_pay_name);
        CheckBox cbPlaySound = (CheckBox) findViewById(R.id.cb_sound);
        CheckBox cbPlayVibrate = (CheckBox) findViewById(R.id.cb_vibrate);

        // Same file and keys that ActivityTransferShake writes, so the checkboxes show the last
        // saved choice and default to checked.
        SharedPreferences prefs = getSharedPreferences("DEFAULT_RECEIVE_ACCOUNT_FILE", Context.MODE_PRIVATE);
        cbPlaySound.setChecked(prefs.getBoolean("DEFAULT_PLAY_SOUND", true));
        cbPlayVibrate.setChecked(prefs.getBoolean("DEFAULT_PLAY_VIBRATE", true));

        Button btn = (Button) findViewById(R.id.btn_ok);
        ShakeSettingSubmitListener btnClickListener = new ShakeSettingSubmitListener(this, cardType, etTransferAmount, etPayerName, cbPlaySound, cbPlayVibrate);
        btn.setOnClickListener(btnClickListener);
    }

    private void requestCardFlag() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0092";
        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "cardFlag";
        request.bodyFields[0][1] = "7";
        sendBackgroundRequest(request, new ShakeSettingAccountInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferaccount_transfer_shake_setting);

        initView();
    }
}
