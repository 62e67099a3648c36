/*
 * Lets the user pick a card and a month, then hands both to a search listener. The card list and
 * the selected position come from the launching intent. The month spinner shows labels from
 * DialogUtil.getDateLabels, while the search listener receives the values from getDateValues along
 * with both spinners. requestCardInfo fetches points for a card only when
 * ActivityCreditIntegral.creditInfos has no entry for it.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;

public class ActivityCreditIntegralFactor extends BaseActivity {

	ArrayList<String> creditNos;

	private void initViews() {
		setTitleRes(R.string.CREDIT_INTEGRAL_FACTOR);
		setBackButton();

		// getInt returns 0 when currentPosition is absent, so the first card is then selected.
		int p = getIntent().getExtras().getInt("currentPosition");
		creditNos = getIntent().getExtras().getStringArrayList("creditNos");
		Spinner spinner = ((Spinner) findViewById(R.id.sp_creditno));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner, creditNos);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);// 设置信用卡下拉框
		spinner.setSelection(p);// 默认为信用卡列表选中的信用卡
		spinner.setOnItemSelectedListener(new CreditIntegralFactorSelectionListener(this));

		/*
		 * 年月下拉框
		 */
		String[] datelabels = DialogUtil.getDateLabels();
		// Only the labels are displayed; the values array goes to the search listener together
		// with the date spinner.
		String[] datevalues = DialogUtil.getDateValues();
			Spinner sp_query = (Spinner) findViewById(R.id.sp_date);
			adapter = new ArrayAdapter<String>(this, R.layout.spinner,
					datelabels);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_query.setAdapter(adapter);
		Button btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new CreditIntegralFactorSearchListener(this,spinner,datevalues,sp_query));
	}

	final void requestCardInfo(String creditNo) {
		// When an entry exists, nothing is sent and nothing is displayed by this method.
		if (ActivityCreditIntegral.creditInfos.get(creditNo) == null) {
			SimpleXmlRequest request = new SimpleXmlRequest();
			request.serviceType = "FP090501";
			request.bodyFields = new String[1][2];
			request.bodyFields[0][0] = "cardNo";
			request.bodyFields[0][1] = creditNo;
			sendBackgroundRequest(request, new CreditIntegralFactorInfoCallback(this,creditNo));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_integral_factor);
		initViews();
	}

	
}
