/*
 * Takes a ListXmlRequest, posts its createXML output to the simple endpoint in the background, and
 * parses the reply into a ProfileResponse on the main thread. Code 1 goes to
 * ResponseHolder.heartbeatResponse.onProfile. Code 3 raises a timeout dialog that cannot be
 * dismissed with back, and its button logs out. Codes 0 and 2 show the server description in an
 * alert, while other codes and a missing or code-less response show a toast. A null or empty
 * reply, including a fail body, only shows an alert and does not log out.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.ListXmlRequest;
import com.belmerix.net2.ProfileResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class SimpleCRequestTask extends AsyncTask {

	final RequestManager owner;
	
	SimpleCRequestTask(RequestManager owner){
		this.owner = owner;
	}

	/**
	 * Reads only methods[0], so at least one request is required; a null createXML result skips
	 * the network call.
	 */
	protected byte[] postSimpleC(ListXmlRequest... methods) {
		byte[] result = null;
		String localMessage = methods[0].createXML();
		if (localMessage != null) {
			byte[] byteReMessage = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/simple",
					localMessage.getBytes());
			// new String uses the platform default charset, and because fail is plain ASCII the
			// comparison still matches that exact body.
			if ((byteReMessage != null) && !(new String(byteReMessage).equals("fail"))) {
				result = byteReMessage;
			}
		}
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs params to be a ListXmlRequest[] instance, not a plain Object[] built from
		// separate arguments.
		return postSimpleC((ListXmlRequest[])params);
	}
	
	protected void handleResponse(byte[] byteReMessage){
		super.onPostExecute(byteReMessage);
		if (byteReMessage == null || byteReMessage.length == 0) {
			DialogUtil.dismissLoading();
			DialogUtil.showAlert(NApplication.currentActivity, "请确认网络已连接", true);
		}else{
			try {
				ProfileResponse respon = ResponseParser.getInstance().parseReturnInfo(byteReMessage);
				if(respon != null && StringUtils.isNotEmpty(respon.returnCode)){
					if ("3".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						// The timeout dialog reuses SimpleCNetworkErrorListener, so its only
						// button cancels the dialog and logs out.
						new AlertDialog.Builder(NApplication.currentActivity)
								.setTitle("提示")
								.setMessage(
										DialogUtil
												.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton("确定",
										new SimpleCNetworkErrorListener(this))
								.setCancelable(false).show();
					} else if ("0".equals(respon.returnCode)
							|| "2".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						DialogUtil.showAlert(NApplication.currentActivity,
								respon.describe(), true);
					} else if ("1".equals(respon.returnCode)) {
						ResponseHolder.heartbeatResponse.onProfile(respon);
					} else {
						DialogUtil.dismissLoading();
						String message = StringUtils.isEmpty(respon
								.describe()) ? "未知错误，请重新尝试操作"
								: respon.describe();
						DialogUtil.showToast(NApplication.currentActivity, message);
					}
				}else{
					DialogUtil.dismissLoading();
					DialogUtil.showToast(NApplication.currentActivity, "服务器错误，请重新尝试操作");
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.logMessage("response exception");
				// Any exception in the try, including one from onProfile on code 1, passes null to
				// the same callback.
				ResponseHolder.heartbeatResponse.onProfile(null);
			}
		}
	}
	
	@Override
	protected void onPostExecute(Object body){
		handleResponse((byte[])body);
	}

}
