/*
 * Reply carrying one ListBundle item besides BaseResponse's status fields.
 */
package com.belmerix.net2;

import com.belmerix.model.ListBundle;

public class SingleItemResponse extends BaseResponse {
	public ListBundle item;

}
