/*
 * Handles the reply to the risk questionnaire submission. It hides the loading indicator and, for
 * a non-null response, shows a success dialog. RiskAssessmentOkListener handles that dialog's
 * button by closing the assessment screen with result 12.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RiskAssessmentCallback2
  implements SmsListener
{
  final ActivityFundRiskAssessment activity;

  RiskAssessmentCallback2(ActivityFundRiskAssessment paramActivityFundRiskAssessment)
  {
    this.activity = paramActivityFundRiskAssessment;
  }

  @Override
  public void onSms(SmsResponse paramSmsResponse)
  {
    DialogUtil.dismissLoading();
    if (paramSmsResponse != null)
      DialogUtil.showDialog(this.activity, this.activity.getString(R.string.PROMPT), "评估问卷提交成功", new RiskAssessmentOkListener(this));
  }
}
