/*
 * Session-key reply; LoginResultHandler decodes sessionKey and uses sessionInfo's first token.
 */
package com.belmerix.net2;

public class SessionKeyResponse extends BaseResponse {
	public String sessionKey;
	public String sessionInfo;
}
