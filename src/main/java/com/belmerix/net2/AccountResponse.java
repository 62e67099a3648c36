/*
 * Account reply adding two raw HashMaps and a MapHolder array to BaseResponse.
 */
package com.belmerix.net2;

import com.belmerix.model.MapHolder;

import java.util.HashMap;

public class AccountResponse extends BaseResponse {
	public HashMap accountMap;
	public HashMap infoMap;
	public MapHolder []accountArray;
}
