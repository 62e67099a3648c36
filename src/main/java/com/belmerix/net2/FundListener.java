/*
 * Callback interface that receives a FundResponse through onFund.
 */
package com.belmerix.net2;

public interface FundListener {
	
	public void onFund(FundResponse response);

}
