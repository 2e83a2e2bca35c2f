/*
 * Parses the month and day halves of an MMdd string and writes each one in Chinese numerals.
 */
package com.fennelin.theme.graphic.util;

/**
 * 把"MMdd"形式的日期写成中文，如"0105"为"一月五日"，"1231"为"十二月三十一日"。
 */
public class Date2Chinese {
	private static final String[] DIGITS = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	public String date2chinese(String date) {
		int month = Integer.parseInt(date.substring(0, 2));
		int day = Integer.parseInt(date.substring(2, 4));
		return number2chinese(month) + "月" + number2chinese(day) + "日";
	}

	private String number2chinese(int n) {
		if (n < 10) {
			return DIGITS[n];
		}
		// A tens digit of 1 is dropped and a zero unit adds nothing, so 10 gives 十 and 20 gives
		// 二十.
		return (n / 10 == 1 ? "" : DIGITS[n / 10]) + "十" + DIGITS[n % 10];
	}
}
