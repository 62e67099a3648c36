/*
 * Checks the account, name, ID type list and ID number on the private help check screen, then
 * calls submitCertCheck. The checks run in that order and stop at the first failure, showing one
 * alert for the missing item. When all pass, the chosen ID type and the three typed values go to
 * submitCertCheck.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.List;

class IdCardSubmitListener
  implements View.OnClickListener
{
  final ActivityHelpPrivateCheck checkActivity;
  private final EditText accountInput;
  private final EditText nameInput;
  /**
   * ID type codes indexed by the spinner position.
   */
  private final List idTypes;
  private final EditText idInput;
  private final Spinner idTypeSpinner;

  IdCardSubmitListener(ActivityHelpPrivateCheck paramActivityHelpPrivateCheck, EditText paramEditText1, EditText paramEditText2, List paramList, EditText paramEditText, Spinner paramSpinner)
  {
    this.checkActivity = paramActivityHelpPrivateCheck;
    this.accountInput = paramEditText1;
    this.nameInput = paramEditText2;
    this.idTypes = paramList;
    this.idInput = paramEditText;
    this.idTypeSpinner = paramSpinner;
  }

  @Override
  public void onClick(View paramView)
  {
    if (StringUtils.isEmpty(this.accountInput.getText().toString()))
    {
      DialogUtil.showAlert(this.checkActivity, "输入账号为空");
    }
    else if (StringUtils.isEmpty(this.nameInput.getText().toString()))
    {
      DialogUtil.showAlert(this.checkActivity, "输入姓名为空");
    }
    else if ((this.idTypes == null) || (this.idTypes.size() == 0))
    {
      // An empty or null list leaves no ID type to index, so the lookup further down is never
      // reached in that case.
      DialogUtil.showAlert(this.checkActivity, "选择证件类型为空");
    }
    else if (StringUtils.isEmpty(this.idInput.getText().toString()))
    {
      DialogUtil.showAlert(this.checkActivity, "输入证件号码为空");
    }
    else
    {
      ActivityHelpPrivateCheck localActivityHelpPrivateCheck = this.checkActivity;
      // Arguments go to submitCertCheck in the order type, ID number, name, account, which differs
      // from the order they are checked.
      String str1 = (String)this.idTypes.get(this.idTypeSpinner.getSelectedItemPosition());
      String str2 = this.idInput.getText().toString();
      String str3 = this.nameInput.getText().toString();
      String str4 = this.accountInput.getText().toString();
      localActivityHelpPrivateCheck.submitCertCheck(str1, str2, str3, str4);
    }
  }
}
