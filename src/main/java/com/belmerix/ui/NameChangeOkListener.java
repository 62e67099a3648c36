/*
 * Handles OK on the name-change success dialog. It closes the dialog and opens the next screen
 * according to user type. It then sets result 12 and finishes the name screen.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.view.UIBottomTabView;

class NameChangeOkListener
  implements DialogInterface.OnClickListener
{
  final NameChangeCallback owner;

  NameChangeOkListener(NameChangeCallback paramNameChangeCallback)
  {
    this.owner = paramNameChangeCallback;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
    // User type "11" is a credit card user
    if (UserInfo.userType.equals("11"))
    {
      DialogUtil.log("信用卡用户登录");
      Intent localIntent2 = new Intent();
      localIntent2.setClass(this.owner.nameActivity, ActivityCredit.class);
      this.owner.nameActivity.startActivityForResult(localIntent2, 10);
    }
    else
    {
      // Every user type other than "11" goes to UIBottomTabView.
      DialogUtil.log("个人登录");
      Intent localIntent1 = new Intent();
      localIntent1.setClass(this.owner.nameActivity, UIBottomTabView.class);
      this.owner.nameActivity.startActivityForResult(localIntent1, 10);
    }
    // The next screen is started before finish, and result 12 goes back to whatever started the
    // name screen.
    this.owner.nameActivity.setResult(12);
    this.owner.nameActivity.finish();
  }
}
