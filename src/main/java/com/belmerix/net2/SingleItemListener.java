/*
 * Callback interface that receives a SingleItemResponse through onSingleItem.
 */
package com.belmerix.net2;

public interface SingleItemListener {
	
	public void onSingleItem(SingleItemResponse response);

}
