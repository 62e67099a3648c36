/*
 * Loan calculator with two tabs: a lump-sum loan and an instalment loan. initView wires the tab
 * buttons, the input fields, the repayment-mode spinner and the calculate buttons to helper
 * listener classes. It then requests current loan rates with FL0202, and the reply goes to
 * LoanRateResultCallback. Both compute methods take the raw field texts, and computeStaging also
 * reads the shared mode field, whose value picks the formula.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;

/**
 * 贷款计算器
 * 
 */
public class ActivityCalcCredit extends BaseActivity {

	int mode = 0;// 0 期匀额 ， 1 期匀本
	ArrayList rateList;

	SmsListener callback = new LoanRateResultCallback(this);// 贷款利率查询

	/**
	 * Returns the principal plus simple interest, with the term in months and the rate as an
	 * annual percentage. For example, p 10000, term 12 and rate 5 give 10000 + 12/12 × 50000 / 100
	 * = 10500. Empty or non-numeric text makes parseDouble throw.
	 */
	double computeRegular(String principalRegular, String limitRegular, String rateRegular) {
		double p = Double.parseDouble(principalRegular);
		double l = Double.parseDouble(limitRegular);
		double r = Double.parseDouble(rateRegular);
		double total = p += l / 12 * (p * r) / 100.0;
		return total;
	}

	private void initView() {
		setTitleRes(R.string.COMMON_CALC_AREDIT);
		setBackButton();

		final LinearLayout ll_regular = (LinearLayout) this.findViewById(R.id.ll_regular);
		final LinearLayout ll_staging = (LinearLayout) this.findViewById(R.id.ll_staging);

		final Button btn_tab_left = (Button) this.findViewById(R.id.btn_tab_left);
		final Button btn_tab_right = (Button) this.findViewById(R.id.btn_tab_right);
		// The two tab listeners get the same two buttons, but the layouts are passed in swapped
		// order: the left tab gets regular then staging, and the right tab gets staging then
		// regular.
		btn_tab_left.setOnClickListener(new CreditLeftTabClickListener(this, btn_tab_left, btn_tab_right, ll_regular, ll_staging));
		btn_tab_right.setOnClickListener(new CreditRightTabClickListener(this, btn_tab_left, btn_tab_right, ll_staging, ll_regular));

		final EditText et_principal_regular = (EditText) findViewById(R.id.et_principal_regular);
		DialogUtil.initAmountInput(et_principal_regular);
		final EditText et_limit_regular = (EditText) findViewById(R.id.et_limit_regular);
		final EditText et_rate_regular = (EditText) findViewById(R.id.et_rate_regular);
		et_limit_regular.setOnTouchListener(new ClearCreditFieldsTouchListener(this, et_rate_regular, et_limit_regular));
		et_rate_regular.setOnTouchListener(new LoanTermRateTouchListener(this, et_limit_regular, et_rate_regular));
		final TextView tv_expire_content_regular = (TextView) this.findViewById(R.id.tv_expire_content_regular);

		final Button button_regular = (Button) findViewById(R.id.button_regular);
		button_regular.setOnClickListener(new DepositCalcClickListener(this, et_principal_regular, et_limit_regular, et_rate_regular, tv_expire_content_regular));

		// 分期还款
		final EditText et_principal_staging = (EditText) findViewById(R.id.et_principal_staging);
		DialogUtil.initAmountInput(et_principal_staging);
		final EditText et_limit_staging = (EditText) findViewById(R.id.et_limit_staging);
		final EditText et_rate_staging = (EditText) findViewById(R.id.et_rate_staging);

		et_limit_staging.setOnTouchListener(new ClearDepositFieldsTouchListener(this, et_rate_staging, et_limit_staging));
		et_rate_staging.setOnTouchListener(new LoanTermRateFillTouchListener(this, et_limit_staging, et_rate_staging));
		final TextView tv_expire_title_staging = (TextView) findViewById(R.id.tv_expire_title_staging);
		final TextView tv_expire_content_staging = (TextView) findViewById(R.id.tv_expire_content_staging);

		Spinner sp_mode_staging = (Spinner) this.findViewById(R.id.sp_mode_staging);
		String[] modeList = { "等额本息", "等额本金" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivityCalcCredit.this, R.layout.spinner, modeList);// 创建一个ArrayAdapter对象
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 设置下拉样式
		sp_mode_staging.setAdapter(adapter);// Spinner加入适配器
		sp_mode_staging.setOnItemSelectedListener(new RepaymentTypeSelectedListener(this, tv_expire_title_staging, tv_expire_content_staging));

		final Button button_staging = (Button) findViewById(R.id.button_staging);
		button_staging.setOnClickListener(new CreditCalcClickListener(this, et_principal_staging, et_limit_staging, et_rate_staging, tv_expire_content_staging));

		queryCredit();
	}

	/**
	 * Returns the monthly payment for an instalment loan. The annual percentage rate is divided by
	 * 1200 to give a monthly fraction, and the term is a number of months.
	 */
	double computeStaging(String principalStaging, String limitStaging, String rateStaging) {
		double total = 0;
		double p = Double.parseDouble(principalStaging);// 个人贷款额
		double l = Double.parseDouble(limitStaging);// 还款期数
		double r = Double.parseDouble(rateStaging) / 1200.0;// 利率
		if (mode == 1) {// 等额本金
			// Equal-principal mode gives the first month's payment. For example, p 120000, rate 6
			// (r 0.005) and 12 months give 600 + 10000 = 10600.
			total = p * r + p / l;
		} else {// 等额本息
			// Equal-instalment formula, rounded to four decimals. The same inputs give about
			// 10327.97 for every month.
			total = p * r * Math.pow(1 + r, l) / (Math.pow(r + 1, l) - 1);
			total = (double) Math.round(total * 10000) / 10000;
		}
		return total;
	}

	/**
	 * 发送查询贷款利率报文
	 */
	private void queryCredit() {
		// Sent at the end of initView, after all fields and listeners are set up.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FL0202";
		request.bodyFields = new String[][] { { "dealType", "2" } };
		sendRequest(request, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc_credit);
		initView();
	}
}
