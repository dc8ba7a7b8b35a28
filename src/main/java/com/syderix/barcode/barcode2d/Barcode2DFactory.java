/*
 * Picks the soft-decoder singleton that matches the scan-head manufacturer reported by
 * Barcode2DSHardwareInfo. The choice is handed out through one factory instance, created eagerly,
 * and the manufacturer is queried again on every call.
 */
package com.syderix.barcode.barcode2d;

import android.content.Context;
import android.util.Log;

import com.syderix.barcode.Barcode2DSHardwareInfo;
import com.syderix.barcode.BarcodeDecoder;
import com.syderix.utility.LogUtility;

public class Barcode2DFactory {
	/**
	 * Keeps the last decoder chosen, and getBarcodeDecoder never resets it, so an unknown
	 * manufacturer returns the previous choice, or null if none was made yet.
	 */
	private BarcodeDecoder scanBarcode = null;
	private String TAG = "Barcode2DFactory";
	private static Barcode2DFactory barcode2dFactory = new Barcode2DFactory();
	private Context context = null;

	private Barcode2DFactory() {
	}

	public BarcodeDecoder getBarcodeDecoder() {

		Log.v(TAG, Barcode2DSHardwareInfo.getCurrentHardwareManufactor()
				+ "----getCurrentHardwareManufactor()");

		if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals(
				Barcode2DSHardwareInfo.MANUFACTOR_HONYWELL)) {
			LogUtility.myLogDebug(TAG, "当前是霍尼扫描头!");
			scanBarcode = Honeywell2DSoftDecoder.getInstance();
		} else if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor()
				.equals(Barcode2DSHardwareInfo.MANUFACTOR_NEWLAND)) {
			LogUtility.myLogDebug(TAG, "当前新大路扫描头!");
			scanBarcode = DL2DSoftDecoder.getInstance();
		} else {
			LogUtility.myLogDebug(TAG, "未知的扫描头型号; 以后用于硬解码!");
		}

		return scanBarcode;
	}

	public static Barcode2DFactory getInstance() {
		return barcode2dFactory;
	}

}
