/*
 * Shows the details of one financial-product sub-account, using the account fields and the
 * "subAccountMap" HashMap that arrive in the launching Intent's extras. onCreate inflates the
 * layout and then calls loadAccountInfo, which fills every label from that map, formatting
 * amounts, dates and the rate and resolving coded fields through DictionaryStore. Only when
 * accountType is not "DP" does it go on to send a background FP13071 request built from the same
 * map. AccountInfoFinancialCallback handles the reply.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.RateUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityAccountInfoFinancial extends BaseActivity 
{
	/**
	 * Kept in a field rather than a local, unlike the other labels, so the rate view stays
	 * reachable after loadAccountInfo returns.
	 */
	TextView rateView;

    private void loadAccountInfo()
    {
    	setTitleRes( R.string.ACCOUNT_INFO_FINANCIAL );
    	setBackButton();
    	// The map must be present in the extras: every later mapData.get call dereferences it
    	// without a null check, and each value is cast to String.
    	HashMap mapData = (HashMap)this.getIntent().getExtras().get("subAccountMap");
    	String accountType = this.getIntent().getExtras().getString("accountType");

    	TextView tv = (TextView)this.findViewById(R.id.tv_acount);
    	tv.setText(this.getIntent().getExtras().getString("accountNo"));

    	tv = (TextView)this.findViewById(R.id.tv_product);
    	tv.setText(this.getIntent().getExtras().getString("depositType"));

    	tv = (TextView)this.findViewById(R.id.tv_currency);
    	tv.setText(this.getIntent().getExtras().getString("currencyType"));

    	tv = (TextView)this.findViewById(R.id.tv_source);
    	// The cashFlag code is resolved through the "FP0209|cashFlag" dictionary; if no entry
    	// matches, the label is left empty instead of showing the raw code.
    	AccountRecord ar = DictionaryStore.findEntryByKey("FP0209|cashFlag", (String) mapData.get("cashFlag"));
    	tv.setText( ar == null ? "" : ar.accountName );

    	tv = (TextView)this.findViewById(R.id.tv_rate_title);
    	// "DP" accounts are labelled "利率:" (interest rate); all others, including a missing
    	// accountType, get "预期收益率:" (expected yield).
    	tv.setText( "DP".equals(accountType)  ? "利率:" : "预期收益率:" );

    	rateView = (TextView)this.findViewById(R.id.tv_rate);
        rateView.setText(RateUtil.formatRate( (String) mapData.get("interestRate") ));

    	tv = (TextView)this.findViewById(R.id.tv_balance);
    	tv.setText(StringUtils.formatAmountWithCommas((String)(mapData.get("balance"))));

    	tv = (TextView)this.findViewById(R.id.tv_begin_date);
    	tv.setText(DateUtils.toDashedDate( (String) mapData.get("openDate") ));

    	tv = (TextView)this.findViewById(R.id.tv_end_date);
    	// When interestEndDate equals the literal "00010101", "--" is shown; any other value, null
    	// included, goes through DateUtils.toDashedDate.
    	tv.setText( "00010101".equals(mapData.get("interestEndDate")) ? 
    			"--" : DateUtils.toDashedDate( (String) mapData.get("interestEndDate") ) );

    	tv = (TextView)this.findViewById(R.id.tv_available_balance);
    	tv.setText(StringUtils.formatAmountWithCommas((String)mapData.get("balanceAvailable")));

    	tv = (TextView)this.findViewById(R.id.tv_status);
    	ar = DictionaryStore.findEntryByKey("FP0209|state", (String) mapData.get("state"));
    	tv.setText( ar == null ? "" : ar.accountName );

    	TextView tvFooder = (TextView)this.findViewById(R.id.tv_fooder);
    	// For "DP" accounts the footer says that a demand passbook cannot convert between fixed
    	// and demand; for every other type it is cleared.
    	tvFooder.setText( "DP".equals(accountType) ? "活期存折不支持定活期互转" : "");

    	// "DP" accounts make no network call, so the screen only shows what came in the Intent.
    	if( !"DP".equals( accountType ) )
    	{
    	    this.requestSubAccountInfo( (String) mapData.get("subAccountNo"), (String) mapData.get("balance"), 
    	    		(String) mapData.get("openDate"), (String) mapData.get("interestEndDate"), getIntent().getStringExtra("currencyTypeResp"));
    	}	

    }

    /**
     * Builds an FP13071 request with seven name/value rows: five from the arguments plus the fixed
     * TemplateCode "1102" and currentStep "0". Each row is {name, value}, so the array length must
     * grow with any added field.
     */
    private void requestSubAccountInfo( String subAccountNo, String transferAmt, String beginDate, String endDate, String currencyType )
    {
    	SimpleXmlRequest xmlReq = new SimpleXmlRequest();
    	xmlReq.serviceType = "FP13071";
    	xmlReq.bodyFields = new String[7][2];
    	
    	xmlReq.bodyFields[0][0] = "prodId";
    	xmlReq.bodyFields[0][1] = subAccountNo;
    	xmlReq.bodyFields[1][0] = "transferAmt";
    	xmlReq.bodyFields[1][1] = transferAmt;
    	xmlReq.bodyFields[2][0] = "beginDate";
    	xmlReq.bodyFields[2][1] = beginDate;
    	xmlReq.bodyFields[3][0] = "endDate";
    	xmlReq.bodyFields[3][1] = endDate;
    	xmlReq.bodyFields[4][0] = "currencyType";
    	xmlReq.bodyFields[4][1] = currencyType;
    	
    	xmlReq.bodyFields[5][0] = "TemplateCode";
    	xmlReq.bodyFields[5][1] = "1102";
    	xmlReq.bodyFields[6][0] = "currentStep";
    	xmlReq.bodyFields[6][1] = "0";
    	
    	// Runs in the background; the result is delivered to AccountInfoFinancialCallback, which
    	// is given this activity.
    	this.sendBackgroundRequest( xmlReq, new AccountInfoFinancialCallback( this ) );
    }
    	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.accountinfo_financial);

        this.loadAccountInfo();
    }

}
