/*
 * Handles the payment reply on the movie login screen, after first hiding the loading dialog. When
 * the reply has data, it opens the pay-result screen by intent action. SUCCESS is set to Y only
 * when tranResult is exactly "0", and to N for any other value, including a missing one. It then
 * sets result 12 and finishes the login screen. A null reply or one without data shows a
 * payment-failed message instead.
 */
package cn.ellator.moviepay;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.Map;

class MoviePayResultListener implements SmsListener {
   final ActivityMovieLogin loginActivity;

   MoviePayResultListener(ActivityMovieLogin activity) {
      this.loginActivity = activity;
   }

   @Override
   public void onSms(SmsResponse response) {
      DialogUtil.hideLoading();
      if(response != null && response.sequenceData != null) {
         Map data = response.sequenceData;
         String tranResult = (String)data.get("tranResult");
         String flowNo = (String)data.get("flowNo");
         Intent intent = new Intent("cn.ellator.film.action.payresult");
         if("0".equals(tranResult)) {
            intent.putExtra("SUCCESS", "Y");
         } else {
            intent.putExtra("SUCCESS", "N");
         }

         this.loginActivity.startActivity(intent);
         this.loginActivity.setResult(12);
         this.loginActivity.finish();
      } else {
         DialogUtil.hideLoading();
         DialogUtil.showMessage(this.loginActivity, "支付失败");
      }

   }
}
