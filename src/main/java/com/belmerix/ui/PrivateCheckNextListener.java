/*
 * Guards entry to the ID check on the private help screen. Only with the check box ticked does it
 * open ActivityHelpPrivateCheck, where IdCardSubmitListener collects account and ID details.
 * Otherwise it shows the not-checked message and stays on the current screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class PrivateCheckNextListener
  implements View.OnClickListener
{
  final ActivityHelpPrivate privateActivity;
  private final CheckBox checkBox;

  PrivateCheckNextListener(ActivityHelpPrivate paramActivityHelpPrivate, CheckBox paramCheckBox)
  {
    this.privateActivity = paramActivityHelpPrivate;
    this.checkBox = paramCheckBox;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.checkBox.isChecked())
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.privateActivity, ActivityHelpPrivateCheck.class);
      this.privateActivity.startActivityForResult(localIntent, 10);
    }
    else
    {
      DialogUtil.showMessage(this.privateActivity, R.string.MSG_HELP_PRIVATE_NOCHECK);
    }
  }
}
