/*
 * Checks the payment form on the movie login screen before submitting. In card logon mode the CVV
 * and expiry fields must both be non-empty. In every mode the dynamic password must be non-empty.
 * The first empty field gets its own prompt and ends the click. Otherwise the payment is submitted
 * with the card number last chosen in MovieSpinnerListener and the three field values.
 */
package cn.ellator.moviepay;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class MovieLoginSubmitListener implements View.OnClickListener {
   final ActivityMovieLogin loginActivity;
   private final EditText cvvField;
   private final EditText expiryField;
   private final EditText dynamicPasswordField;

   MovieLoginSubmitListener(ActivityMovieLogin activity, EditText cvvField, EditText expiryField, EditText dynamicPasswordField) {
      this.loginActivity = activity;
      this.cvvField = cvvField;
      this.expiryField = expiryField;
      this.dynamicPasswordField = dynamicPasswordField;
   }

   @Override
   public void onClick(View view) {
      if(this.loginActivity.isCardLogon() && StringUtils.isEmpty(this.cvvField.getText().toString())) {
         DialogUtil.showMessage(this.loginActivity, "请输入卡校验码");
      } else if(this.loginActivity.isCardLogon() && StringUtils.isEmpty(this.expiryField.getText().toString())) {
         DialogUtil.showMessage(this.loginActivity, "请输入卡有效期");
      } else if(StringUtils.isEmpty(this.dynamicPasswordField.getText().toString())) {
         DialogUtil.showMessage(this.loginActivity, "请输入动态密码");
      } else {
         // The CVV and expiry strings are sent even outside card logon mode, where they may be
         // empty.
         this.loginActivity.submitPayment(this.loginActivity.cardNo, this.dynamicPasswordField.getText().toString(), this.cvvField.getText().toString(), this.expiryField.getText().toString());
      }
   }
}
