package com.syderix.utility;

/**
 * Shared constants of the scanner SDK: the debug switch and the log tag prefix that the classes
 * add their own sub-tag to.
 */
public class StringUtility {
	/**
	 * A compile-time constant is inlined into the classes that read it, so changing it needs a
	 * full rebuild.
	 */
	public static final boolean DEBUG = true;
	public static final String TAG = "ScanApi_";
}
