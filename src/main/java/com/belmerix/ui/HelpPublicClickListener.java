/*
 * Opens ActivityHelpPublic from the help menu with request code 10, so the menu receives that
 * screen's result.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class HelpPublicClickListener
  implements View.OnClickListener
{
  final ActivityHelpMenu menu;

  HelpPublicClickListener(ActivityHelpMenu paramActivityHelpMenu)
  {
    this.menu = paramActivityHelpMenu;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.menu, ActivityHelpPublic.class);
    this.menu.startActivityForResult(localIntent, 10);
  }
}
