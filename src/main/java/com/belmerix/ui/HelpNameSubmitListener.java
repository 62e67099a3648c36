/*
 * Checks that a user name was typed, then passes it to ActivityHelpName.submitNameChange together
 * with the check box state. The state is sent as "1" when checked and "0" when not. An empty name
 * shows an alert instead.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class HelpNameSubmitListener
  implements View.OnClickListener
{
  final ActivityHelpName nameActivity;
  private final EditText nameInput;
  private final CheckBox checkBox;

  HelpNameSubmitListener(ActivityHelpName paramActivityHelpName, EditText paramEditText, CheckBox paramCheckBox)
  {
    this.nameActivity = paramActivityHelpName;
    this.nameInput = paramEditText;
    this.checkBox = paramCheckBox;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only emptiness is checked, and the name is sent exactly as typed.
    if (StringUtils.isEmpty(this.nameInput.getText().toString()))
    {
      DialogUtil.showAlert(this.nameActivity, "请输入用户名");
    }
    else
    {
      ActivityHelpName localActivityHelpName = this.nameActivity;
      String str1 = this.nameInput.getText().toString();
      String str2 = this.checkBox.isChecked() ? "1" : "0";
      localActivityHelpName.submitNameChange(str1, str2);
    }
  }
}
