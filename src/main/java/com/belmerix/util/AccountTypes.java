/*
 * Reports whether the logged-in session holds any card whose accountType is "CR", scanning
 * cardArray and treating a missing session or array as none.
 */
package com.belmerix.util;

import com.belmerix.application.NApplication;

/**
 * 账户类型判断
 */
public class AccountTypes {

	/**
	 * 判断是否有信用卡信息
	 * 
	 * @return
	 */
	public static boolean hasCreditAccount() {
		boolean flag = false;

		if (NApplication.session == null
				|| NApplication.session.cardArray == null)
			return flag;

		for (int i = 0; i < NApplication.session.cardArray.length; i++) {
			if ("CR".equals(NApplication.session.cardArray[i]
					.get("accountType"))) {
				return true;
			}
		}
		return flag;
	}
}
