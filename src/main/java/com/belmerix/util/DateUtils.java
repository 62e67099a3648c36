package com.belmerix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 本地的，Date/String 转换类
 * 
 */
public final class DateUtils {

	/**
	 * 格式化时间， 转成 YYYY-MM-dd格式的字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		// A new formatter is made on every call because SimpleDateFormat keeps mutable state and
		// must not be shared between threads.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 自定义的formatDate方法，第二个参数为字符串格式
	 * 
	 * @param target
	 * @param pattern
	 * @return
	 */
	public static String formatDatePattern(Date target, String pattern) {
		java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
				pattern);
		return simpleDateFormat.format(target);
	}

	/**
	 * 创建一个Calendar实例对象
	 * 
	 * @return
	 */
	public static Calendar createCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Every calendar from here starts its week on Monday, which changes week-of-year and
		// day-of-week arithmetic; time zone and locale stay the device defaults.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		return calendar;
	}

	/**
	 * 将YYYYMMdd 格式的字符串， 转换成 Date 对象
	 * 
	 * @param source
	 * @return
	 */
	public static Date parseCompactDate(String source) {

		java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
				"yyyyMMdd");

		Date date = null;
		try {
			date = simpleDateFormat.parse(source);
		} catch (ParseException e) {
			// A source that does not match yyyyMMdd gives the current date and time, so no
			// ParseException reaches the caller. Parsing is lenient, so "20240230" rolls over to 1
			// March 2024.
			date = new Date();
		}
		return date;
	}

	/**
	 * 自定义的，返回Date类型数据的一个方法
	 * 
	 * @param source
	 * @param pattern
	 * @return
	 */
	public static Date parseDate(String source, String pattern) {

		java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
				pattern);

		Date date = null;
		try {
			date = simpleDateFormat.parse(source);
		} catch (ParseException e) {
			// Same fallback as parseCompactDate: a source that fails to parse returns the current
			// time.
			date = new Date();
		}
		return date;
	}

	/**
	 * 加几天
	 * 
	 * @param target
	 * @param dayAmount
	 * @return
	 */
	public static Date addDays(Date target, int dayAmount) {
		Calendar calendar = createCalendar();
		calendar.setTime(target);
		calendar.add(Calendar.DATE, dayAmount);
		return calendar.getTime();
	}

	/**
	 * 判断时间， 后者是否大于前者
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isAfter(Date date1, Date date2) {
		// Strictly later: equal instants return false.
		return ((date2.getTime() - date1.getTime()) > 0);
	}

	/**
	 * 判断后者是否比前者晚至少指定的天数
	 */
	public static boolean isAfterByDays(Date date1, Date date2, int days) {
		// The long literal forces long arithmetic, since 30 days is 2,592,000,000 ms, beyond the
		// int range. Days are fixed 86,400,000 ms spans, not calendar days, and a difference of
		// exactly that many days counts as true.
		return (date2.getTime() - date1.getTime() - days * 1000L * 60 * 60 * 24 >= 0);
	}

	/**
	 * 将YYYYMMdd格式的字符串， 转换成 YYYY-MM-DD
	 * 
	 * @param input
	 * @return
	 */
	public static String toDashedDate(String input) {

		String dashedDate = "";
		try {
			// Input that does not parse still produces a date here, because parseDate substitutes
			// the current time, so today's date is formatted.
			Date date = parseDate(input, "yyyyMMdd");
			dashedDate = formatDatePattern(date, "yyyy-MM-dd");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dashedDate;
	}

	/**
	 * 格式化时间为 yyMM 的格式
	 * 
	 * @param date
	 * @return
	 */
	public static String formatYearMonthShort(Date date) {
		String strfyear = null;
		try {

			// 格式化时间
			SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
			String fyears = format.format(date);
			// 获取字符串的长度
			int len = fyears.length();
			// 字符串截取
			strfyear = fyears.substring(2, len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回格式化后的时间
		return strfyear;
	}

	/**
	 * 获得今天零点的时间
	 * 
	 * @return
	 */
	public static Date getTodayStart() {
		Calendar calendar = toCalendar(new Date());
		// Clears hour, minute, second and millisecond of the current instant in the default time zone.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 加几个月
	 * 
	 * @param target
	 * @param monthAmount
	 * @return
	 */
	public static Date addMonths(Date target, int monthAmount) {
		Calendar calendar = createCalendar();
		calendar.setTime(target);
		// Calendar clamps the day to the length of the resulting month: 31 January plus one month
		// gives the last day of February.
		calendar.add(Calendar.MONTH, monthAmount);
		return calendar.getTime();
	}

	/**
	 * 时间格式化2
	 * 
	 * @param input
	 * @return
	 */
	public static String toDashedMinute(String input) {

		String dashedDate = "";
		try {
			// As in toDashedDate, input that does not parse comes back as the current minute.
			Date date = parseDate(input, "yyyyMMddHHmm");
			dashedDate = formatDatePattern(date, "yyyy-MM-dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dashedDate;
	}

	/**
	 * 格式化时间为 yyyyMM
	 * 
	 * @param date
	 * @return
	 */
	public static String formatYearMonth(Date date) {
		String fyears = null;
		try {
			// 格式化时间
			SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
			fyears = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回格式化之后的时间
		return fyears;
	}

	/**
	 * 时间格式化 带秒
	 * 
	 * @param input
	 * @return
	 */
	public static String toDashedSecond(String input) {

		String dashedDate = "";
		try {
			Date date = parseDate(input, "yyyyMMddHHmmss");
			dashedDate = formatDatePattern(date, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dashedDate;
	}

	/**
	 * 把时间转成一个Calendar实例
	 * 
	 * @param date
	 * @return
	 */
	public static Calendar toCalendar(Date date) {
		Calendar calendar = createCalendar();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * yyyy-MM-dd 格式化为 YYYYMMdd
	 * 
	 * @param input
	 * @return
	 */
	public static String toCompactDate(String input) {

		String compactDate = "";
		try {
			Date date = parseDate(input, "yyyy-MM-dd");
			compactDate = new SimpleDateFormat("yyyyMMdd").format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return compactDate;
	}

	/**
	 * 时间格式化
	 * 
	 * @param date
	 * @return
	 */
	public static String formatYearMonthDashed(Date date) {
		String fyears = null;
		try {

			// 格式化时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
			fyears = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回格式化后的值
		return fyears;
	}

	/**
	 * yyyyMMdd 格式化为 yyyy-MM-dd
	 * 
	 * @param input
	 * @return
	 */
	public static String formatCompactAsDashedDate(String input) {

		String dashedDate = "";
		try {
			Date date = parseDate(input, "yyyyMMdd");
			dashedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dashedDate;
	}

}
