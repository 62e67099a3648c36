/*
 * Handles the OK button of the login-timeout alert: it cancels the dialog, then calls
 * ActivityHelper.logout().
 */
package com.belmerix.ui.receiver;

import android.content.DialogInterface;

import com.belmerix.util.ActivityHelper;

class LoginTimeoutOkListener implements DialogInterface.OnClickListener
{
    final LoginTimeoutReceiver receiver;

    LoginTimeoutOkListener(LoginTimeoutReceiver loginTimeoutReceiver)
    {
        receiver = loginTimeoutReceiver;
    }

    @Override
	public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
        ActivityHelper.logout();
    }
}
