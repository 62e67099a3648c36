/*
 * Receives the questionnaire query reply, hides the progress dialog and passes a non-null response
 * to the maintenance screen's onQuestionsLoaded; a null response goes no further.
 */
package com.belmerix.ui;

import com.belmerix.net2.FundListener;
import com.belmerix.net2.FundResponse;
import com.belmerix.util.DialogUtil;

class MaintenanceQueryCallback implements FundListener {
	final ActivityFundQuestionnaireMaintenance maintenance;
	MaintenanceQueryCallback(ActivityFundQuestionnaireMaintenance m){this.maintenance=m;}

	@Override
	public void onFund(FundResponse response) {
		DialogUtil.dismissProgress();
		if(response==null){
			return;
		}
		maintenance.onQuestionsLoaded(response);
	}

}
