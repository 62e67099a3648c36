/*
 * Small static helpers for empty checks, numeric checks and money formatting of numeric strings;
 * empty or unparsable amounts format as "".
 */
package com.belmerix.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 空字符串判断
     * @param value
     * @return boolean
     */
    public static boolean isEmpty(String value) {
        // Only null and "" count as empty; a string of spaces is not empty.
        return value == null || "".equals(value);
    }

    /**
     * 非空判断
     * <p>boolean</p>
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * 数字判断: whether Double.parseDouble reads the text (a lone "." does not).
     */
    public static boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

	/**
	 * format currency amountWithCommas format(###,##0.00)
	 * 
	 * @param amount
	 * @return String
	 */
	public static String formatAmountWithCommas(String amount) {
		String amountResult = "";
		try {

			if (isNotEmpty(amount)) {
				// Non-numeric input throws NumberFormatException, which is caught and leaves "".
				Double amountDouble = Double.parseDouble(amount);

				BigDecimal tempBigDecimal = new BigDecimal(amountDouble);

				// The pattern groups by thousands and keeps two decimals, rounding half-even by
				// default: "1234567.891" gives "1,234,567.89".
				amountResult = new DecimalFormat("###,##0.00")
						.format(tempBigDecimal);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return amountResult;
	}

	/**
	 * 格式化货币 format(##0.00)
	 * 
	 * @param amount
	 * @return String
	 */
	public static String formatAmount(String amount) {
		String amountResult = "";
		try {

			if (isNotEmpty(amount)) {
				Double amountDouble = Double.parseDouble(amount);

				BigDecimal tempBigDecimal = new BigDecimal(amountDouble);

				// Without grouping, "1234.5" gives "1234.50" and "0.5" gives "0.50", since the "0"
				// before the point forces a leading digit.
				amountResult = new DecimalFormat("##0.00")
						.format(tempBigDecimal);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return amountResult;
	}

}
