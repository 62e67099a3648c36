/*
 * Login reply; LoginInfoHandler reads customer type and related keys from loginMap.
 */
package com.belmerix.net2;

import java.util.HashMap;

public class LoginInfoResponse extends BaseResponse {
	public HashMap loginMap;
	public HashMap []itemArray;
	public HashMap []cardArray;
	public HashMap []historyArray;
}
