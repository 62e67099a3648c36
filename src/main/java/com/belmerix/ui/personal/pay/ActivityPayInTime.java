/*
 * Drives the real-time payment form. onCreate sets the layout and sends the FP0506 query, and
 * bindPaymentData fills cascaded spinners from the reply's city, payment-type and business lists.
 * Selecting a city makes CitySelectListener refill the pay-item spinner, and selecting a pay item
 * makes PayItemSelectListener refill the corp spinner; each writes the chosen codes and names into
 * this activity's package-visible fields. Those fields feed the three open methods, each of which
 * starts a confirm screen with request code 10. A result of 12 with finish "0" restores an earlier
 * entry by re-running the cascade with restoring set, and any other result closes this screen.
 */
package com.belmerix.ui.personal.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.ui.ActivityPayInTimeConfirm;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityPayInTime extends BaseActivity {

	TextView numberTitleView;
	EditText numberInput;
	Spinner payItemSpinner;
	Spinner corpSpinner;
	Spinner noTypeSpinner;
	/**
	 * Pay-item labels for the chosen city, refilled by CitySelectListener; a position in the
	 * pay-item spinner indexes this list.
	 */
	ArrayList payItems = new ArrayList();
	/**
	 * Filled together with corpInfos by PayItemSelectListener, so index k in both lists describes
	 * row k of the corp spinner.
	 */
	ArrayList corpNames = new ArrayList();
	/**
	 * City names in the order of the reply's city list, so a city spinner position also indexes
	 * that list inside CitySelectListener.
	 */
	private ArrayList cityNames = new ArrayList();
	ArrayList corpInfos = new ArrayList();
	String[] noTypeOptions = new String[] {"合同号", "电话号码", "宽带账号",
			"其它"};
	/**
	 * Starting location values; CitySelectListener overwrites them once a city is selected.
	 */
	String provinceCode = "330";
	String provinceName = "浙江";
	String cityCode = "3320";
	String cityName = "宁波";
	/**
	 * Sent both as the channelType extra and inside addPayBook.
	 */
	String channelType = "yinLian";
	String payItem = "";
	String corpName = "";
	String orgCode = "";
	String wayName = "";
	String wayId = "";
	String orgId = "";
	String messageType = "";
	/**
	 * Set while a returned entry is being restored, so that CitySelectListener and
	 * PayItemSelectListener reselect the stored payItem and corpName instead of leaving the first
	 * row selected.
	 */
	boolean restoring = false;
	private Spinner citySpinner;

	/**
	 * Sets the title, the back button and a right button that opens the number book, then sends
	 * the FP0506 query; the form's spinners get their adapters and listeners only once
	 * bindPaymentData runs.
	 */
	private void setupPage() {
		setTitleRes(R.string.PAY_INTEME);
		setBackButton();
		setRightButton("缴费号码簿", new AccountListClickListener(this));
		queryPaymentInfo();
	}

	/**
	 * Wires the form from a single reply. The city spinner gets an adapter and a default selection
	 * here, while the pay-item and corp spinners only get listeners, because their adapters come
	 * from the city cascade.
	 */
	void bindPaymentData(SmsResponse response) {
		HashMap[] cityList = (HashMap[]) response.detailMap.get("iCityList");
		HashMap[] paymentTypes = (HashMap[]) response.detailMap
				.get("iPaymentType");
		HashMap[] businessInfos = (HashMap[]) response.detailMap
				.get("iPaymentBusinessInfo");

		citySpinner = (Spinner) findViewById(R.id.sp_city);
		payItemSpinner = (Spinner) findViewById(R.id.sp_type);
		corpSpinner = (Spinner) findViewById(R.id.sp_corp);

		// Keeps the last city named 宁波, or 0 when none matches; for example, names [杭州, 宁波, 温州]
		// give index 1.
		int defaultCityIndex = 0;
		cityNames = new ArrayList();
		for (int cityIndex = 0; cityIndex < cityList.length; cityIndex++) {
			cityNames.add((String) cityList[cityIndex].get("cityName"));
			if ("宁波".equals(cityList[cityIndex].get("cityName"))) {
				defaultCityIndex = cityIndex;
			}
		}

		ArrayAdapter cityAdapter = new ArrayAdapter(this, R.layout.spinner,
				cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		// Setting the default city triggers CitySelectListener, which gives payItemSpinner an
		// adapter; PayItemSelectListener, attached next, then fills corpSpinner.
		citySpinner.setSelection(defaultCityIndex);
		citySpinner
				.setOnItemSelectedListener(new CitySelectListener(this,
						cityList, paymentTypes));
		payItemSpinner
				.setOnItemSelectedListener(new PayItemSelectListener(this,
						businessInfos));
		numberTitleView = (TextView) findViewById(R.id.tv_number_title);
		numberInput = (EditText) findViewById(R.id.ed_number);

		LinearLayout noTypeLayout = (LinearLayout) findViewById(R.id.ly_no_type);
		noTypeSpinner = (Spinner) findViewById(R.id.sp_no_type);
		ArrayAdapter noTypeAdapter = new ArrayAdapter(this, R.layout.spinner,
				noTypeOptions);
		noTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		noTypeSpinner.setAdapter(noTypeAdapter);
		noTypeSpinner.setOnItemSelectedListener(new PayTypeSelectListener(this));

		LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.ly_phone_number);
		EditText phoneNumberInput = (EditText) findViewById(R.id.ed_phone_number);
		// The phone field is prefilled from the mobileNo entry of sequenceData, and the field
		// itself is handed to PayClickListener below.
		phoneNumberInput.setText((CharSequence) response.sequenceData
				.get("mobileNo"));

		LinearLayout monthLayout = (LinearLayout) findViewById(R.id.ly_month);
		Spinner monthSpinner = (Spinner) findViewById(R.id.sp_month);
		// Twelve year-month labels, from index 0 for the current month to index 11 for eleven
		// months earlier; the array and the month spinner both go to PayClickListener.
		String[] months = new String[12];
		for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
			months[monthIndex] = DateUtils.formatYearMonthDashed(DateUtils
					.addMonths(new Date(), -monthIndex));
		}
		ArrayAdapter monthAdapter = new ArrayAdapter(this, R.layout.spinner,
				months);
		monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthAdapter);
		// WayItemSelectListener receives the three optional rows: number type, phone and month.
		corpSpinner
				.setOnItemSelectedListener(new WayItemSelectListener(this,
						noTypeLayout, phoneLayout, monthLayout));

		Button okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new PayClickListener(this, months,
				monthSpinner, phoneNumberInput));
	}

	/**
	 * The FP0506 request carries no body fields, and PayResultCallback receives the reply.
	 */
	private void queryPaymentInfo() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0506";
		sendBackgroundRequest(request, new PayResultCallback(this));
	}

	/**
	 * Starts ActivityPayInTimeConfirm for location 宁波 with the selected corp as kindValue/kindKey,
	 * the typed number and the accountNos list this activity was started with. isNokindShow is
	 * true only when corpName is exactly 固话/网通.
	 */
	final void openNingboConfirm(String kindPosition) {
		Intent intent = new Intent();
		intent.setClass(this, ActivityPayInTimeConfirm.class);
		intent.putExtra("location", "宁波");
		intent.putExtra("kindPosition", kindPosition);
		intent.putExtra("kindValue", corpName);
		intent.putExtra("kindKey", orgCode);
		intent.putExtra("isNokindShow", "固话/网通".equals(corpName));
		intent.putExtra("messageType", messageType);
		intent.putExtra("number", numberInput.getText().toString());
		intent.putExtra("accountNos",
				getIntent().getStringArrayListExtra("accountNos"));
		startActivityForResult(intent, 10);
	}

	/**
	 * Opens the same confirm screen for location 上海. orgCode goes out twice, as kindKey and as
	 * companyId, and isNokindShow is always false.
	 */
	final void openShanghaiConfirm(String yearMonth) {
		Intent intent = new Intent();
		intent.setClass(this, ActivityPayInTimeConfirm.class);
		intent.putExtra("location", "上海");
		intent.putExtra("kindValue", corpName);
		intent.putExtra("kindKey", orgCode);
		intent.putExtra("isNokindShow", false);
		intent.putExtra("number", numberInput.getText().toString());
		intent.putExtra("accountNos",
				getIntent().getStringArrayListExtra("accountNos"));
		intent.putExtra("companyId", orgCode);
		intent.putExtra("billMonth", yearMonth);
		startActivityForResult(intent, 10);
	}

	/**
	 * Shows a dialog and stops unless the phone number is non-empty, exactly 11 characters long
	 * and starts with 13, 14, 15 or 18. For example, 1381234567 fails on length and 12012345678
	 * fails on prefix. A passing number launches ActivityPayInTimeShengFuTongConfirm with every
	 * selected location and way value as a separate extra.
	 */
	final void validateAndOpenShengFuTong(String phoneNumber) {
		if (StringUtils.isEmpty(phoneNumber)) {
			DialogUtil.showMessage(this, "请输入手机号码!");
			return;
		}
		if (phoneNumber.length() != 11) {
			DialogUtil.showMessage(this, "请输入11位手机号码");
			return;
		}
		if ((!phoneNumber.startsWith("13"))
				&& (!phoneNumber.startsWith("14"))
				&& (!phoneNumber.startsWith("15"))
				&& (!phoneNumber.startsWith("18"))) {
			DialogUtil.showMessage(this, "请输入正确的手机号码");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ActivityPayInTimeShengFuTongConfirm.class);
		intent.putExtra("accountNos",
				getIntent().getStringArrayListExtra("accountNos"));
		intent.putExtra("orgCode", orgCode);
		intent.putExtra("payItem", payItem);
		// addPayBook is five location fields, then '#', then eleven channel fields, all separated
		// by '|'. ActivityPayInTimeAccountList reads the second part by position (7 orgId, 8
		// corpName, 9 orgCode, 10 wayName), so this order must be kept. With the default values it
		// begins 330|3320|浙江|宁波|.
		intent.putExtra(
				"addPayBook",
				provinceCode + "|" + cityCode + "|" + provinceName + "|"
						+ cityName + "|" + payItem + "#" + channelType + "|"
						+ wayId + "|" + provinceCode + "|" + cityCode + "|"
						+ provinceName + "|" + cityName + "|" + payItem + "|"
						+ orgId + "|" + corpName + "|" + orgCode + "|"
						+ wayName);
		intent.putExtra("wayId", wayId);
		// For example, 12345678 becomes 1012345678 for that wayId; other lengths and other ways
		// pass through unchanged.
		String customerId = numberInput.getText().toString();
		// 8-digit numbers for this way get a leading "10"
		if ((wayId.equals("3601454127843")) && (customerId.length() == 8)) {
			customerId = "10" + customerId;
		}
		intent.putExtra("customerId", customerId);
		intent.putExtra("corpName", corpName);
		intent.putExtra("mobileNo", phoneNumber);
		intent.putExtra("wayName", wayName);
		intent.putExtra("provinceName", provinceName);
		intent.putExtra("provinceCode", provinceCode);
		intent.putExtra("channelType", channelType);
		intent.putExtra("orgID", orgId);
		intent.putExtra("cityName", cityName);
		intent.putExtra("cityCode", cityCode);
		startActivityForResult(intent, 10);
	}

	/**
	 * requestCode is not checked, so results from the number book and from every confirm screen
	 * are handled alike; any result other than 12 with finish "0" closes this activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if ((resultCode == 12) && (intent.getStringExtra("finish").equals("0"))) {
			// restoring must be set before the city selection below, so that the listeners
			// reselect payItem and corpName.
			this.restoring = true;
			this.cityName = intent.getStringExtra("cityName");
			this.payItem = intent.getStringExtra("payItem");
			this.corpName = intent.getStringExtra("corpName");
			this.wayName = intent.getStringExtra("wayName");
			this.numberInput.setText(intent.getStringExtra("customerId"));
			// Selecting the stored city re-runs CitySelectListener; when no name matches, the
			// spinners keep their current choice.
			for (int cityIndex = 0; cityIndex < this.cityNames.size(); cityIndex++) {
				if (((String) this.cityNames.get(cityIndex))
						.equals(this.cityName)) {
					this.citySpinner.setSelection(cityIndex);
					break;
				}
			}
		} else {
			finish();
		}
	}

	/**
	 * setContentView must come before setupPage, because bindPaymentData looks up every view in
	 * this layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_in_time);
		setupPage();
	}
}
