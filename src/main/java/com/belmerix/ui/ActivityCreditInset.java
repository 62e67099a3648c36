/*
 * Runs a credit-card repayment screen: on creation it builds the slide-out menu and asks for card
 * data, and the callback fields then fill two wheels, debit cards on the left and credit cards on
 * the right. A repayment takes two calls, a signing request from buildSignRequest tied to the
 * transfer service, then requestTransfer with the dynamic password; resetForm returns the inputs
 * to their start state. The three SmsListener fields each hold this activity and receive the
 * replies of requestCardFlag, queryDetails and requestTransfer in that order. showCreditFromIntent
 * replaces showRightWheel when a single card arrives in the intent.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCreditInset extends BaseActivity {
	SmsListener cardFlagCallback = new CreditInsetAccountCallback(this);
	SmsListener detailCallback = new CreditInsetRecAccountCallback(this);
	SmsListener transferCallback = new CreditInsetResultCallback(this);
	/**
	 * 左侧（付款借记卡）卡号模拟转轮
	 */
	WheelView leftWheel;
	/**
	 * 右侧（收款信用卡）卡号模拟转轮
	 */
	WheelView rightWheel;
	/**
	 * Each item is a map with "title" and "content" keys, the shape both wheel methods hand to
	 * ListWheelAdapter.
	 */
	List leftItems;
	List rightItems;
	
	final SimpleXmlRequest buildSignRequest(String payAccount,String recAccountName,String recAccount,String transferAmt)
	{
		SimpleXmlRequest request=new SimpleXmlRequest();
		
		request.serviceType="S0090";
		request.bodyFields=new String[2][2];
		
		StringBuffer srcStr = new StringBuffer();
		// Pairs are joined with no separator in the order payAccount, recAccountName, recAccount,
		// transferAmt; the amount goes through formatAmount, as in requestTransfer, so the signed
		// text and the sent amount are formatted alike.
		srcStr.append("payAccount=")
			.append(payAccount)
			.append("recAccountName=")
			.append(recAccountName)
			.append("recAccount=")
			.append(recAccount)
			.append("transferAmt=")
			.append(StringUtils.formatAmount(transferAmt));
		
		request.bodyFields[0][0]="resultUrl";
		// resultUrl holds the service type that requestTransfer sends.
		request.bodyFields[0][1]="FP090302";
		request.bodyFields[1][0]="signedOriginalMsg";
		request.bodyFields[1][1]=srcStr.toString();
		
		return request;
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		setTitleRes(R.string.CREDIT_INSET);
		setBackButton();
		ActivityHelper.showAccountTitles(this);
		initSlidingDrawer();
		requestCardFlag();
	}
	/**
	 * 手工还款
	 */
	final void requestTransfer(String payAccount,String currencyType,String recAccount,String recAccountName,String transferAmt,  String password) {
		
		
		
		SimpleXmlRequest request=new SimpleXmlRequest();
		
		request.serviceType="FP090302";
		request.bodyFields=new String[6][2];
		
		request.bodyFields[0][0]="payAccount";
		request.bodyFields[0][1]=payAccount;
		
		request.bodyFields[1][0]="currencyType";
		// The currency display name is looked up under "FP090302|currencyType" and the entry's
		// accountNo is sent as the code; when no entry matches, "01" is sent instead.
		AccountRecord record=DictionaryStore.findEntryByValue("FP090302|currencyType",currencyType);
		String currencyTypeValue=record==null?"01":record.accountNo;
		request.bodyFields[1][1]=currencyTypeValue;
		
		request.bodyFields[2][0]="recAccount";
		request.bodyFields[2][1]=recAccount;
		
		request.bodyFields[3][0]="recAccountName";
		request.bodyFields[3][1]=recAccountName;
		
		request.bodyFields[4][0]="transferAmt";
		// Formatted the same way as in buildSignRequest.
		request.bodyFields[4][1]=StringUtils.formatAmount(transferAmt);
		
		request.bodyFields[5][0]="password";
		request.bodyFields[5][1]=password;

		sendBackgroundRequest(request, transferCallback, false);
		
	}
	
	/**
	 * One wheel item per account, with its "accountNo" as title and a fixed label as content; the
	 * visible count equals the account count, so an empty array leaves a wheel with no rows.
	 */
	void showLeftWheel(HashMap[] mAccounts){
		
		leftWheel=(WheelView)findViewById(R.id.wv_left);
		leftItems=new ArrayList();
		for(int i=0;i<mAccounts.length;i++){
			HashMap item = new HashMap();
			item.put("title", mAccounts[i].get("accountNo"));
			item.put("content", "借记卡");
			leftItems.add(item);
		}
		ListWheelAdapter arrayWheelAdapter=new ListWheelAdapter(this,leftItems);		
		leftWheel.setVisibleItems(leftItems.size());
		leftWheel.setViewAdapter(arrayWheelAdapter);
	}
	// 滑出菜单初始化
		private void initSlidingDrawer()
		{
			ActivityHelper.setupDrawer(this);
			SlidingDrawer sd=(SlidingDrawer) findViewById(R.id.sd);
			// Labels and drawables are paired by index, and images is read with the labels' loop
			// counter, so both arrays must keep the same length.
			String[] tvString=new String[]{"行内手工还款","还他行信用卡","明细查询"};
			final int[] images= new int[]{R.drawable.transfer_hand,R.drawable.credit_other,R.drawable.credit_search};

			ArrayList<HashMap<String,Object>> items=new ArrayList<HashMap<String,Object>>();
			for(int i=0;i<tvString.length;i++)
			{
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("iv", images[i]);
				map.put("tv", tvString[i]);
				items.add(map);
			}
			
			// 初始化菜单上的内容
			ListView lv=(ListView)findViewById(R.id.lv_sd);
			// Keys "iv" and "tv" bind in that order to iv_sd and tv_sd in the row layout.
			SimpleAdapter adapter=new SimpleAdapter(this,items,R.layout.sliding_drawer_list_item,new String[]{"iv","tv"},new int[]{R.id.iv_sd,R.id.tv_sd});
			lv.setAdapter(adapter);		
			// Called after setAdapter because the height is measured from the adapter's rows.
			ActivityHelper.setListViewHeight(lv, adapter);
			lv.setOnItemClickListener(new CreditInsetMenuItemClickListener(this, sd));
			
		}
		
		 /**
		  * Reads mCreditCards[0] directly, so the array must hold at least one card. The labels
		  * start with the first card's name and currency, and the changing listener, given the
		  * same array and labels, keeps them in step as the wheel turns.
		  */
		 final void showRightWheel(HashMap[] mCreditCards){
			 rightWheel=(WheelView)findViewById(R.id.wv_right);
			 rightWheel.setEnabled(true);
			rightItems=new ArrayList();
			for(int i=0;i<mCreditCards.length;i++){
				HashMap item = new HashMap();
				item.put("title", mCreditCards[i].get("recAccount"));
				item.put("content", mCreditCards[i].get("recAccountName"));
				rightItems.add(item);
			}
			ListWheelAdapter arrayWheelAdapter=new ListWheelAdapter(this,rightItems);
		
			rightWheel.setVisibleItems(rightItems.size());
			rightWheel.setViewAdapter(arrayWheelAdapter);
			
			final TextView tvName=(TextView)findViewById(R.id.tv_name);
			final TextView tvType=(TextView)findViewById(R.id.tv_type);
	
			rightWheel.addChangingListener(new CreditInsetWheelListener(this, tvName, mCreditCards, tvType));
			tvName.setText((CharSequence) mCreditCards[0].get("recAccountName"));
			AccountRecord record=DictionaryStore.findEntryByKey("FP090302|currencyType",(String) mCreditCards[0].get("recAccountCurrency"));
			// When the dictionary has no entry for the card's currency, the default MONEY_TYPE
			// string is shown.
			tvType.setText(record==null?getString(R.string.MONEY_TYPE):record.accountName);
		}
	
	 /**
	  * Builds a one-item wheel from the "creditNo" and "creditName" extras and disables it so the
	  * card cannot be changed; the type label shows the default MONEY_TYPE string.
	  */
	 final void showCreditFromIntent(){
		 rightWheel=(WheelView)findViewById(R.id.wv_right);
		rightItems=new ArrayList();
		HashMap item = new HashMap();
		
			item.put("title", getIntent().getExtras().getString("creditNo"));
			item.put("content", getIntent().getExtras().getString("creditName"));
			rightItems.add(item);
		
		ListWheelAdapter arrayWheelAdapter=new ListWheelAdapter(this,rightItems);
	
		rightWheel.setVisibleItems(rightItems.size());
		rightWheel.setViewAdapter(arrayWheelAdapter);
		rightWheel.setEnabled(false);
		((TextView)findViewById(R.id.tv_name)).setText(getIntent().getExtras().getString("creditName"));
		((TextView)findViewById(R.id.tv_type)).setText(getString(R.string.MONEY_TYPE));
		
		// The inputs are wired only after the card and labels are in place.
		initButtons();
	}
	
	 /**
		 * 初始化三个输入按钮的监听器
		 */
		final void initButtons(){
			// 金额
			EditText etAmount=(EditText)findViewById(R.id.et_amount);
			DialogUtil.bindAmountInput(etAmount);
			final TextView tvName=(TextView)findViewById(R.id.tv_name);
			final TextView tvType=(TextView)findViewById(R.id.tv_type);
			// 动态密码
			EditText etPass=(EditText)findViewById(R.id.et_pass);
			ActivityHelper.bindKeyboardHide(this, etPass);
			Button btnSms=(Button)findViewById(R.id.btn_sms);
			// The SMS button listener gets the amount field, the button itself and the name label;
			// the repayment listener below also gets the password field and the type label.
			btnSms.setOnClickListener(new CreditInsetPayClickListener(this, etAmount, btnSms, tvName));

			// 还款按钮
			Button btnPayBack=(Button)findViewById(R.id.btn_pay_back);
			btnPayBack.setOnClickListener(new CreditInsetSubmitListener(this, etAmount, etPass, tvType, tvName));
		}
		
		/**
		 * Empties the amount and password, restores the password hint, and re-enables the SMS
		 * button with its starting text and color.
		 */
		final void resetForm(){
			// 金额
			EditText etAmount=(EditText)findViewById(R.id.et_amount);
			etAmount.setText("");
			
			EditText etPass=(EditText)findViewById(R.id.et_pass);
			etPass.setText("");
			etPass.setHint("请输入动态密码");
			
			Button btnSms=(Button)findViewById(R.id.btn_sms);
			btnSms.setEnabled(true);
			btnSms.setText("获取动态验证码");
			btnSms.setTextColor(getResources().getColor(R.drawable.button_text_color));
		}
		
		private void requestCardFlag(){
			SimpleXmlRequest request = new SimpleXmlRequest();
			request.serviceType="S0092";
			request.bodyFields=new String[1][2];
			
			request.bodyFields[0][0]="cardFlag";
			// A fixed cardFlag value; the reply goes to cardFlagCallback.
			request.bodyFields[0][1]="1";
			
			sendRequest(request, cardFlagCallback);
		}
		
		final void queryDetails(){
			
			SimpleXmlRequest request=new SimpleXmlRequest();
			
			request.serviceType="FP0305";
			request.bodyFields=new String[5][2];
			// Requests rows starting at 1, up to 1000 in one page, with an empty recAccountName;
			// the reply goes to detailCallback.
			request.bodyFields[0][0]="queryScope";
			request.bodyFields[0][1]="2";
			request.bodyFields[1][0]="turnPageBeginPos";
			request.bodyFields[1][1]="1";
			request.bodyFields[2][0]="turnPageShowNum";
			request.bodyFields[2][1]="1000";
			request.bodyFields[3][0]="recAccountName";
			request.bodyFields[3][1]="";
			request.bodyFields[4][0]="recBankType";
			request.bodyFields[4][1]="3";

			sendRequest(request, detailCallback);
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_inset);
		// initViews runs after setContentView because it looks up views in this layout.
		initViews();
	}
}
