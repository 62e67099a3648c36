/*
 * Handles the purchase-success reply by hiding the loading dialog and logging a success line. The
 * reply itself, even if null, is not read.
 */
package cn.ellator.moviepay;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class TicketSuccessCallback implements SmsListener {
   final MovieLoginSuccess successActivity;

   TicketSuccessCallback(MovieLoginSuccess activity) {
      this.successActivity = activity;
   }

   @Override
   public void onSms(SmsResponse response) {
      DialogUtil.hideLoading();
      System.out.println("<<---------->>购票成功<<------------->>");
   }
}
