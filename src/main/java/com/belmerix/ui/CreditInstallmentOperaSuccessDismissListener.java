/*
 * OK handler of the installment success dialog: it dismisses the dialog, sets result code 12
 * before finishing so the launching screen receives it, then finishes the activity.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CreditInstallmentOperaSuccessDismissListener implements DialogInterface.OnClickListener
{
	CreditInstallmentOperaSuccessDismissListener(CreditInstallmentOperaSureSuccessCallback parent)
	{
		this.parent = parent;
	}

	final CreditInstallmentOperaSureSuccessCallback parent;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		parent.activity.setResult(12);
		parent.activity.finish();
	}
}
