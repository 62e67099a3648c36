/*
 * Inverts the given check box each time the view this listener is attached to is clicked, letting
 * a view other than the box change its state.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class PrivateCheckToggleListener
  implements View.OnClickListener
{
  final ActivityHelpPrivate privateActivity;
  private final CheckBox checkBox;

  PrivateCheckToggleListener(ActivityHelpPrivate paramActivityHelpPrivate, CheckBox paramCheckBox)
  {
    this.privateActivity = paramActivityHelpPrivate;
    this.checkBox = paramCheckBox;
  }

  @Override
  public void onClick(View paramView)
  {
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
