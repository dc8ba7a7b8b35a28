package com.syderix.scanner.utility;

import com.syderix.scanner.IScanner;

/**
 * Slot of the scanner services older than version 7 in ScannerUtility. Their actions are not part
 * of this SDK, and ScannerUtility never selects this slot, so it hands on the new implementation.
 */
class ScannerOldActionUtility {

	/**
	 * Same name and signature as ScannerNewActionUtility's method, so the two slots stay
	 * interchangeable.
	 */
	static IScanner getScannerInerface() {
		return ScannerNewActionUtility.getScannerInerface();
	}
}
