/*
 * Handles the dialog button for an expired risk assessment. It opens
 * ActivityFundQuestionnaireMaintenance from the detail screen that owns the
 * DetailBuyClickListener, with request code 10 and no extras.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

class DetailQuestionnaireListener
  implements DialogInterface.OnClickListener
{
  final DetailBuyClickListener owner;

  DetailQuestionnaireListener(DetailBuyClickListener paramDetailBuyClickListener)
  {
    this.owner = paramDetailBuyClickListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(this.owner.detail, ActivityFundQuestionnaireMaintenance.class);
    this.owner.detail.startActivityForResult(localIntent, 10);
  }
}
