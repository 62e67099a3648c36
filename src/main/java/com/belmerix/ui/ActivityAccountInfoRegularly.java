/*
 * Shows one fixed-term sub-account from the "subAccountMap" extra and lets the user withdraw from
 * it. loadAccountInfo fills the labels in the same way as the financial screen. For non-"DP"
 * accounts it wires the amount field and the submit button to SubmitAmountListener; "DP" accounts
 * get the amount table and button hidden and a prompt shown instead. The listeners and callbacks
 * call showConfirmDialog, isDueToday and submitRegularWithdraw, which sends the FP0202 request. A
 * child result of 12 finishes this screen and passes 12 back up.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.RateUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

public class ActivityAccountInfoRegularly extends BaseActivity
{
    /**
     * Sent as-is in the "operation" field of the FP0202 request; it starts as the empty string,
     * and package-level code can set it before submitRegularWithdraw runs.
     */
    String operation="";

    private void loadAccountInfo()
    {
    	setTitleRes( R.string.ACCOUNT_INFO_REGULARLY );
    	setBackButton();
    	HashMap mapData = (HashMap)this.getIntent().getExtras().get("subAccountMap");

    	TextView tv = (TextView)this.findViewById(R.id.tv_acount);
    	tv.setText(this.getIntent().getExtras().getString("accountNo"));

    	tv = (TextView)this.findViewById(R.id.tv_product);
    	tv.setText(this.getIntent().getExtras().getString("depositType"));

    	tv = (TextView)this.findViewById(R.id.tv_currency);
    	tv.setText(this.getIntent().getExtras().getString("currencyType"));

    	tv = (TextView)this.findViewById(R.id.tv_source);
    	AccountRecord ar = DictionaryStore.findEntryByKey("FP0209|cashFlag", (String) mapData.get("cashFlag"));
    	tv.setText( ar == null ? "" : ar.accountName );

    	tv = (TextView)this.findViewById(R.id.tv_rate);
    	tv.setText(RateUtil.formatRate( (String) mapData.get("interestRate") ));
    	
    	tv = (TextView)this.findViewById(R.id.tv_balance);
    	tv.setText(StringUtils.formatAmountWithCommas((String)(mapData.get("balance"))));

    	tv = (TextView)this.findViewById(R.id.tv_begin_date);
    	tv.setText(DateUtils.toDashedDate( (String) mapData.get("openDate") ));

    	tv = (TextView)this.findViewById(R.id.tv_end_date);
    	tv.setText( "00010101".equals(mapData.get("interestEndDate")) ? 
    			"--" : DateUtils.toDashedDate( (String) mapData.get("interestEndDate") ) );

    	tv = (TextView)this.findViewById(R.id.tv_available_balance);
    	tv.setText(StringUtils.formatAmountWithCommas((String)mapData.get("balanceAvailable")));

    	tv = (TextView)this.findViewById(R.id.tv_status);
    	ar = DictionaryStore.findEntryByKey("FP0209|state", (String) mapData.get("state"));
    	tv.setText( ar == null ? "" : ar.accountName );

    	// A missing accountType counts as non-"DP", so such accounts get the editable withdrawal
    	// form.
    	if( !"DP".equals( this.getIntent().getExtras().getString("accountType") ) )
    	{
    		EditText etAmount = (EditText)this.findViewById(R.id.et_amount);

    		// 此类存款的金额固定为可用余额
    		if( "DPS202".equals( this.getIntent().getExtras().getString("depositTypeKey") ) )
    		{
    			etAmount.setEnabled( false );
    			etAmount.setText( (CharSequence) mapData.get("balanceAvailable") );
    		}

		Button btnSubmit = (Button)this.findViewById(R.id.btn_submit);
		// The listener gets the live EditText and the whole map, so it reads the amount only when
		// the button is pressed, after any disabling or prefill done above.
		btnSubmit.setOnClickListener( new SubmitAmountListener(this, etAmount, mapData) );
    	}
    	else
    	{
    		TableLayout layout = (TableLayout)this.findViewById(R.id.layout_table);
    		layout.setVisibility( View.GONE );

    		Button btnSubmit = (Button)this.findViewById(R.id.btn_submit);
    		btnSubmit.setVisibility( View.GONE );

    		TextView tvTitle = (TextView)this.findViewById(R.id.tv_prompt);
    		tvTitle.setVisibility( View.VISIBLE );
    	}
    	
    }

    /**
     * Builds a thirteen-row FP0202 request: payAccount and recSubAccount come from the Intent
     * extras, operation from the field, and passwordType "0", currentStep "1" and transferType "1"
     * are fixed. The remaining rows come from the arguments.
     */
    final void submitRegularWithdraw( String currencyType, String cashFlag, String transferAmt, String paySubAccount, String interestEndDate, String openDate, String saveType )
    {
	    SimpleXmlRequest xmlReq = new SimpleXmlRequest();

	    xmlReq.serviceType = "FP0202";
	    xmlReq.bodyFields = new String[13][2];
	    xmlReq.bodyFields[0][0] = "payAccount";
	    xmlReq.bodyFields[0][1] = this.getIntent().getExtras().getString("accountNo");
	    xmlReq.bodyFields[1][0] = "currencyType";
	    xmlReq.bodyFields[1][1] = currencyType;
	    xmlReq.bodyFields[2][0] = "cashFlag";
	    xmlReq.bodyFields[2][1] = cashFlag;
	    xmlReq.bodyFields[3][0] = "transferAmt";
	    xmlReq.bodyFields[3][1] = transferAmt;
	    xmlReq.bodyFields[4][0] = "paySubAccount";
	    xmlReq.bodyFields[4][1] = paySubAccount;
	    xmlReq.bodyFields[5][0] = "passwordType";
	    xmlReq.bodyFields[5][1] = "0";
	    xmlReq.bodyFields[6][0] = "operation";
	    xmlReq.bodyFields[6][1] = this.operation;
	    xmlReq.bodyFields[7][0] = "currentStep";
	    xmlReq.bodyFields[7][1] = "1";
	    xmlReq.bodyFields[8][0] = "transferType";
	    xmlReq.bodyFields[8][1] = "1";
	    xmlReq.bodyFields[9][0] = "interestEndDate";
	    xmlReq.bodyFields[9][1] = interestEndDate;
	    xmlReq.bodyFields[10][0] = "saveType";
	    xmlReq.bodyFields[10][1] = saveType;
	    xmlReq.bodyFields[11][0] = "openDate";
	    xmlReq.bodyFields[11][1] = openDate;
	    xmlReq.bodyFields[12][0] = "recSubAccount";
    	xmlReq.bodyFields[12][1] = this.getIntent().getExtras().getString("recSubAccount");
	    
	    // The reply goes to RegularDepositCallback, which also receives the currency and amount
	    // that were sent.
	    this.sendBackgroundRequest(xmlReq, new RegularDepositCallback(this, currencyType, transferAmt), false);
    }

    /**
     * The dialog body is the amount string itself. Cancel goes to RegularlyCancelListener, and OK
     * goes to RegularlyConfirmListener with the params map and account number captured as finals.
     */
    void showConfirmDialog(String amount, final HashMap params, final String accountNo )
    {
        new AlertDialog.Builder( this )
        .setTitle( getString(R.string.PROMPT) )
        .setMessage( amount )
        .setNegativeButton( getString(R.string.CANCEL) , new RegularlyCancelListener(this) )
        .setPositiveButton( getString(R.string.OK) , new RegularlyConfirmListener(this, params, accountNo) )
        .show();
    }

    /**
     * Moves the maturity date forward one day for "DPS204" and seven days for "DPS205", and leaves
     * it unchanged for any other key, including null. It then compares the current time with the
     * shifted date via DateUtils.isAfter. For example, maturity day D under "DPS205" is compared
     * as D+7.
     */
    boolean isDueToday(Date maturityDate, String depositTypeKey)
    {
    	if( "DPS204".equals( depositTypeKey ) )
    	{
    		maturityDate = DateUtils.addDays( maturityDate, 1);
    	}
    	else if( "DPS205".equals( depositTypeKey ) )
    	{
    		maturityDate = DateUtils.addDays( maturityDate, 7);
    	}
    	
    	return DateUtils.isAfter( new Date(), maturityDate );
    }

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 12 from any child makes this screen finish too, setting 12 for its own
		// caller so the whole chain unwinds; other codes are ignored.
		if( resultCode == 12 )
		{
		    setResult( 12 );
		    finish();
		}
	}

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.accountinfo_regularly);

        this.loadAccountInfo();
    }

}
