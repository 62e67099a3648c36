/*
 * Lets the user pick a phone number and a preset amount, then submit a recharge request. The last
 * number is kept under one preferences key, and a '#'-separated history of "number , name" entries
 * is kept under another. showPhone splits such an entry back into the number field and the contact
 * label. A contact pick comes back through onActivityResult, which adds the name found by
 * lookupContactName. submitRecharge and queryPhoneList build SimpleXmlRequest bodies as name/value
 * pairs and pass the replies to callback objects.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/* 手机号码充值 */
public class ActivityCommonPhoneRecharge extends BaseActivity {

	private  final String phonePrefsFileName ="SAVED_PHONE_NUMBER_FILE";
	private  final String phonePrefsKey="SAVED_PHONE_NUMBER";
	/**
	 * The history file holds one string of entries joined by '#', each written by saveHistoryEntry
	 * as the number, ' , ', then the name.
	 */
	private final String phoneListFileName="SAVED_PHONE_NUMBER_LIST_FILE";
	private final String phoneListKey="SAVED_PHONE_NUMBER_LIST";
	
	EditText phoneInput;	
	TextView contactNameView;
	LinearLayout contactLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_phone_recharge);
		setupViews();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 is handled; an empty contact result restores the saved number
		// instead.
		if(10 == requestCode){
			String flag = DialogUtil.getContactResult(this, requestCode, data);
			if(flag.equals("")){
				showPhone(getSavedPhone());
			}else{
				// Builds the same "number , name" form that showPhone splits: "12345" becomes
				// "12345 , " followed by the looked-up name or the unknown placeholder.
				flag = flag + " , " + lookupContactName(flag);
				showPhone(flag);
			}
		}
	}
	
	private void setupViews(){
		setTitleRes(R.string.COMMON_PHONE_RECHARGE);
		setBackButton();
		setRightButton("须知", new DisclaimerClickListener(this));
		// These three views must be found before showPhone runs, because it writes into all of
		// them.
		phoneInput = (EditText) findViewById(R.id.et_phone);   	
    	contactNameView = (TextView) findViewById(R.id.tv_contact);
    	contactLayout = (LinearLayout) findViewById(R.id.ll_contact);
    	String phone = getSavedPhone();
    	showPhone(phone);
    	ImageView iv_arrow = (ImageView)findViewById(R.id.iv_arrow);
    	iv_arrow.setOnClickListener(new UsernameHistoryClickListener(this));
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
		// Labels and plain amounts are parallel arrays. The seek bar listener gets amountStrings
		// and the submit listener gets amountList, so index 2 is "200元" on screen and "200" in the
		// request.
		final String[] amountStrings = new String[]{"50元","100元","200元","300元","500元"};
    	final String[] amountList = new String[]{"50","100","200","300","500"};
		SeekBar amountSeekBar = (SeekBar)findViewById(R.id.sb_amount);
		TextView textSeekBar = (TextView) findViewById(R.id.tv_amount);
		amountSeekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this, textSeekBar, amountStrings));
		final CheckBox checkBox = (CheckBox)findViewById(R.id.cb);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_cb);
		layout.setOnClickListener(new CheckBoxToggleListener(this, checkBox));
		Button buttonOk= (Button)findViewById(R.id.btn_ok);
		buttonOk.setOnClickListener(new RechargeSubmitListener(this, checkBox, amountList));
	}
	
/**
 * Returns an empty string when nothing is saved, which showPhone treats as a number with no
 * contact.
 */
