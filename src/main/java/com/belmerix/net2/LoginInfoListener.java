/*
 * Callback interface that receives a LoginInfoResponse through onLoginInfo.
 */
package com.belmerix.net2;

public interface LoginInfoListener {
	
	public void onLoginInfo(LoginInfoResponse response);

}
