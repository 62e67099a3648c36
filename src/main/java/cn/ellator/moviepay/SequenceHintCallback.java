/*
 * Shows the transaction sequence from a reply as the hint of the success screen's password field,
 * with a label in front. For example, sequence 123 gives the label followed by 123. A reply with
 * data but no sequence sets the hint to an empty string, replacing any earlier hint. A reply
 * without data changes nothing.
 */
package cn.ellator.moviepay;

import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.Map;

class SequenceHintCallback implements SmsListener {
   final MovieLoginSuccess successActivity;

   SequenceHintCallback(MovieLoginSuccess activity) {
      this.successActivity = activity;
   }

   @Override
   public void onSms(SmsResponse response) {
      DialogUtil.hideLoading();
      if(response != null && response.sequenceData != null) {
         Map data = response.sequenceData;
         String sequence = (String)data.get("sequence");
         EditText passwordField = (EditText)this.successActivity.findViewById(R.id.et_pass);
         String hint = "";
         if(sequence != null) {
            hint = "交易序列号:" + sequence;
         }

         System.out.println("<====>" + hint + "<====>");
         passwordField.setHint(hint);
      }

   }
}