final String getSavedPhone(){
		
		SharedPreferences settings = getSharedPreferences(phonePrefsFileName, MODE_PRIVATE);
		String phone = settings.getString(phonePrefsKey, "");
		return phone;
	}
	
	final void savePhone(final String phone){
		SharedPreferences settings = getSharedPreferences(phonePrefsFileName, MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(phonePrefsKey, phone);
		editor.commit();
	}

	/**
	 * Updates or adds one history entry. If the number occurs anywhere in the history, the first
	 * '#'-separated piece containing it is replaced by "phone , contactName". Otherwise the entry
	 * is appended after a '#'. Example: "L#111 , A" with (111, B) becomes "L#111 , B", and with
	 * (222, C) becomes "L#111 , A#222 , C". The presence test is a substring search, so a number
	 * found inside a longer one counts as a match.
	 */
	void saveHistoryEntry(final String phone, final String contactName) {
		boolean bExisted = false;
		String flag = phone + " , " + contactName;
		String tmpContent = getPhoneHistory();
		StringBuilder stringBuilder = new StringBuilder(tmpContent);
		
		if(stringBuilder.lastIndexOf(phone)> -1){
			bExisted = true;
		}
		
		if(bExisted == false){
			stringBuilder.append("#").append(flag);
		}else{
			String[] phones =  stringBuilder.toString().split("#");
			for(int i=0; i < phones.length; i++){
				if(phones[i].contains(phone)){
					String currentflag = phones[i];
					// String.replace swaps every occurrence of the matched piece, not only the one
					// at index i.
					stringBuilder = new StringBuilder(stringBuilder.toString().replace(currentflag, flag));
					break;
				}
			}
			
		}
		
		SharedPreferences settings = getSharedPreferences(phoneListFileName, MODE_PRIVATE);	
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(phoneListKey, stringBuilder.toString());
		editor.commit();
	}
	
	/**
	 * Removes the exact text "#" + phone, so to drop a whole entry the argument must match the
	 * stored "number , name" form.
	 */
	final void removeFromHistory(final String phone){
		SharedPreferences settings = getSharedPreferences(phoneListFileName, MODE_PRIVATE);
		String tmpContent = settings.getString(phoneListKey, "从通讯录中选取");
		tmpContent = tmpContent.replace("#" + phone, "");
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(phoneListKey, tmpContent);
		editor.commit();
	}
	
	final void showPhone(final String phone){
		int index = phone.indexOf(" , ");
		String phoneNo;
		// A separator at index 0, or no separator at all, means the whole string is the number,
		// shown with the unknown placeholder.
		if (index <= 0) {
			phoneNo = phone;
			phoneInput.setText(phoneNo);
			contactNameView.setText("未知");
		} else {
			phoneNo = phone.substring(0, index);
			phoneInput.setText(phoneNo);
			// The name starts 3 characters after the separator, skipping " , ". For "123 , Ann"
			// the index is 3 and the name is "Ann".
			contactNameView.setText(phone.substring(index + 3));
		}

		phoneInput.setSelection(phoneInput.getText().length());
		// The contact row is hidden whenever the label equals the placeholder, including for a
		// contact whose name is that same text.
		if (contactNameView.getText().toString().equals("未知")) {
			contactLayout.setVisibility(View.GONE);
		} else {
			contactLayout.setVisibility(View.VISIBLE);
		}
	}
	
	final String getPhoneHistory(){
		SharedPreferences settings = getSharedPreferences(phoneListFileName, MODE_PRIVATE);
		// With no history stored, the default is a fixed label string, so the first saved entry
		// follows it after a '#'.
		String tmpContent = settings.getString(phoneListKey, "从通讯录中选取");
		return tmpContent;
	}
	
	/**
	 * Queries the contacts phone-filter URI for the number and takes the display name of the first
	 * row; with no row the placeholder is returned.
	 */
	final String lookupContactName(final String phoneNumber){
		String contactName = "未知";
		Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phoneNumber);
		Cursor cursor = getContentResolver ().query(uri,new String[] { Data.DISPLAY_NAME }, null, null, null);
		if (cursor.moveToFirst()){
			contactName = cursor.getString(0);
		}
		cursor.close();
		return contactName;
	}

	
	/**
	 * Sends the number and amount as two name/value pairs; replies go to responseCallback.
	 */
	void submitRecharge(String mobileNo, String orderAmount){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FCZ002";
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0]= "mobileNo";
		request.bodyFields[0][1]= mobileNo;
		request.bodyFields[1][0]= "orderAmount";
		request.bodyFields[1][1]= orderAmount;
		sendRequest(request, responseCallback, false);
	}
	
	void queryPhoneList(HashMap dPayAccountList){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FY0104";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0]= "EMP_SID";
		// Sends whatever currentPhone holds, which is empty until something assigns it.
		request.bodyFields[0][1]= currentPhone;
		RequestManager.getInstance().sendPayment(request, new RechargeAccountCallback(this, dPayAccountList));
	}
	
	/**
	 * Built by a field initializer, so it exists before onCreate wires the submit button.
	 */
	SmsListener responseCallback = new RechargeQueryCallback(this);
	
	AlertDialog alertDialog;
	String currentPhone="";
	int selectedIndex=1;
}
