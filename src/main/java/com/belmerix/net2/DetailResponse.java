/*
 * Detail reply carrying two raw HashMaps on top of BaseResponse's fields.
 */
package com.belmerix.net2;

import java.util.HashMap;

public class DetailResponse extends BaseResponse {
	public HashMap detailMap; 
	public HashMap extraMap;
}
