/*
 * Callback interface that receives an AccountResponse through onAccount.
 */
package com.belmerix.net2;

public interface AccountListener {
	
	public void onAccount(AccountResponse response);

}
