/*
 * Fund reply: two raw HashMaps plus a NestedMapHolder array, alongside BaseResponse fields.
 */
package com.belmerix.net2;

import com.belmerix.model.NestedMapHolder;

import java.util.HashMap;

public class FundResponse extends BaseResponse {
	public HashMap fundMap; 
	public HashMap detailMap;
	public NestedMapHolder []fundArray;
}
