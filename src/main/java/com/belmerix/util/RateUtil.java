/*
 * Helpers for rate strings: a leading-"5" test and percentage formatting.
 */
package com.belmerix.util;

//利率工具类
public class RateUtil {
	
	/**
	 * 是否以5开头
	 * 
	 * @param str
	 * @return 是否以5开头
	 */
	public static boolean startsWithFive(String str) {
		return StringUtils.isNotEmpty(str) && "5".equals(str.substring(0, 1));
	}
	
	/**
	 * 格式化利率
	 * 
	 * 
	 * @param rateStr
	 * @return
	 */
	public static String formatRate(String rateStr) {
		// 利率
		String rateString = "--";
		try {
			if (StringUtils.isNotEmpty(rateStr) && rateStr.length() >= 4) {
				// Takes the first four characters and divides by 100. For example, "0350" parses
				// to 350.0 and gives "3.5%". Shorter or non-numeric input yields "--".
				rateString = Double.valueOf(Double.parseDouble(rateStr
						.substring(0, 4)) / 100).toString();
				rateString += "%";
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return rateString;
	}
}
