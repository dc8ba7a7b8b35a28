/*
 * Rounds a number to a given count of decimal places, rounding halves away from zero, and returns
 * it as a double or float.
 */
package com.syderix.utility;

import java.math.BigDecimal;

/**
 * @ClassName: NumberTool
 */
public class NumberTool {

	public static double getPointDouble(int scale, double d) {
		// new BigDecimal(double) keeps the exact binary value. For example, 2.675 is stored as
		// 2.67499999…, so scale 2 gives 2.67.
		BigDecimal b = new BigDecimal(d);
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double getPointDouble(int scale, int d) {
		BigDecimal b = new BigDecimal(d);
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double getPointDouble(int scale, long d) {
		BigDecimal b = new BigDecimal(d);
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double getPointDouble(int scale, String sd) {
		// The string form is exact, so "2.675" at scale 2 gives 2.68. A non-numeric string throws
		// NumberFormatException.
		BigDecimal b = new BigDecimal(sd);
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static float getPointFloat(int scale, float d) {
		// The float is widened exactly, so the same binary effect as for double applies.
		BigDecimal b = new BigDecimal(d);
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

}
