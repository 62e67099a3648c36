/*
 * Posts an encrypted request to a configurable path in the background and passes the reply to
 * RequestManager.checkResponse with encryption on, together with the flag given at construction.
 */
package com.belmerix.net;

import android.os.AsyncTask;

import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;

class CheckResponseTask extends AsyncTask {
	
	final RequestManager owner;
		
	public CheckResponseTask(RequestManager manager, boolean flag)
    {
		super();
		owner = manager;
		keepFlag = flag;
		// Without an explicit path the request goes to /encapRpt.
		path= "/encapRpt";
    }
	
	public CheckResponseTask(RequestManager manager, boolean flag, String requestPath)
    {
		super();
		owner = manager;
		keepFlag = flag;
		path= requestPath;
    }
	
	/**
	 * Field initializers run before the constructor body, so the constructor's value is what
	 * checkResponse receives as isNotShowAlert.
	 */
	boolean keepFlag = false;
	private String path;
	
	protected void handleResponse(byte[] resultBytes) {
		super.onPostExecute(resultBytes);
		
		owner.checkResponse(true,"请确认网络已连接", "服务器错误，请重新尝试操作",resultBytes,keepFlag);
	}
	
	

	protected byte[] postCheck(SimpleXmlRequest... params) {
		byte[] result = null;

		String xml = params[0].encryptXML();
		
		if (xml != null) {			
			byte[] resultBytes = HttpClient.getInstance().post(
					NApplication.appConfig.hostUrl + path, xml.getBytes());

			if ((resultBytes != null) && !new String(resultBytes).equals("fail")) {
				result = resultBytes;
			}			
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return postCheck((SimpleXmlRequest[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleResponse((byte[])result);
	}
}
