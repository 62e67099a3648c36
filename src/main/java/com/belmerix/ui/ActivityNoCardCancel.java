/*
 * Shows an existing appointment, all taken from the starting intent's extras, and passes the same
 * Bundle to NoCardCancelClickListener for the OK button.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;

public class ActivityNoCardCancel extends BaseActivity {
   SmsListener queryCallback = new NoCardCancelResultListener(this);

   private void initPage() {
      this.setTitleRes(R.string.NOCARD);
      this.setBackButton();
      TextView tv_account = (TextView)this.findViewById(R.id.tv_account);
      TextView tv_phone = (TextView)this.findViewById(R.id.tv_phone);
      TextView tv_appointment_amount = (TextView)this.findViewById(R.id.tv_appointment_amount);
      TextView tv_appointment_number = (TextView)this.findViewById(R.id.tv_appointment_number);
      TextView tv_available_amount = (TextView)this.findViewById(R.id.tv_available_amount);
      // getExtras returns null when the intent carries no extras, and the first getString below
      // would then throw, so callers must supply the Bundle. A missing key only yields null text.
      Bundle extra = this.getIntent().getExtras();
      tv_account.setText(extra.getString("cardNo"));
      tv_phone.setText(extra.getString("mobileNo"));
      // Both amount views are formatted with StringUtils.formatAmountWithCommas from the same
      // avilableAmt extra.
      tv_appointment_amount.setText(StringUtils.formatAmountWithCommas(extra.getString("avilableAmt")));
      tv_appointment_number.setText(extra.getString("bookingNo"));
      tv_available_amount.setText(StringUtils.formatAmountWithCommas(extra.getString("avilableAmt")));
      Button btnOK = (Button)this.findViewById(R.id.btn_ok);
      btnOK.setOnClickListener(new NoCardCancelClickListener(this, extra));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.no_card_atm_cancel_appointment);
      this.initPage();
   }
}
