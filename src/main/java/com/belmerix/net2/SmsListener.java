/*
 * Callback interface that receives an SmsResponse through onSms.
 */
package com.belmerix.net2;

public interface SmsListener {
	
	public void onSms(SmsResponse response);

}
