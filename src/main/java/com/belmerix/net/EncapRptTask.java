/*
 * Posts an encrypted report request to /encapRpt in the background and interprets the account
 * reply on the main thread. handleResponse parses it with parseEncryptAccountInfo and dispatches
 * by return code: "3" shows a timeout dialog whose button logs out, "0" and "2" show the server's
 * description, "1" goes to ResponseHolder.billResponse, and any other code shows the description
 * or a default text. RequestManager.sendEncapRpt stores the listener in that static slot before
 * executing, so the slot is filled before the reply arrives.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.AccountResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class EncapRptTask extends AsyncTask {
	
	final RequestManager owner;
		
	EncapRptTask(RequestManager manager)
    {
		super();
		owner = manager;
    }
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);

		// A null result covers a null encryptXML, a null post result and a literal "fail" body;
		// all of them end in the logout dialog below.
		if ((resultBytes != null) && (resultBytes.length != 0)) {
			try {
				AccountResponse response = ResponseParser.getInstance().parseEncryptAccountInfo(resultBytes);

				if ((response != null) && StringUtils.isNotEmpty(response.returnCode)) {
					if ("3".equals(response.returnCode)) {
						// 网络超时 请重新登陆
						DialogUtil.hideLoading();

						new AlertDialog.Builder(NApplication.currentActivity).setTitle("提示")
								.setMessage(DialogUtil.getString(R.string.M_MSG_TIMEOUT_01))
								.setPositiveButton("确定", new EncapRptTimeoutListener(this)).setCancelable(false).show();
					} else if (("0".equals(response.returnCode)) || ("2".equals(response.returnCode))) {
						DialogUtil.hideLoading();
						DialogUtil.showMessage(NApplication.currentActivity, response.describe(), true);
					} else if ("1".equals(response.returnCode)) {
						ResponseHolder.billResponse.onAccount(response);
					} else {
						// 未知返回码

						DialogUtil.hideLoading();

						String msg;

						if (StringUtils.isEmpty(response.describe())) {
							msg = "未知错误，请重新尝试操作";
						} else {
							msg = response.describe();
						}

						DialogUtil.showMessage(NApplication.currentActivity, msg, true);
					}
				} else {
					DialogUtil.hideLoading();
					DialogUtil.showMessage(NApplication.currentActivity, "服务器错误，请重新尝试操作", true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.log("response exception");
				// The listener receives null only when parsing or dispatch throws; a null response
				// or empty code instead shows a fixed error message.
				ResponseHolder.billResponse.onAccount(null);
			}
		} else {
			// 发生的网络异常或者超时报错来到此处执行
			DialogUtil.hideLoading();

			new AlertDialog.Builder(NApplication.currentActivity).setTitle("提示")
					.setMessage(DialogUtil.getString(R.string.M_MSG_NETWORK_UNCONNECT))
					.setPositiveButton("确定", new EncapRptErrorListener(this)).setCancelable(false).show();
		}
	}

	protected byte[] postEncapRpt(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].encryptXML();
		
		if (xml != null) {
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + "/encapRpt", xml.getBytes());

			if ((resultBytes != null) && !"fail".equals(new String(resultBytes))) {
				result = resultBytes;
			}
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postEncapRpt((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
