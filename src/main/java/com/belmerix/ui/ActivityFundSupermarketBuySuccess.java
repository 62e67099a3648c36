/*
 * Shows the confirmation after a subscription or purchase. The title is chosen by fundState, and
 * the fund fields and amount come from the intent extras. Pressing the back key returns result 12
 * and finishes, which makes each earlier screen with the result-12 handler close too. A left
 * button with its own close listener is also set.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.StringUtils;

/**
 * 基金超市认购申购成功
 */
public class ActivityFundSupermarketBuySuccess extends BaseActivity {

	/**
	 * Only the back key is handled here: it sets result 12, finishes and returns true to consume
	 * the event. Other keys go to the superclass, and its return value is passed on.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(12);
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supermarket_buy_success);
		initView();
	}
	
	private void initView() {
		//fundState为1表示认购，否则为申购
		String fundState=getIntent().getStringExtra("fundState");
		// As on the buy screen, anything other than "1", including null, selects the purchase
		// title.
		boolean purchase= "1".equals(fundState)?false:true;
		if(purchase){
			setTitleRes(R.string.FUND_SUPERMARKET_BUY_SUCCESS);//申购
		}else{
			setTitleRes(R.string.FUND_SUPERMARKET_SUB_SUCCESS);//认购
		}
		setLeftButton(getString(R.string.BACK), new BuySuccessCloseListener(this));
		final TextView tvFundName = (TextView) findViewById(R.id.tv_fund_name);
		final TextView tvFundCode = (TextView) findViewById(R.id.tv_fund_code);
		final TextView tvFundType = (TextView) findViewById(R.id.tv_fund_type);
		final TextView tvUnitNetValue = (TextView) findViewById(R.id.tv_unit_net_value);
		final TextView tvFundCorp = (TextView) findViewById(R.id.tv_fund_corp);
		final TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
		Bundle bundle = getIntent().getExtras();
		tvFundName.setText(bundle.getString("fundName"));
		tvFundCode.setText(bundle.getString("fundCode"));
		tvFundType.setText(bundle.getString("fundType"));
		tvUnitNetValue.setText(bundle.getString("unitNetValue"));
		tvFundCorp.setText(bundle.getString("fundCorp"));
		// The amount is shown through formatAmountWithCommas, while the other fields are shown
		// exactly as received.
		tvAmount.setText(StringUtils.formatAmountWithCommas(bundle.getString("amount")));
	}
}
