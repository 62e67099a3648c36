/*
 * Sends an unencrypted XML request built by createXML to a caller-chosen path. It routes the reply
 * through RequestManager.checkResponse with encryption off, so a network failure shows a message
 * instead of the logout dialog.
 */
package com.belmerix.net;

import android.os.AsyncTask;

import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;

class PlainResponseTask extends AsyncTask {
	
	final RequestManager owner;
		
	public PlainResponseTask(RequestManager manager, boolean flag, String requestPath)
    {
		super();
		owner = manager;
		keepFlag = flag;
		path = requestPath;
    }
	
	boolean keepFlag = false;
	private String path;
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);
		
		owner.checkResponse(false,"请确认网络已连接", "服务器错误，请重新尝试操作",resultBytes,keepFlag);
	}	

	protected byte[] postPath(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].createXML();
		
		if (xml != null) {			
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + path, xml.getBytes());

			// Compares raw bytes with the bytes of "fail", so only that exact body becomes null;
			// checkResponse treats a null result as a network failure.
			if ((resultBytes != null) && !java.util.Arrays.equals(resultBytes, "fail".getBytes())) {
				result = resultBytes;
			}			
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postPath((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
