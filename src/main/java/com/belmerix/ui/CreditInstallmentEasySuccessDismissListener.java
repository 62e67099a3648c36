/*
 * OK handler of the easy-installment success dialog: it dismisses the dialog, sets result code 12
 * and finishes the activity.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CreditInstallmentEasySuccessDismissListener implements DialogInterface.OnClickListener
{
	CreditInstallmentEasySuccessDismissListener(CreditInstallmentEasySuccessCallback parent)
	{
		this.parent = parent;
	}

	final CreditInstallmentEasySuccessCallback parent;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// setResult is called before finish so the launching screen receives 12 in
		// onActivityResult.
		parent.activity.setResult(12);
		parent.activity.finish();
	}
}
