/*
 * Shows a confirmation dialog for the tapped redemption row, with the #PHONE placeholder replaced
 * by that row's phoneNumber. OK dials through CreditIntegralCallConfirmListener, and Cancel closes
 * through CreditIntegralCallCancelListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditIntegralConvertItemClickListener implements AdapterView.OnItemClickListener
{
	CreditIntegralConvertItemClickListener(ActivityCreditIntegralConvert activity, HashMap[] maps)
	{
		this.activity = activity;
		this.maps = maps;
	}

	final ActivityCreditIntegralConvert activity;
	private final HashMap[] maps;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Any exception while building the dialog shows the cannot-call message instead. Examples
		// are a row without phoneNumber, which makes replace throw NullPointerException, or a
		// position outside maps.
		try
		{
			// 拨打兑换电话
			new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.PROMPT))
											 .setMessage(activity.getString(R.string.CREDIT_INTEGRAL_CALL_ASK)
				.replace("#PHONE", (CharSequence)maps[position].get("phoneNumber")))
											 .setPositiveButton(activity.getString(R.string.OK), new CreditIntegralCallConfirmListener(this, maps, position))
											 .setNegativeButton(activity.getString(R.string.CANCEL), new CreditIntegralCallCancelListener(this))
											 .show();
		}
		catch (Exception ex)
		{
			// 此设备不支持直接拨打电话
			DialogUtil.showMessageDialog(activity, R.string.M_MSG_CANNOT_CALL, true);
		}
	}
}
