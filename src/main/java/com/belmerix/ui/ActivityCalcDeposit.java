/*
 * Deposit interest calculator. initView stores the views in package-visible fields, attaches the
 * unit radio listener and the calculate button listener, and then requests listed rates with
 * FL0206; the reply goes to CurrencyListResultCallback. computeInterest reads the stored rl_mode,
 * month_day and RadioButton_day, so it works only after initView has run.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

/**
 * 存款计算器
 * 
 */
public class ActivityCalcDeposit extends BaseActivity {

	RelativeLayout rl_mode;
	TextView tv_interest_content;
	TextView tv_tax_content;
	TextView tv_total_content;
	TextView tv_period;
	EditText et_money;
	TextView tv_loan_rate_content;
	EditText et_rate;
	EditText et_period;
	View v_mode;
	Spinner sp_currency;
	Spinner sp_period;

	RadioGroup RadioGroup_mode;
	RadioButton RadioButton_month;
	RadioButton RadioButton_day;
	/**
	 * Holds a radio button id, which computeInterest compares with the id of RadioButton_day.
	 */
	int month_day;
	private String metaData = "0";

	SmsListener callback = new CurrencyListResultCallback(this);// 查询挂牌利率

	/**
	 * 计算利息
	 */
	double computeInterest(String rate, String period, String money) {
		// Computes simple interest for a period in months at an annual percentage rate. For
		// example, rate 3, money 10000 and period 12 give 12 × 300 / 12 = 300.
		double r = Double.parseDouble(rate);
		double p = Double.parseDouble(money);
		double t = Double.parseDouble(period);
		// The period is read as days only while the unit row is visible and the day button is the
		// stored choice. In that case 90 days becomes 3 months, and the same rate and money give
		// 75.
		if (rl_mode.getVisibility() == View.VISIBLE) {
			if (month_day == RadioButton_day.getId()) {
				t /= 30.0;
			}
		}
		return t * (r / 100.0 * p) / 12.0;
	}

	private void initView() {
		setTitleRes(R.string.COMMON_CALC_DEPOSIT);
		setBackButton();

		rl_mode = (RelativeLayout) this.findViewById(R.id.rl_mode);
		tv_interest_content = (TextView) this.findViewById(R.id.tv_interest_content);
		tv_tax_content = (TextView) this.findViewById(R.id.tv_tax_content);
		tv_total_content = (TextView) this.findViewById(R.id.tv_total_content);
		tv_loan_rate_content = (TextView) this.findViewById(R.id.tv_loan_rate_content);
		et_money = (EditText) this.findViewById(R.id.et_money);
		et_rate = (EditText) this.findViewById(R.id.et_rate);
		et_period = (EditText) this.findViewById(R.id.et_period);
		tv_period = (TextView) this.findViewById(R.id.tv_period);
		v_mode = this.findViewById(R.id.v_mode);
		sp_currency = (Spinner) this.findViewById(R.id.sp_currency);

		RadioGroup_mode = (RadioGroup) this.findViewById(R.id.RadioGroup_mode);
		RadioButton_month = (RadioButton) this.findViewById(R.id.RadioButton_month);
		RadioButton_day = (RadioButton) this.findViewById(R.id.RadioButton_day);
		RadioGroup_mode.setOnCheckedChangeListener(new UnitCheckedChangeListener(this));

		Button button = (Button) findViewById(R.id.button);
		button.setOnClickListener(new CalcClickListener(this));

		queryDeposit();
	}

	/**
	 * 发送查询挂牌利率报文
	 */
	private void queryDeposit() {
		// Sent at the end of initView, after the views and listeners are in place.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FL0206";
		request.bodyFields = new String[][] { { "dealType", "1" } };
		sendRequest(request, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc_deposit);
		initView();
	}
}
