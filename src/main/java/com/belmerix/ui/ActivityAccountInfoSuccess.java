/*
 * Shows the outcome of a deposit transfer or a withdrawal, using the strings in the launching
 * Intent's extras. The "transferType" extra picks the wording: "current" means a transfer, and any
 * other value means a withdrawal. For "current" the interest row is swapped for a rate row.
 * Leaving by the left button's listener or the back key returns result 12.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

public class ActivityAccountInfoSuccess extends BaseActivity 
{
    private void showSuccessInfo()
    {
        Bundle mapExtra = this.getIntent().getExtras();
        // With no extras at all, nothing is filled in and the screen stays blank apart from the
        // layout's defaults.
        if( mapExtra != null )
        {
            String transferType = mapExtra.getString("transferType");
            // A null or unrecognised transferType falls to the fixed-term title and the withdrawal
            // wording below.
            setTitleRes( "current".equals(transferType) ? R.string.ACCOUNT_INFO_CURRENT : R.string.ACCOUNT_INFO_REGULARLY );
            setLeftButton( getString(R.string.BACK) , new AccountInfoSuccessCloseListener(this) );

            TextView tvContentTitle = (TextView)this.findViewById(R.id.tv_content_title);
            TextView tvAccountNo = (TextView)this.findViewById(R.id.tv_acount);
            TextView tvCurrencyType = (TextView)this.findViewById(R.id.tv_currency);
            TextView tvSaveType = (TextView)this.findViewById(R.id.tv_type);
            TextView tvSavePeriod = (TextView)this.findViewById(R.id.tv_date);
            TextView tvTransferTypeTitle = (TextView)this.findViewById(R.id.tv_transfer_type_title);
            TextView tvTransferType = (TextView)this.findViewById(R.id.tv_transfer_type);
            TextView tvInterest = (TextView)this.findViewById(R.id.tv_interest);

            tvContentTitle.setText( "current".equals(transferType) ? "转存成功" : "支取成功" );
            tvAccountNo.setText(mapExtra.getString("accountNo"));
            tvCurrencyType.setText(mapExtra.getString("currencyTypeStr"));
            tvSaveType.setText(mapExtra.getString("saveType"));
            tvSavePeriod.setText(mapExtra.getString("savePeriod"));
            tvTransferTypeTitle.setText( "current".equals(transferType) ? "转存金额:" : "支取金额:" );
            tvTransferType.setText(StringUtils.formatAmountWithCommas(mapExtra.getString("amount")));
            tvInterest.setText(mapExtra.getString("interest"));

            // For transfers, the interest line and row are hidden and the rate line and row are
            // made visible with "executeRate". Withdrawals keep the layout's default visibility,
            // so the interest shows and the rate does not.
            if( "current".equals(transferType) )
            {
                  View lineinterest = (View)this.findViewById(R.id.viewline_interest);
                  TableRow tableinterest = (TableRow)this.findViewById(R.id.row_interest);
                  lineinterest.setVisibility(View.GONE);
                  tableinterest.setVisibility(View.GONE);
                  lineinterest = (View)this.findViewById(R.id.viewline_rate);
                  tableinterest = (TableRow)this.findViewById(R.id.row_rate);
                  lineinterest.setVisibility(View.VISIBLE);
                  tableinterest.setVisibility(View.VISIBLE);
                  TextView tvRate = (TextView)this.findViewById(R.id.tv_rate);
                tvRate.setText( mapExtra.getString("executeRate") );
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.accountinfo_success);

        this.showSuccessInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// The back key is consumed here: it sets result 12 and finishes instead of doing a plain
    	// back, so the calling screen also closes; other keys go to the superclass.
    	if( KeyEvent.KEYCODE_BACK == keyCode ) // 返回键
		{
    		this.setResult( 12 );
    		this.finish();

			return true;
		}
    	
        return super.onKeyDown(keyCode, event);
    }
}
