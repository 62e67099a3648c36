/*
 * Finishes the redeem success screen and returns result code 12 to the screen that started it.
 */
package com.belmerix.ui;

import android.view.View;

class SuccessCloseClickListener implements View.OnClickListener {
    final ActivityFundMyRedeemSuccess success;
    SuccessCloseClickListener(ActivityFundMyRedeemSuccess s){this.success=s;}
	@Override
	public void onClick(View v) {
		success.setResult(12);
		success.finish();
	}

}
