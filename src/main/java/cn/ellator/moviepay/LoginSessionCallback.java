/*
 * Handles the first login reply. When the reply carries data, it stores the reply's sessionId on
 * the login activity. It then requests pre-login with the username and password currently in the
 * form's fields, and hides the loading dialog afterwards. A null reply, or one without data, does
 * nothing, and the dialog is not hidden.
 */
package cn.ellator.moviepay;

import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.Map;

class LoginSessionCallback implements SmsListener {
   final LoginActivity loginActivity;

   LoginSessionCallback(LoginActivity activity) {
      this.loginActivity = activity;
   }

   @Override
   public void onSms(SmsResponse response) {
      if(response != null && response.sequenceData != null) {
         Map data = response.sequenceData;
         EditText usernameField = (EditText)this.loginActivity.findViewById(R.id.et_username);
         EditText passwordField = (EditText)this.loginActivity.findViewById(R.id.et_pass);
         this.loginActivity.sessionId = (String)data.get("sessionId");
         this.loginActivity.requestPreLogin(usernameField.getText().toString(), passwordField.getText().toString());
         DialogUtil.hideLoading();
      }

   }
}
