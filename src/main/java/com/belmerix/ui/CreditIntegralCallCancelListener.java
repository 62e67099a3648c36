/*
 * Cancel handler of the call-confirmation dialog; it only dismisses the dialog, so no call is
 * placed.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class CreditIntegralCallCancelListener implements DialogInterface.OnClickListener
{
	CreditIntegralCallCancelListener(CreditIntegralConvertItemClickListener parent)
	{
		this.parent = parent;
	}

	final CreditIntegralConvertItemClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
