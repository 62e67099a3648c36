/*
 * Checks the payment form on the logged-in success screen before paying. When that screen is in
 * card logon mode, the CVV and expiry fields must be filled. The dynamic password must be filled
 * in every mode. Each empty field gets its own prompt and ends the click. Once all checks pass, it
 * submits the movie payment with the amountText picked through SuccessSpinnerListener and the
 * three field values.
 */
package cn.ellator.moviepay;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class MoviePayClickListener implements View.OnClickListener {
   final MovieLoginSuccess successActivity;
   private final EditText cvvField;
   private final EditText expiryField;
   private final EditText dynamicPasswordField;

   MoviePayClickListener(MovieLoginSuccess activity, EditText cvvField, EditText expiryField, EditText dynamicPasswordField) {
      this.successActivity = activity;
      this.cvvField = cvvField;
      this.expiryField = expiryField;
      this.dynamicPasswordField = dynamicPasswordField;
   }

   @Override
   public void onClick(View view) {
      if(this.successActivity.isCardLogonMovie() && StringUtils.isEmpty(this.cvvField.getText().toString())) {
         DialogUtil.showMessage(this.successActivity, "请输入卡校验码");
      } else if(this.successActivity.isCardLogonMovie() && StringUtils.isEmpty(this.expiryField.getText().toString())) {
         DialogUtil.showMessage(this.successActivity, "请输入卡有效期");
      } else if(StringUtils.isEmpty(this.dynamicPasswordField.getText().toString())) {
         DialogUtil.showMessage(this.successActivity, "请输入动态密码");
      } else {
         // Outside card logon mode, the CVV and expiry strings are still passed and may be empty.
         this.successActivity.submitMoviePayment(this.successActivity.amountText, this.dynamicPasswordField.getText().toString(), this.cvvField.getText().toString(), this.expiryField.getText().toString());
      }
   }
}
