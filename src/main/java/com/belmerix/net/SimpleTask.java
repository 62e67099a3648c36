/*
 * Posts a plain XML request to /simple in the background and dispatches the parsed account-list
 * reply by return code on the main thread. RequestManager.sendSimple stores the listener in
 * ResponseHolder.notifyResponse before executing, and handleResponse reads it from there for code
 * "1" and for exceptions. Code "3" opens a non-cancelable dialog whose button logs out through
 * SimpleTimeoutListener. "0" and "2" show the description through showMessage, while other codes
 * and a missing code use showAlert.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.AccountListResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class SimpleTask extends AsyncTask {
	
	final RequestManager owner;
	
	SimpleTask(RequestManager manager)
    {
		super();
		owner = manager;
    }
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);

		if ((resultBytes != null) && (resultBytes.length != 0)) {
			try {
				AccountListResponse response = ResponseParser.getInstance()
						.parseExchangeRates(resultBytes);

				if ((response != null)
						&& StringUtils.isNotEmpty(response.returnCode)) {
					if ("3".equals(response.returnCode)) {
						// 网络超时 请重新登陆
						DialogUtil.hideLoading();

						// Title and button text come from string resources here, unlike the
						// literal strings in the other tasks.
						new AlertDialog.Builder(NApplication.currentActivity)
								.setTitle(DialogUtil.getString(R.string.PROMPT))
								.setMessage(
										DialogUtil
												.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton(
										DialogUtil.getString(R.string.OK),
										new SimpleTimeoutListener(this))
								.setCancelable(false).show();
					} else if (("0".equals(response.returnCode))
							|| ("2".equals(response.returnCode))) {
						DialogUtil.hideLoading();
						DialogUtil.showMessage(NApplication.currentActivity,
								response.describe(), true);
					} else if ("1".equals(response.returnCode)) {
						ResponseHolder.notifyResponse.onAccountList(response);
					} else {
						// 未知返回码

						DialogUtil.hideLoading();

						String msg;

						// An unknown code with an empty description, for example code "5" with no
						// text, shows the fixed default message.
						if (StringUtils.isEmpty(response.describe())) {
							msg = "未知错误，请重新尝试操作";
						} else {
							msg = response.describe();
						}

						DialogUtil.showAlert(NApplication.currentActivity, msg);
					}
				} else {
					DialogUtil.hideLoading();
					DialogUtil.showAlert(NApplication.currentActivity,
							"服务器错误，请重新尝试操作");
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.log("response exception");
				ResponseHolder.notifyResponse.onAccountList(null);
			}
		} else {
			// 发生的网络异常或者超时报错来到此处执行
			DialogUtil.hideLoading();
			// A network failure only shows a message and does not log out, unlike the encrypted
			// tasks.
			DialogUtil.showMessage(NApplication.currentActivity, "请确认网络已连接",
					true);
		}
	}

	protected byte[] postSimple(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].createXML();
		
		if (xml != null) {
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + "/simple", xml.getBytes());

			if ((resultBytes != null) && !new String(resultBytes).equals("fail")) {
				result = resultBytes;
			}
		}

		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return postSimple((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
