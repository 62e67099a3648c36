/*
 * Callback interface that receives an AccountListResponse through onAccountList.
 */
package com.belmerix.net2;

public interface AccountListListener {
	
	public void onAccountList(AccountListResponse response);

}
