/*
 * Confirms and submits a ShengFuTong payment built from the extras set by
 * ActivityPayInTime.validateAndOpenShengFuTong. onCreate sends an FP05051 query carrying thirteen
 * of those extras, and FeeQueryCallback receives the reply. showPaymentDetails shows the bill,
 * lists the accountNos in a spinner, binds the SMS button to an S0090 sign request and hands the
 * OK button to PayConfirmClickListener. submitPayment sends the same thirteen extras, plus the
 * account, amounts, password and order numbers, as FP05011. A child result of 12 closes this
 * screen.
 */
package com.belmerix.ui.personal.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPayInTimeShengFuTongConfirm extends BaseActivity {

  /**
   * Builds an S0090 request whose resultUrl names FP05011 and whose signedOriginalMsg joins
   * key=value pairs with no separator; the second parameter goes under accBalance. For example,
   * ("6222", "10.00", "0", "10.00", "000003") gives
   * payAccount=6222accBalance=10.00balance=0totalAmount=10.00feeType=000003.
   */
  private SimpleXmlRequest buildSignRequest(String accountId,
      String feeAmount, String balance, String totalAmount,
      String feeTypeCode) {
    SimpleXmlRequest request = new SimpleXmlRequest();
    request.serviceType = "S0090";
    StringBuffer sb = new StringBuffer();
    request.bodyFields = new String[2][2];
    request.bodyFields[0][0] = "resultUrl";
    request.bodyFields[0][1] = "FP05011";
    request.bodyFields[1][0] = "signedOriginalMsg";
    request.bodyFields[1][1] = "payAccount=" + accountId + "accBalance="
        + feeAmount + "balance=" + balance + "totalAmount=" + totalAmount
        + "feeType=" + feeTypeCode;
    return request;
  }

  /**
   * Until the fee reply arrives, only the title and the back button are set; the form views are
   * filled later.
   */
  private void setupPage() {
    setTitle2("实时缴费");
    setBackButton();
    queryConfirmInfo();
  }

  /**
   * Fields 0 to 12 repeat the FP05051 query's fields in the same order. The remaining fields come
   * from the parameters, except feeType, which repeats the payItem extra, and passwordType, which
   * comes from UserInfo.getUserType(). amount fills both totalAmount and amount, so the two always
   * match. Adding a field means raising the array size of 24.
   */
  final void submitPayment(String payAccount, String accBalance,
      String amount, String password, String balance,
      String orderFlowNo, String orderId) {
    SimpleXmlRequest request = new SimpleXmlRequest();
    request.serviceType = "FP05011";
    request.bodyFields = new String[24][2];
    request.bodyFields[0][0] = "orgCode";
    request.bodyFields[0][1] = getIntent().getStringExtra("orgCode");
    request.bodyFields[1][0] = "payItem";
    request.bodyFields[1][1] = getIntent().getStringExtra("payItem");
    request.bodyFields[2][0] = "addPayBook";
    request.bodyFields[2][1] = getIntent().getStringExtra("addPayBook");
    request.bodyFields[3][0] = "wayId";
    request.bodyFields[3][1] = getIntent().getStringExtra("wayId");
    request.bodyFields[4][0] = "customerId";
    request.bodyFields[4][1] = getIntent().getStringExtra("customerId");
    request.bodyFields[5][0] = "corpName";
    request.bodyFields[5][1] = getIntent().getStringExtra("corpName");
    request.bodyFields[6][0] = "mobileNo";
    request.bodyFields[6][1] = getIntent().getStringExtra("mobileNo");
    request.bodyFields[7][0] = "wayName";
    request.bodyFields[7][1] = getIntent().getStringExtra("wayName");
    request.bodyFields[8][0] = "provinceName";
    request.bodyFields[8][1] = getIntent().getStringExtra("provinceName");
    request.bodyFields[9][0] = "channelType";
    request.bodyFields[9][1] = getIntent().getStringExtra("channelType");
    request.bodyFields[10][0] = "orgID";
    request.bodyFields[10][1] = getIntent().getStringExtra("orgID");
    request.bodyFields[11][0] = "cityName";
    request.bodyFields[11][1] = getIntent().getStringExtra("cityName");
    request.bodyFields[12][0] = "cityCode";
    request.bodyFields[12][1] = getIntent().getStringExtra("cityCode");
    request.bodyFields[13][0] = "payAccount";
    request.bodyFields[13][1] = payAccount;
    request.bodyFields[14][0] = "accBalance";
    request.bodyFields[14][1] = accBalance;
    request.bodyFields[15][0] = "totalAmount";
    request.bodyFields[15][1] = amount;
    request.bodyFields[16][0] = "feeType";
    request.bodyFields[16][1] = getIntent().getStringExtra("payItem");
    request.bodyFields[17][0] = "amount";
    request.bodyFields[17][1] = amount;
    request.bodyFields[18][0] = "provinceCode";
    request.bodyFields[18][1] = getIntent().getStringExtra("provinceCode");
    request.bodyFields[19][0] = "password";
    request.bodyFields[19][1] = password;
    request.bodyFields[20][0] = "passwordType";
    request.bodyFields[20][1] = UserInfo.getUserType();
    request.bodyFields[21][0] = "balance";
    request.bodyFields[21][1] = balance;
    request.bodyFields[22][0] = "orderFlowNo";
    request.bodyFields[22][1] = orderFlowNo;
    request.bodyFields[23][0] = "orderId";
    request.bodyFields[23][1] = orderId;
    sendRequest(request, new PaySuccessCallback(this), false);
  }

  /**
   * Fills the confirm form from the fee reply's detailMap, formatting balance and amount with
   * StringUtils.formatAmountWithCommas, and from the intent extras. The way name becomes the label
   * beside the customer number; for example, 合同号 is shown as 合同号:.
   */
  void showPaymentDetails(final HashMap detailMap) {
    TextView payItemView = (TextView) findViewById(R.id.tv_pay_item);
    TextView corpNameView = (TextView) findViewById(R.id.tv_corp_name);
    TextView wayNameTitle = (TextView) findViewById(R.id.tv_way_name_title);
    TextView wayNameView = (TextView) findViewById(R.id.tv_way_name);
    TextView amountView = (TextView) findViewById(R.id.tv_bill_amount);
    TextView balanceView = (TextView) findViewById(R.id.tv_bill_balance);
    payItemView.setText(getIntent().getStringExtra("payItem"));
    corpNameView.setText(getIntent().getStringExtra("corpName"));
    wayNameTitle.setText(getIntent().getStringExtra("wayName") + ":");
    wayNameView.setText(getIntent().getStringExtra("customerId"));
    balanceView.setText(StringUtils.formatAmountWithCommas(
        (String) detailMap.get("balance")));
    amountView.setText(StringUtils.formatAmountWithCommas(
        (String) detailMap.get("amount")));
    Spinner accountSpinner = (Spinner) findViewById(R.id.sp_account);
    final ArrayList accountList = getIntent().getStringArrayListExtra(
        "accountNos");
    // The spinner shows the accountNos extra in list order, and the same list and spinner go to
    // PayConfirmClickListener, so a spinner position indexes that list.
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, accountList);
    adapter.setDropDownViewResource(
        android.R.layout.simple_spinner_dropdown_item);
    accountSpinner.setAdapter(adapter);
    Button smsButton = (Button) findViewById(R.id.btn_sms);
    EditText passwordInput = (EditText) findViewById(R.id.et_pass);
    ActivityHelper.bindKeyboardHide(this, passwordInput);
    // The sign request is built here, using the account selected at this moment (position 0
    // right after setAdapter), and its message follows later spinner selections. An empty account
    // list gives position -1, and get(-1) throws.
    final SimpleXmlRequest signRequest =
        buildSignRequest((String) accountList.get(
            accountSpinner.getSelectedItemPosition()),
            (String) detailMap.get("amount"),
            (String) detailMap.get("balance"),
            (String) detailMap.get("amount"),
            getIntent().getStringExtra("payItem"));
    // The SMS button keeps this single request object, which the listener below updates in place.
    ActivityHelper.bindRequestClick(this, smsButton, signRequest);
    accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only signedOriginalMsg is copied from a freshly built request; amount again fills both
        // accBalance and totalAmount, as in the first build.
        signRequest.bodyFields[1][1] = buildSignRequest((String) accountList.get(position),
            (String) detailMap.get("amount"), (String) detailMap.get("balance"),
            (String) detailMap.get("amount"),
            getIntent().getStringExtra("payItem")).bodyFields[1][1];
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    ActivityHelper.setupPayPasswordPrompt(this, passwordInput, smsButton);
    Button okButton = (Button) findViewById(R.id.btn_ok);
    okButton.setOnClickListener(new PayConfirmClickListener(this, passwordInput,
        accountList, accountSpinner, detailMap));
  }

  /**
   * Sends thirteen extras as name/value pairs, each under the key it arrived with; a missing extra
   * leaves a null value in its pair.
   */
  private void queryConfirmInfo() {
    SimpleXmlRequest request = new SimpleXmlRequest();
    request.serviceType = "FP05051";
    request.bodyFields = new String[13][2];
    request.bodyFields[0][0] = "orgCode";
    request.bodyFields[0][1] = getIntent().getStringExtra("orgCode");
    request.bodyFields[1][0] = "payItem";
    request.bodyFields[1][1] = getIntent().getStringExtra("payItem");
    request.bodyFields[2][0] = "addPayBook";
    request.bodyFields[2][1] = getIntent().getStringExtra("addPayBook");
    request.bodyFields[3][0] = "wayId";
    request.bodyFields[3][1] = getIntent().getStringExtra("wayId");
    request.bodyFields[4][0] = "customerId";
    request.bodyFields[4][1] = getIntent().getStringExtra("customerId");
    request.bodyFields[5][0] = "corpName";
    request.bodyFields[5][1] = getIntent().getStringExtra("corpName");
    request.bodyFields[6][0] = "mobileNo";
    request.bodyFields[6][1] = getIntent().getStringExtra("mobileNo");
    request.bodyFields[7][0] = "wayName";
    request.bodyFields[7][1] = getIntent().getStringExtra("wayName");
    request.bodyFields[8][0] = "provinceName";
    request.bodyFields[8][1] = getIntent().getStringExtra("provinceName");
    request.bodyFields[9][0] = "channelType";
    request.bodyFields[9][1] = getIntent().getStringExtra("channelType");
    request.bodyFields[10][0] = "orgID";
    request.bodyFields[10][1] = getIntent().getStringExtra("orgID");
    request.bodyFields[11][0] = "cityName";
    request.bodyFields[11][1] = getIntent().getStringExtra("cityName");
    request.bodyFields[12][0] = "cityCode";
    request.bodyFields[12][1] = getIntent().getStringExtra("cityCode");
    sendBackgroundRequest(request, new FeeQueryCallback(this));
  }

  /**
   * Only result 12 closes this screen; any other result leaves it open.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 12) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_intime_confirm_shengfutong);
    setupPage();
  }
}
