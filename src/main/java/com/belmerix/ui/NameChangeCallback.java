/*
 * Handles the reply to the name change request. It hides the loading indicator and, for any
 * non-null response, shows a success dialog whose OK button NameChangeOkListener handles. A null
 * response leaves the screen as it is, with no message.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class NameChangeCallback
  implements SmsListener
{
  final ActivityHelpName nameActivity;

  NameChangeCallback(ActivityHelpName paramActivityHelpName)
  {
    this.nameActivity = paramActivityHelpName;
  }

  @Override
  public void onSms(SmsResponse paramSmsResponse)
  {
    DialogUtil.dismissLoading();
    if (paramSmsResponse != null)
      new AlertDialog.Builder(this.nameActivity).setTitle(this.nameActivity.getString(R.string.PROMPT)).setMessage("您修改用户名成功").setPositiveButton(this.nameActivity.getString(R.string.OK), new NameChangeOkListener(this)).show();
  }
}
