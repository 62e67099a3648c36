/*
 * Runs a user-verification screen. The SMS button is bound to an S0090 request that names S1010 as
 * its result service. The right-hand button, through UserCheckPasswordListener, can call
 * submitPassword, which sends S1010 with the password and UserInfo.imsi; the response goes to
 * passwordCallback. A child activity that returns result code 13 has its data forwarded to this
 * screen's caller, and then this screen closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SmsListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;

public class ActivityUserCheck extends BaseActivity {
    String fromPage;
    SmsListener passwordCallback;

    /**
     * The callback is created in the constructor and bound to this instance, so it is ready before
     * onCreate runs.
     */
    public ActivityUserCheck() {
        passwordCallback = new UserCheckCallback(this);
    }

    private void initView() {
        setTitleRes(R.string.LOGIN_USER_CHECK);
        setBackButton();

        findViewById(R.id.layout_main).setBackgroundResource(R.drawable.bg_check);
        Bundle bundle = getIntent().getExtras();
        // Without extras, fromPage becomes "" rather than null; with extras but no "from" key, it
        // is null.
        fromPage = bundle == null ? "" : getIntent().getStringExtra("from");

        Button btnSms = (Button) findViewById(R.id.btn_sms);
        EditText etPassword = (EditText) findViewById(R.id.et_pass);
        setRightButton("验证", new UserCheckPasswordListener(this, etPassword));
        // The request is built once during setup and handed to bindRequestClick, so every tap uses
        // the same field values.
        ActivityHelper.bindRequestClick(this, btnSms, buildCheckRequest());
    }

    private SimpleXmlRequest buildCheckRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0090";
        request.bodyFields = new String[2][2];
        request.bodyFields[0][0] = "resultUrl";
        request.bodyFields[0][1] = "S1010";
        request.bodyFields[1][0] = "signedOriginalMsg";
        request.bodyFields[1][1] = "";
        return request;
    }

    /**
     * Pairs the password with UserInfo.imsi under the "MFM" key; if imsi is unset, that field
     * carries whatever UserInfo holds.
     */
    final void submitPassword(String password) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S1010";
        request.bodyFields = new String[2][2];
        request.bodyFields[0][0] = "password";
        request.bodyFields[0][1] = password;
        request.bodyFields[1][0] = "MFM";
        request.bodyFields[1][1] = UserInfo.imsi;
        sendBackgroundRequest(request, passwordCallback, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 13 passes straight through to this screen's caller with the same data, and
        // any other code keeps this screen open.
        if (resultCode == 13) {
            setResult(13, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user_check);
        initView();
    }
}
