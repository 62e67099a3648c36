/*
 * Shows the buy screen for a fund. The fundState extra chooses between subscription and purchase,
 * which sets the title and the service code. Fund fields come from intent extras, and a
 * dividend-mode spinner is filled from a list cached in NApplication.valueMap. The SMS and submit
 * buttons get listeners; the submit listener receives the inputs, the service code and the
 * dividend codes lined up with the spinner. buildRequest packs an amount and the fund's identity
 * into an S0090 request. When a child screen returns result 12, this screen returns 12 and closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;

/**
 * 基金超市认购申购
 */
public class ActivityFundSupermarketBuy extends BaseActivity {

	/**
	 * On result code 12 this screen passes 12 to its own caller and finishes, so a chain of
	 * screens with this handler closes one after another; any other result leaves it open.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if(arg1==12){
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket_buy);
		initView();
	}
	
	private void initView() {
		//fundState为1表示认购，否则为申购
		String fundState=getIntent().getStringExtra("fundState");
		// Only "1" means subscription; any other value, including a missing extra (null), is
		// treated as purchase.
		boolean purchase= "1".equals(fundState)?false:true;
		if(purchase){
			setTitleRes(R.string.FUND_SUPERMARKET_BUY);//申购
		}else{
			setTitleRes(R.string.FUND_SUPERMARKET_SUB);//认购
		}
		// The submit listener gets this code: FP0608 for purchase, FP0601 for subscription.
		final String serviceCode= purchase?"FP0608":"FP0601";
		setBackButton();
		final TextView tvFundName = (TextView) findViewById(R.id.tv_fund_name);
		final TextView tvFundCode = (TextView) findViewById(R.id.tv_fund_code);
		final TextView tvFundType = (TextView) findViewById(R.id.tv_fund_type);
		final TextView tvUnitNetValue = (TextView) findViewById(R.id.tv_unit_net_value);
		final TextView tvFundCorp = (TextView) findViewById(R.id.tv_fund_corp);
		tvFundName.setText(getIntent().getStringExtra("fundName"));
		tvFundCode.setText(getIntent().getStringExtra("fundCode"));
		tvFundType.setText(getIntent().getStringExtra("fundType"));
		tvUnitNetValue.setText(getIntent().getStringExtra("unitNetValue"));
		tvFundCorp.setText(getIntent().getStringExtra("fundCorp"));
		final EditText etAmount = (EditText) findViewById(R.id.et_amount);
		final EditText etPass = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		Button btnSms = (Button) findViewById(R.id.btn_sms);
		btnSms.setOnClickListener(new BuyAmountClickListener(this, etAmount, btnSms));
		ActivityHelper.setupPayPasswordPrompt(this, etPass, btnSms);
		/*************分红模式*************/
		Spinner spinner = (Spinner) findViewById(R.id.sp);
		// Precondition: an ArrayList of AccountRecord must already be stored under
		// "FP0608|divMode", whichever mode is active; listdiv.size() is called without a null
		// check.
		ArrayList<AccountRecord> listdiv = (ArrayList<AccountRecord>) NApplication.valueMap.get("FP0608|divMode");
		// These are parallel arrays with display names in divMode and codes in divModeCode, so
		// spinner position i maps to divModeCode[i].
		final String[] divMode = new String[listdiv.size()];
		final String[] tempDivModeCode = new String[listdiv.size()];
		// divModeCode is the same array object as tempDivModeCode, so the swaps below reach the
		// array passed to the submit listener.
		String[] divModeCode=tempDivModeCode;
		for(int i=0;i<divMode.length;i++){
			divMode[i]=listdiv.get(i).accountName;
			divModeCode[i]=listdiv.get(i).accountNo;
		}
		// Moves the first entry whose code is "1" to index 0 so the spinner starts on it, swapping
		// names and codes together to keep them aligned. For example, codes ["0","1"] with names
		// ["A","B"] become ["1","0"] and ["B","A"]. With one entry, or no "1" code, the order
		// stays as is.
		if(divMode.length>1 && !("1".equals(divModeCode[0]))){//若第一个不是默认，交换位置
			for(int i=0;i<divModeCode.length;i++){
				if("1".equals(divModeCode[i])){
					String temp=divModeCode[i];
					divModeCode[i]=divModeCode[0];
					divModeCode[0]=temp;
					temp=divMode[i];
					divMode[i]=divMode[0];
					divMode[0]=temp;
					break;
				}
			}
		}
		ArrayAdapter<String> adapten = new ArrayAdapter<String>(this,R.layout.spinner, divMode);
		adapten.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapten);
		/*************分红模式*************/
		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		// The listener gets both the spinner and divModeCode so it can turn the selected position
		// into a dividend code.
		btnSubmit.setOnClickListener(new BuySubmitClickListener(this, etAmount, etPass, serviceCode, divModeCode, spinner));
	}
	
	/**
	 * Builds a two-field S0090 request whose resultUrl is FP0608 in both modes.
	 */
	final SimpleXmlRequest buildRequest(final String amount) {
		SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		xmlRequest.serviceType = "S0090";
		xmlRequest.bodyFields = new String[2][2];
		xmlRequest.bodyFields[0][0] = "resultUrl";
		xmlRequest.bodyFields[0][1] = "FP0608";

		xmlRequest.bodyFields[1][0] = "signedOriginalMsg";
		// The signed text joins key=value pairs with no separator, giving for example
		// "accountNo=<token>amount=<formatted>fundCode=<code>fundName=<name>". The amount is
		// passed through StringUtils.formatAmount first.
		xmlRequest.bodyFields[1][1] = ("accountNo=" + UserInfo.sessionToken) + ("amount=" + StringUtils.formatAmount(amount)) + ("fundCode=" + getIntent().getStringExtra("fundCode")) + ("fundName=" + getIntent().getStringExtra("fundName"));
		return xmlRequest;
	}
}
