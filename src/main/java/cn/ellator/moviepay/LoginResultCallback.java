/*
 * Handles the login reply by opening the logged-in success screen. It always hides the loading
 * dialog first; a null reply stops there. Otherwise it builds an intent with the logon path from
 * the reply's data, the two session ids stored on the login activity, and the reply itself. It
 * also copies the order and booking extras from the intent that started the login activity.
 */
package cn.ellator.moviepay;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class LoginResultCallback implements SmsListener {
   final LoginActivity loginActivity;

   LoginResultCallback(LoginActivity activity) {
      this.loginActivity = activity;
   }

   @Override
   public void onSms(SmsResponse response) {
      DialogUtil.hideLoading();
      if(response != null) {
         Intent intent = new Intent();
         intent.putExtra("logonType", (String)response.sequenceData.get("logonPath"));
         intent.putExtra("responseCommonInfoSessionIdStr", this.loginActivity.sessionId);
         intent.putExtra("responseShakeHandsSessionIdStr", this.loginActivity.shakeHandsSessionId);
         // The order map that arrived under the key responseCommonInfo is passed on under a
         // different key, ticketOrder.
         intent.putExtra("ticketOrder", this.loginActivity.getIntent().getSerializableExtra("responseCommonInfo"));
         intent.putExtra("responseLoginInfo", response);
         intent.putExtra("map", this.loginActivity.getIntent().getSerializableExtra("map"));
         intent.putExtra("map1", this.loginActivity.getIntent().getSerializableExtra("map1"));
         intent.putExtra("check", this.loginActivity.getIntent().getStringExtra("check"));
         intent.putExtra("date", this.loginActivity.getIntent().getStringExtra("date"));
         intent.putExtra("date1", this.loginActivity.getIntent().getStringExtra("date1"));
         intent.putExtra("allPrince", this.loginActivity.getIntent().getStringExtra("allPrince"));
         intent.putExtra("allPeople", this.loginActivity.getIntent().getStringExtra("allPeople"));
         intent.setClass(this.loginActivity, MovieLoginSuccess.class);
         // Request code 10 lets the login activity tell this screen's result apart when the
         // success screen closes.
         this.loginActivity.startActivityForResult(intent, 10);
      }

   }
}
