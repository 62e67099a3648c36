/*
 * Profile reply holding a single raw HashMap, null until filled.
 */
package com.belmerix.net2;

import java.util.HashMap;

public class ProfileResponse extends BaseResponse {
	public HashMap profileMap = null;
}
