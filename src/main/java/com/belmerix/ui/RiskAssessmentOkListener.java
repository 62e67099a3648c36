/*
 * Closes the risk assessment screen once the success dialog is acknowledged, returning result code
 * 12 to the screen that opened it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class RiskAssessmentOkListener
  implements DialogInterface.OnClickListener
{
  final RiskAssessmentCallback2 riskCallback;

  RiskAssessmentOkListener(RiskAssessmentCallback2 paramRiskAssessmentCallback2)
  {
    this.riskCallback = paramRiskAssessmentCallback2;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.riskCallback.activity.setResult(12);
    this.riskCallback.activity.finish();
  }
}
