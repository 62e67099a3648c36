/*
 * Flips the given check box each time the view this listener is attached to is clicked, so a view
 * other than the box can toggle it.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class HelpNameCheckToggleListener
  implements View.OnClickListener
{
  final ActivityHelpName nameActivity;
  private final CheckBox checkBox;

  HelpNameCheckToggleListener(ActivityHelpName paramActivityHelpName, CheckBox paramCheckBox)
  {
    this.nameActivity = paramActivityHelpName;
    this.checkBox = paramCheckBox;
  }

  @Override
  public void onClick(View paramView)
  {
    this.checkBox.setChecked(!this.checkBox.isChecked());
  }
}
