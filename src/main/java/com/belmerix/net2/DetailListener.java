/*
 * Callback interface that receives a DetailResponse through onDetail.
 */
package com.belmerix.net2;

public interface DetailListener {
	
	public void onDetail(DetailResponse response);

}
