/*
 * Posts an encrypted request to /encapRpt off the main thread and hands the parsed reply to the
 * listener held in ResponseHolder.cardResponse. doInBackground runs postCheckEncap, and
 * onPostExecute forwards the bytes to handleResponse on the main thread.
 * RequestManager.sendCheckedPayment sets cardResponse before starting the task, because
 * handleResponse reads that static slot when the reply arrives. Unlike
 * RequestManager.checkResponse, it intercepts only return code "3" and passes every other
 * non-empty code straight to the listener.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CheckEncapTask extends AsyncTask {
	
	final RequestManager owner;
	
	CheckEncapTask(RequestManager manager)
    {
		super();
		owner = manager;
    }
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);
		
		DialogUtil.log("checkResponse function");
		// Null covers a null encryptXML, a null post result and a body of exactly "fail"; in each
		// case the user can only confirm a dialog that logs out.
		if (resultBytes == null || resultBytes.length == 0) {
			DialogUtil.hideLoading();
			
			new AlertDialog.Builder(NApplication.currentActivity).setTitle("提示")
					.setMessage(DialogUtil.getString(R.string.M_MSG_NETWORK_UNCONNECT))
					.setPositiveButton("确定", new CheckEncapErrorListener(this)).setCancelable(false).show();
			
		} else {
			try {
				SmsResponse response = null;
				response = ResponseParser.getInstance().parseEncryptCommonInfo(resultBytes);				

				if (response != null && StringUtils.isNotEmpty(response.returnCode)) {
					if("3".equals(response.returnCode)){
						DialogUtil.hideLoading();
						 new AlertDialog.Builder(
				                    NApplication.currentActivity)
				                    .setTitle("提示")
				                    .setMessage(DialogUtil.getString(R.string.M_MSG_TIMEOUT_01))
				                    .setPositiveButton("确定", new CheckEncapTimeoutListener(this))
				                    .setCancelable(false).show();
					}else{
						// Codes other than "3", including "0" and "2", reach the listener
						// unfiltered; for example a reply with code "0" goes to onSms instead of
						// being shown as a message.
						ResponseHolder.cardResponse.onSms(response);
					}
				}else {
					ResponseHolder.cardResponse.onSms(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtil.log("response exception");
				ResponseHolder.cardResponse.onSms(null);
			}
		}
	}

	protected byte[] postCheckEncap(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].encryptXML();
		
		if (xml != null) {
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + "/encapRpt", xml.getBytes());

			// The body is decoded with the platform default charset, so only a reply whose text is
			// exactly "fail" becomes null.
			if ((resultBytes != null) && !new String(resultBytes).equals("fail")) {
				result = resultBytes;
			}
		}

		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return postCheckEncap((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
