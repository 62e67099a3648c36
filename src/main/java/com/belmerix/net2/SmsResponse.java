/*
 * Serializable SMS reply; SmsResponseListener reads the "sequence" entry of sequenceData.
 */
package com.belmerix.net2;

import java.io.Serializable;
import java.util.HashMap;

public class SmsResponse extends BaseResponse implements Serializable {
	public HashMap sequenceData;
	public HashMap detailMap;
}
