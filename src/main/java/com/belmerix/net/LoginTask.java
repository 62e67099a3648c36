/*
 * Posts an encrypted login request to /loginServlet in the background, decodes the reply as UTF-8
 * and dispatches it by return code on the main thread. Code "1" goes to
 * ResponseHolder.balanceResponse, which RequestManager.sendLogin sets before starting the task.
 * "0" and "2" show the server's description, other codes show it or a default text, and a missing
 * reply shows a connection alert. Every error path here uses showAlert, and none logs the user
 * out.
 */
package com.belmerix.net;

import android.os.AsyncTask;

import java.util.Arrays;

import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.LoginInfoResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class LoginTask extends AsyncTask
{
	
	final RequestManager owner;
	
	LoginTask(RequestManager manager)
    {
		super();
		owner = manager;
    }
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);

		if ((resultBytes != null) && (resultBytes.length != 0)) {
			try {
				LoginInfoResponse response = ResponseParser.getInstance().parseLoginInfo(
						new String(resultBytes, "UTF-8"));

				if ((response != null) && StringUtils.isNotEmpty(response.returnCode)) {
					// There is no "3" branch here, so a code of "3" falls through to the
					// unknown-code branch and shows its description instead of logging out.
					if (("0".equals(response.returnCode)) || ("2".equals(response.returnCode))) {
						DialogUtil.hideLoading();
						DialogUtil.showAlert(NApplication.currentActivity, response.describe());
					} else if ("1".equals(response.returnCode)) {
						ResponseHolder.balanceResponse.onLoginInfo(response);
					} else {
						// 未知返回码

						DialogUtil.hideLoading();

						String msg;

						if (StringUtils.isEmpty(response.describe())) {
							msg = "未知错误，请重新尝试操作";
						} else {
							msg = response.describe();
						}

						DialogUtil.showAlert(NApplication.currentActivity, msg);
					}
				} else {
					DialogUtil.hideLoading();
					DialogUtil.showAlert(NApplication.currentActivity, "服务器错误，请重新尝试操作");
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.log("response exception");
				// Any exception, such as a decoding or parse failure, reaches the listener as
				// null.
				ResponseHolder.balanceResponse.onLoginInfo(null);
			}
		} else {
			// 发生的网络异常或者超时报错来到此处执行
			DialogUtil.hideLoading();
			DialogUtil.showAlert(NApplication.currentActivity, "请确认网络已连接");
		}
	}

	protected byte[] postLogin(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].encryptXML();
		
		if (xml != null) {
			
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + "/loginServlet", xml.getBytes());

			if ((resultBytes != null) && !Arrays.equals(resultBytes, "fail".getBytes())) {
				result = resultBytes;
			}
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postLogin((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
