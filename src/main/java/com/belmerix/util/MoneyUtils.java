package com.belmerix.util;

/**
 * Amounts for display.
 */
public class MoneyUtils {

	/**
	 * Same as StringUtils.formatAmountWithCommas: "1234567.5" gives "1,234,567.50"; empty or
	 * non-numeric input gives "".
	 */
	public static String formatAmount(String amount) {
		return StringUtils.formatAmountWithCommas(amount);
	}
}
