/*
 * Account list reply: a list header and a DataSet array of detail rows, both null until filled.
 */
package com.belmerix.net2;

import com.belmerix.model.DataSet;

public class AccountListResponse extends BaseResponse {
	/**
	 * 列表题头
	 */
	public String listHeader;
	/**
	 * 列表区明细
	 */
	public DataSet []cardArray;
	
	public AccountListResponse() {
		listHeader = null;
		cardArray = null;
	}
}
