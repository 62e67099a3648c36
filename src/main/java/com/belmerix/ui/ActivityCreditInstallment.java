/*
 * Sets up the installment query screen after one request for installment types answered through
 * CreditInfoCallback. showAccounts takes the returned type records, reads currency records from
 * NApplication.valueMap, builds the type and state spinners, and wires the two tab buttons and the
 * search button. The search listener gets the records, both spinners and the type names, and
 * currencyCode holds the code whose name matches the default MONEY_TYPE string.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCreditInstallment extends BaseActivity {
	boolean loaded=true;
	/**
	 * 可分期交易、可撤销分期交易、可提前还款交易状态名称
	 */
	private final String[] stateLabels=new String[]{"可分期付款交易","可撤销分期交易","可提前还款交易"};
	
	/**
	 * Stays "L" unless a currency record's name equals the MONEY_TYPE string.
	 */
	String currencyCode="L";
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		setTitleRes(R.string.CREDIT_INSTALLMENT);
		setBackButton();
		requestInstallmentTypes();
	}
	
	/**
	 * 得到币种信息后，创建界面上所有项目
	 */
	void showAccounts(HashMap[] maps) {
		ArrayList currencyTypes=(ArrayList)NApplication.valueMap.get("FP0906011|currencyType");
		// Without currency records a message is shown and nothing is wired, so the spinners and
		// buttons stay inactive.
		if(currencyTypes==null||currencyTypes.size()==0){
			DialogUtil.showMessage(this, R.string.M_MSG_NO_CURRENCY_TYPE, true);
			return;
		}
		int length=currencyTypes.size();
		String currencyType=getString(R.string.MONEY_TYPE);
		
		String[] strings=new String[length];
		for(int i=0;i<length;i++){
			strings[i]=((AccountRecord)currencyTypes.get(i)).accountName;
			// When several records share that name, the last match wins because the loop keeps
			// overwriting.
			if(currencyType.equals(((AccountRecord)currencyTypes.get(i)).accountName))
				currencyCode=((AccountRecord)currencyTypes.get(i)).accountNo;
		}
		Button btnLeft=(Button)findViewById(R.id.btn_tab_left);
		Button btnRight=(Button)findViewById(R.id.btn_tab_right);
		
		ArrayList<String> typeStrings=new ArrayList<String>();
		// One "settingName" per record in order, so spinner position i matches maps[i]; both go to
		// the search listener.
		for(int i=0;i<maps.length;i++){
			typeStrings.add((String) maps[i].get("settingName"));
		}
		
		
		Spinner spType=(Spinner)findViewById(R.id.sp_creditno);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner,typeStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spType.setAdapter(adapter);
		
		Spinner spState=(Spinner)findViewById(R.id.sp_state);
		// The state spinner lists the three fixed labels in stateLabels order, so its positions
		// are 0 to 2.
		ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this,R.layout.spinner,stateLabels);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spState.setAdapter(adapter1);
		
		btnLeft.setOnClickListener(new InstallmentTabClickListener(this, btnLeft, btnRight));
		btnRight.setOnClickListener(new RightTabClickListener(this, btnLeft, btnRight));
		
		Button btnSearch=(Button)findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new InstallmentTypeClickListener(this, spState, maps, spType, typeStrings));
	}
	
	private void requestInstallmentTypes(){
		SimpleXmlRequest request=new SimpleXmlRequest();
		request.serviceType="FP0906010";
		
		// The request carries only its service type, with no body fields; a new callback holding
		// this activity takes the reply.
		sendRequest(request,new CreditInfoCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_installment);
		initViews();
	}
}
