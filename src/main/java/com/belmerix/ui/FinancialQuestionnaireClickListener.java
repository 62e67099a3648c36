/*
 * Opens the questionnaire maintenance screen from the financial menu, started for a result with
 * request code 10, the same code every financial menu listener here uses.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FinancialQuestionnaireClickListener implements View.OnClickListener
{
	/** 所属Activity。 */
    final ActivityFinancial activity;
    /**
     * 构造函数。
     * 
     * @param activity  ActivityFinancial
     */
    FinancialQuestionnaireClickListener(final ActivityFinancial  activity)
    {
        // 保存参数
        this.activity=  activity;
       
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
                ActivityFinancialQuestionnaireMaintenance.class);
        activity.startActivityForResult(
                intent, 10);
	}

}
