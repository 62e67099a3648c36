/*
 * Checks the amount and password on the buy confirmation step, then builds a thirteen-row
 * name/value SimpleXmlRequest for the purchase. The request is sent in the background with a
 * BuyResultCallback. Most values come from the buy activity's intent extras, which the detail
 * screen fills in. The account and password type come from UserInfo statics, and the dividend mode
 * comes from the spinner position. The password field is cleared just before sending.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.model.UserInfo;

import java.lang.reflect.Array;

class BuySubmitClickListener
  implements View.OnClickListener
{
  final ActivityFundSupermarketBuy buyActivity;
  private final EditText amountInput;
  private final EditText passwordInput;
  private final String fundCode;
  /**
   * Dividend mode codes indexed by spinner position, so the array must hold an entry for every
   * item the spinner can show.
   */
  private final String[] divModes;
  private final Spinner divModeSpinner;

  BuySubmitClickListener(ActivityFundSupermarketBuy paramActivityFundSupermarketBuy, EditText paramEditText1, EditText paramEditText2, String paramString, String[] paramArrayOfString, Spinner paramSpinner)
  {
    this.buyActivity = paramActivityFundSupermarketBuy;
    this.amountInput = paramEditText1;
    this.passwordInput = paramEditText2;
    this.fundCode = paramString;
    this.divModes = paramArrayOfString;
    this.divModeSpinner = paramSpinner;
  }

  @Override
  public void onClick(View paramView)
  {
    String str1 = this.amountInput.getText().toString();
    String str2 = this.passwordInput.getText().toString();
    // Applies the same amount rule as the first step. Empty, non-numeric or non-positive input is
    // rejected before the password is looked at, so each click shows at most one message.
    if ((StringUtils.isEmpty(str1)) || (!StringUtils.isNumber(str1)) || (Double.parseDouble(str1) <= 0.0D))
    {
      DialogUtil.showMessage(this.buyActivity, R.string.M_MSG_FUND_CHECK_04);
    }
    else if (StringUtils.isEmpty(str2))
    {
      DialogUtil.showMessage(this.buyActivity, R.string.M_MSG_FUND_CHECK_03);
    }
    else
    {
      SimpleXmlRequest localSimpleXmlRequest = new SimpleXmlRequest();
      // serviceType takes the constructor's string argument, which is separate from the fundCode
      // extra written into row 3.
      localSimpleXmlRequest.serviceType = this.fundCode;
      // Array.newInstance with dimensions {13, 2} yields a String[13][2]. Each row holds a field
      // name at index 0 and its value at index 1, and all 13 rows are filled below.
      localSimpleXmlRequest.bodyFields = ((String[][])Array.newInstance(String.class, new int[] { 13, 2 }));
      localSimpleXmlRequest.bodyFields[0][0] = "currentStep";
      localSimpleXmlRequest.bodyFields[0][1] = "2";
      localSimpleXmlRequest.bodyFields[1][0] = "amount";
      // The request gets the amount after StringUtils.formatAmount, while the raw text str1 is
      // what the callback later displays.
      localSimpleXmlRequest.bodyFields[1][1] = StringUtils.formatAmount(str1);
      localSimpleXmlRequest.bodyFields[2][0] = "currencyType";
      localSimpleXmlRequest.bodyFields[2][1] = "01";
      localSimpleXmlRequest.bodyFields[3][0] = "fundCode";
      localSimpleXmlRequest.bodyFields[3][1] = this.buyActivity.getIntent().getStringExtra("fundCode");
      localSimpleXmlRequest.bodyFields[4][0] = "TACode";
      localSimpleXmlRequest.bodyFields[4][1] = this.buyActivity.getIntent().getStringExtra("TACode");
      localSimpleXmlRequest.bodyFields[5][0] = "accountNo";
      localSimpleXmlRequest.bodyFields[5][1] = UserInfo.sessionToken;
      localSimpleXmlRequest.bodyFields[6][0] = "fundName";
      localSimpleXmlRequest.bodyFields[6][1] = this.buyActivity.getIntent().getStringExtra("fundName");
      localSimpleXmlRequest.bodyFields[7][0] = "password";
      // The password is read from the field again rather than reusing str2. Both hold the same
      // text, since nothing changes the field between the two reads.
      localSimpleXmlRequest.bodyFields[7][1] = this.passwordInput.getText().toString();
      localSimpleXmlRequest.bodyFields[8][0] = "passwordType";
      localSimpleXmlRequest.bodyFields[8][1] = UserInfo.getUserType();
      localSimpleXmlRequest.bodyFields[9][0] = "riskLevel";
      localSimpleXmlRequest.bodyFields[9][1] = this.buyActivity.getIntent().getStringExtra("riskLevel");
      localSimpleXmlRequest.bodyFields[10][0] = "custRiskLevel";
      localSimpleXmlRequest.bodyFields[10][1] = this.buyActivity.getIntent().getStringExtra("custRiskLevel");
      localSimpleXmlRequest.bodyFields[11][0] = "divMode";
      // The spinner position indexes divModes directly, so the spinner must have a selection whose
      // position exists in divModes.
      localSimpleXmlRequest.bodyFields[11][1] = this.divModes[this.divModeSpinner.getSelectedItemPosition()];
      localSimpleXmlRequest.bodyFields[12][0] = "isModify";
      localSimpleXmlRequest.bodyFields[12][1] = "0";
      // The field is cleared only after its value is in the request and before the request goes
      // out, so a retry needs the password typed again.
      this.passwordInput.setText("");
      // The raw amount str1 is handed to the callback for the success screen.
      this.buyActivity.sendBackgroundRequest(localSimpleXmlRequest, new BuyResultCallback(this, str1), false);
    }
  }
}
