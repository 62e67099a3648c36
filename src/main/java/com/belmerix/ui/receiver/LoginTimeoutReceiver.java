/*
 * Reacts to three broadcasts. The custom login-timeout action dismisses any pending progress
 * dialog, cancels its timer, closes the shared HttpClient, and shows a non-cancelable alert whose
 * OK button logs out. Screen-on cancels the NApplication alarm. Screen-off calls
 * NApplication.initialize() only while a user is logged in. Any exception, including one from a
 * null action, is printed and logged rather than rethrown.
 */
package com.belmerix.ui.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.net.HttpClient;
import com.belmerix.util.DialogUtil;

public class LoginTimeoutReceiver extends BroadcastReceiver
{

    @Override
	public void onReceive(final Context context, Intent intent)
	{
		try
		{
			String action = intent.getAction();
			if (action.equals("BELMERIX_LOGIN_TIMOUT"))
			{
				if (null != DialogUtil.progressDialog)
				{
					DialogUtil.dismissProgress();
				}

				if (null != DialogUtil.timeoutTimer)
				{
					DialogUtil.cancelTimer();
				}
				DialogUtil.log("killConnection runTimeoutTimer");
				HttpClient.getInstance().close();

				System.gc();
				// The alert is attached to NApplication.currentActivity, not the receiver's
				// context. Because it is not cancelable, only OK dismisses it.
				new AlertDialog.Builder(NApplication.currentActivity).setTitle(
						DialogUtil.getString(R.string.PROMPT))
						.setMessage(DialogUtil.getString(R.string.M_MSG_TIMEOUT_01))
						.setPositiveButton(DialogUtil.getString(R.string.OK), new LoginTimeoutOkListener(this))
						.setCancelable(false).show();

			} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
			{
				DialogUtil.log(Intent.ACTION_SCREEN_ON);
				NApplication.cancelAlarm();

			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			{
				if (UserInfo.isLoggedIn())
				{
					DialogUtil.log(Intent.ACTION_SCREEN_OFF);
					NApplication.initialize();
				}

			}

		} catch (Exception e)
		{
			e.printStackTrace();
			DialogUtil.log("LoginTimeoutReceiver exception, " + e.getMessage());
		}
	}
}
