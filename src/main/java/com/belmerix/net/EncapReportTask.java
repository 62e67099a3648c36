/*
 * Sends one request to the host's encapRpt endpoint off the main thread and turns the reply into
 * UI feedback. doInBackground encrypts the first request with encryptXML, posts it, and yields the
 * raw bytes, or null when nothing came back or the body was exactly fail. onPostExecute then
 * passes those bytes to handleResponse on the main thread, which parses them into a FundResponse
 * and routes by returnCode. Code 1 goes to ResponseHolder.statementResponse, while a timeout or a
 * missing reply ends in a blocking dialog whose button logs the user out.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.FundResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class EncapReportTask extends AsyncTask {

	final RequestManager owner;
	
	EncapReportTask(RequestManager owner){
		this.owner = owner;
	}

	/**
	 * Only methods[0] is read, so the array must hold at least one request; a null from encryptXML
	 * skips the post and returns null.
	 */
	protected byte[] postEncapReport(SimpleXmlRequest... methods) {
		byte[] result = null;
		String localMessage = methods[0].encryptXML();
		if (localMessage != null) {
			byte[] byteReMessage = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/encapRpt", localMessage.getBytes());
			// A fail body is folded into null, so handleResponse treats it exactly like no reply
			// at all.
			if ((byteReMessage != null) && !(new String(byteReMessage).equals("fail"))) {
				result = byteReMessage;
			}
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when params is itself a SimpleXmlRequest[], for example when the
		// caller passes such an array to execute; an Object[] built from loose arguments throws
		// here.
		return postEncapReport((SimpleXmlRequest[])params);
	}
	
	protected void handleResponse(byte[] byteReMessage){
		super.onPostExecute(byteReMessage);
		if (byteReMessage != null && byteReMessage.length != 0) {
			try {
				FundResponse respon = ResponseParser.getInstance().parseEncryptQuestionnaireInfo(byteReMessage);
				if(respon != null && StringUtils.isNotEmpty(respon.returnCode)){
					if ("3".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						new AlertDialog.Builder(NApplication.currentActivity)
								.setTitle("提示")
								.setMessage(
										DialogUtil
												.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton("确定",
										new ReportTimeoutListener(this))
								.setCancelable(false).show();
					} else if ("0".equals(respon.returnCode)
							|| "2".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						DialogUtil.showAlert(NApplication.currentActivity,
								respon.describe(), true);
					} else if ("1".equals(respon.returnCode)) {
						// No dismissLoading on this branch, so the loading indicator is left for
						// the statement callback to handle.
						ResponseHolder.statementResponse.onFund(respon);
					} else {
						DialogUtil.dismissLoading();
						String message = StringUtils.isEmpty(respon
								.describe()) ? "未知错误，请重新尝试操作"
								: respon.describe();
						DialogUtil.showAlert(NApplication.currentActivity,
								message, true);
					}
				}else{
					DialogUtil.dismissLoading();
					DialogUtil.showAlert(NApplication.currentActivity, "服务器错误，请重新尝试操作", true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.logMessage("response exception");
				// Any exception inside the try, including one thrown by the callback on code 1,
				// ends here and calls onFund with null.
				ResponseHolder.statementResponse.onFund(null);
			}
		} else {
			// Reached for a null or empty reply, which includes a fail body; setCancelable(false)
			// blocks the back key, so the dialog's logout button is the only way out.
			DialogUtil.dismissLoading();
			new AlertDialog.Builder(NApplication.currentActivity)
					.setTitle("提示")
					.setMessage(
							DialogUtil
									.getString(R.string.M_MSG_NETWORK_UNCONNECT))
					.setPositiveButton("确定",
							new ReportNetworkErrorListener(this))
					.setCancelable(false).show();
		}
	}
	
	@Override
	protected void onPostExecute(Object body){
		handleResponse((byte[])body);
	}
}
