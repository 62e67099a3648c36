/*
 * Posts the first request's plain createXML output to the host's handShake endpoint in the
 * background, then decodes the reply as UTF-8 on the main thread and parses it into a
 * SessionKeyResponse. Code 1 hands the response to ResponseHolder.transferResponse.onSessionKey.
 * Codes 0 and 2, any other code, a code-less response and a missing reply each end in a short
 * toast, while a parse exception passes null to the same callback. No branch here leads to a
 * logout dialog.
 */
package com.belmerix.net;

import android.os.AsyncTask;

import java.util.Arrays;

import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class HandShakeTask extends AsyncTask {

	final RequestManager owner;
	
	HandShakeTask(RequestManager owner){
		this.owner = owner;
	}

	protected byte[] postHandShake(SimpleXmlRequest... methods) {
		byte[] result = null;
		String localMessage = methods[0].createXML();
		if (localMessage != null) {
			byte[] byteReMessage = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/handShake",
					localMessage.getBytes());
			// Compares raw bytes, so only a body of exactly the four ASCII bytes of fail is
			// discarded; anything longer is kept and parsed.
			if ((byteReMessage != null) && !(Arrays.equals(byteReMessage, "fail".getBytes()))) {
				result = byteReMessage;
			}
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postHandShake((SimpleXmlRequest[])params);
	}
	
	protected void handleResponse(byte[] byteReMessage){
		super.onPostExecute(byteReMessage);
		if (byteReMessage == null || byteReMessage.length == 0) {
			DialogUtil.dismissLoading();
			DialogUtil.showToast(NApplication.currentActivity, "请确认网络已连接");
		}else{
			try {
				String reMessage = new String(byteReMessage, "UTF-8");
				SessionKeyResponse respon = ResponseParser.getInstance().parseShakeHands(reMessage);
				if(respon != null && StringUtils.isNotEmpty(respon.returnCode)){
					if ("0".equals(respon.returnCode)
							|| "2".equals(respon.returnCode)) {
						DialogUtil.dismissLoading();
						DialogUtil.showToast(NApplication.currentActivity, respon.describe());
					} else if ("1".equals(respon.returnCode)) {
						ResponseHolder.transferResponse.onSessionKey(respon);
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
				ResponseHolder.transferResponse.onSessionKey(null);
			}
		}
	}
	
	@Override
	protected void onPostExecute(Object body){
		handleResponse((byte[])body);
	}
}
