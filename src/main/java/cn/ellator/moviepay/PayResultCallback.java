/*
 * Handles the payment reply on the success screen, after first hiding the loading dialog. When the
 * reply has data, it opens the pay-result screen by intent action. SUCCESS is set to Y when
 * tranResult equals "0", and to N otherwise, including when tranResult is absent. It then sets
 * result 12 and finishes the success screen. A null reply or one without data shows a
 * payment-failed message.
 */
package cn.ellator.moviepay;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.Map;

class PayResultCallback implements SmsListener {
   final MovieLoginSuccess successActivity;

   PayResultCallback(MovieLoginSuccess activity) {
      this.successActivity = activity;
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

         this.successActivity.startActivity(intent);
         this.successActivity.setResult(12);
         this.successActivity.finish();
      } else {
         DialogUtil.hideLoading();
         DialogUtil.showMessage(this.successActivity, "支付失败");
      }

   }
}
