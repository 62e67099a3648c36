/*
 * OK handler of the call-confirmation dialog. It dismisses the dialog, then dials the phoneNumber
 * of the row at the stored position through DialogUtil.callPhone, with the parent's activity as
 * context. The array and position are captured when the dialog is built, so the number matches the
 * tapped row.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditIntegralCallConfirmListener implements DialogInterface.OnClickListener
{
	CreditIntegralCallConfirmListener(CreditIntegralConvertItemClickListener parent, HashMap[] maps, int position)
	{
		this.parent = parent;
		this.maps = maps;
		this.position = position;
	}

	final CreditIntegralConvertItemClickListener parent;
	private final HashMap[] maps;
	private final int position;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		// 拨打电话
		DialogUtil.callPhone((String)maps[position].get("phoneNumber"), parent.activity);
	}
}
