/*
 * Callback interface that receives a SessionKeyResponse through onSessionKey.
 */
package com.belmerix.net2;

public interface SessionKeyListener {
	
	public void onSessionKey(SessionKeyResponse response);

}
