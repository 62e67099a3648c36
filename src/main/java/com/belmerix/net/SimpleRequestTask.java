/*
 * Posts the first request's createXML output to the host's simple endpoint in the background and
 * reads the reply on the main thread as a SingleItemResponse. Code 1 is forwarded to
 * ResponseHolder.errorResponse.onSingleItem. Codes 0 and 2 show the server description in an
 * alert, other codes show a toast, and a null or code-less response shows a server-error toast.
 * Code 3 and a missing reply both raise a dialog that cannot be dismissed with back, whose only
 * button logs the user out.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SingleItemResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Arrays;

class SimpleRequestTask extends AsyncTask {

	final RequestManager owner;
	
	SimpleRequestTask(RequestManager owner){
		this.owner = owner;
	}

	/**
	 * Only methods[0] is read; a null createXML result skips the network call and returns null.
	 */
	protected byte[] postSimple(SimpleXmlRequest... methods) {
		byte[] result = null;
		String localMessage = methods[0].createXML();
		if (localMessage != null) {
			byte[] byteReMessage = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/simple",
					localMessage.getBytes());
			// Byte comparison against fail; a matching body becomes null and is then handled as a
			// lost connection.
			if ((byteReMessage != null) && !(Arrays.equals(byteReMessage, "fail".getBytes()))) {
				result = byteReMessage;
			}
		}
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// params must be a SimpleXmlRequest[] instance for this cast to succeed.
		return postSimple((SimpleXmlRequest[])params);
	}
	
	protected void handleResponse(byte[] byteReMessage){
		super.onPostExecute(byteReMessage);
		if (byteReMessage != null && byteReMessage.length != 0) {
			try {
				SingleItemResponse respon = ResponseParser.getInstance().parseFodInfo(byteReMessage);
				if(respon != null && StringUtils.isNotEmpty(respon.returnCode)){
					if ("3".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						new AlertDialog.Builder(NApplication.currentActivity)
								.setTitle("提示")
								.setMessage(
										DialogUtil
												.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton("确定",
										new SimpleTimeoutListener2(this))
								.setCancelable(false).show();
					} else if ("0".equals(respon.returnCode)
							|| "2".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						DialogUtil.showAlert(NApplication.currentActivity,
								respon.describe(), true);
					} else if ("1".equals(respon.returnCode)) {
						// Loading is not dismissed here, so the indicator stays up until the
						// callback deals with it.
						ResponseHolder.errorResponse.onSingleItem(respon);
					} else {
						DialogUtil.dismissLoading();
						String message = StringUtils.isEmpty(respon
								.describe()) ? "未知错误，请重新尝试操作"
								: respon.describe();
						DialogUtil.showToast(NApplication.currentActivity,
								message);
					}
				}else{
					DialogUtil.dismissLoading();
					DialogUtil.showToast(NApplication.currentActivity, "服务器错误，请重新尝试操作");
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.logMessage("response exception");
				// Any exception inside the try, including one thrown by onSingleItem on code 1,
				// ends here and passes null to the callback.
				ResponseHolder.errorResponse.onSingleItem(null);
			}
		} else {
			// Reached for a null or empty reply, which includes a fail body from postSimple.
			DialogUtil.dismissLoading();
			new AlertDialog.Builder(NApplication.currentActivity)
					.setTitle("提示")
					.setMessage(
							DialogUtil
									.getString(R.string.M_MSG_NETWORK_UNCONNECT))
					.setPositiveButton("确定",
							new SimpleNetworkErrorListener(this))
					.setCancelable(false).show();
		}
	}
	
	@Override
	protected void onPostExecute(Object body){
		handleResponse((byte[])body);
	}
}
