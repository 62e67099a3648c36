/*
 * Manages credit cards. On creation it requests the card list. showCards fills a card spinner with
 * each card's accountNo, wires two tabs that switch between a left and a right layout, and sets up
 * three password inputs with a submit button. showSendType turns a statement delivery code into
 * display text and wires the bill and email buttons for the given card. changePassword sends the
 * old, new and confirm values, and its reply goes to the listener field. When a child screen
 * returns result code 12, the card list is requested again.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 信用卡管家业务
 * 
 * */
public class ActivityCreditManager extends BaseActivity {
	
	boolean enabled = true;
	
	/**
	 * Holds the text last set by showSendType; it stays empty until the first call.
	 */
	String sendTypeText = "";

	private SmsListener listener = new ManagerPassCallback(this);

	private void initViews() {
		setTitleRes(R.string.CREDIT_MANAGER);
		setBackButton();
		requestCards();
	}
	
	void showSendType(String result,String creditNo){
		TextView tv_sendtype = (TextView) findViewById(R.id.tv_sendtype);
		// EM, LM, LT and NO each have their own label; any other code, including null, gets the
		// same label as NO.
		if ("EM".equals(result))// 电子账单
			sendTypeText = "电子账单";
		else if ("LM".equals(result))// 电子账单+纸质账单
			sendTypeText = "电子账单+纸质账单";
		else if ("LT".equals(result))// 纸质账单
			sendTypeText = "纸质账单";
		else if ("NO".equals(result))// 不寄送账单和其他
			sendTypeText = "不寄送账单和其他";
		else
			sendTypeText = "不寄送账单和其他";
		tv_sendtype.setText(sendTypeText);
		
		Button btn_bill = (Button) findViewById(R.id.btn_bill);
		// The bill button is visible for every code except EM, unknown codes included.
		if (!"EM".equals(result))
			btn_bill.setVisibility(View.VISIBLE);
		else
			btn_bill.setVisibility(View.GONE);
		// Listeners are replaced on every call, so a click uses the creditNo from the latest call.
		btn_bill.setOnClickListener(new SendTypeClick(this,creditNo));

		Button btn_email = (Button) findViewById(R.id.btn_email);
		btn_email.setOnClickListener(new EmailSendClick(this,creditNo));
		
	}
	
	final void changePassword(String creditNo,String old,String newpass,String confirm){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090101";
		// The four values are sent exactly as passed, in this field order.
		request.bodyFields = new String[][] {
				{ "cardNo", creditNo },
				{ "oldPassword", old },
				{ "newPassword", newpass },
				{ "passwordNewConfirm", confirm }

		};
		sendBackgroundRequest(request, listener);
	}
	
	void showCards(HashMap[] cards){
		LinearLayout layout_left= (LinearLayout) findViewById(R.id.layout_left);
		LinearLayout layout_right = (LinearLayout) findViewById(R.id.layout_right);
		Button btn_tab_left = (Button) findViewById(R.id.btn_tab_left);
		Button btn_tab_right = (Button) findViewById(R.id.btn_tab_right);
		ArrayList<String> creditNos = new ArrayList<String>();
		for (int i = 0; i < cards.length; i++) {
			// creditNos is built in array order, so spinner position i matches cards[i]; the
			// select and right-tab listeners receive both.
			creditNos.add((String) cards[i].get("accountNo"));
		}
		Spinner spinner = (Spinner) findViewById(R.id.sp_creditno);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner, creditNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);// 设置信用卡下拉框
		spinner.setOnItemSelectedListener(new PeriodSelectListener2(this,cards,creditNos));

		btn_tab_left.setOnClickListener(new LeftTabClickListener(this,btn_tab_left,btn_tab_right,layout_left,layout_right));
		btn_tab_right.setOnClickListener(new RightTabClickListener2(this,btn_tab_left,btn_tab_right,layout_left,layout_right,cards,spinner,creditNos));
		
		
		EditText et_oldpass = (EditText) findViewById(R.id.et_oldpass);
		// Each of the three password fields is bound to ActivityHelper.bindKeyboardHide with this
		// activity.
		ActivityHelper.bindKeyboardHide(this, et_oldpass);
		EditText et_newpass = (EditText) findViewById(R.id.et_newpass);
		ActivityHelper.bindKeyboardHide(this, et_newpass);
		EditText et_checkpass = (EditText) findViewById(R.id.et_checkpass);
		ActivityHelper.bindKeyboardHide(this, et_checkpass);
		
		Button btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new PasswordChangeClick(this,et_oldpass,et_newpass,et_checkpass,creditNos,spinner));
	}
	
	/**
	 * Looks the three inputs up again by the same ids that showCards uses, rather than keeping
	 * references.
	 */
	final void clearPasswordInputs(){
		EditText et_oldpass = (EditText) findViewById(R.id.et_oldpass);
		EditText et_newpass = (EditText) findViewById(R.id.et_newpass);
		EditText et_checkpass = (EditText) findViewById(R.id.et_checkpass);
		et_oldpass.setText("");
		et_newpass.setText("");
		et_checkpass.setText("");
	}
	
	private void requestCards(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090106";
		sendBackgroundRequest(request, new CardListCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the current list as it is.
		if(resultCode == 12){
			requestCards();//重新请求
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_manager);
		initViews();
	}

}
