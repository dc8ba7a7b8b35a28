/*
 * Wraps the native 2D barcode calls in DeviceAPI as a lazily created singleton, using the device
 * name, UART and baud rate from a 2D DeviceConfiguration. Both open methods call Barcode_2D_Open
 * and, when it returns 1, set the inherited power flag. open(Context) also sets up a scan LED,
 * which the two scan methods blink on a non-empty result and close frees. Open, stop and close
 * treat a native return of 1 as success and log any other value.
 */
package com.syderix.deviceapi;

import android.content.Context;
import android.util.Log;

import com.syderix.scanner.led.ScanLed;
import com.syderix.scanner.led.ScanLedManage;

public class Barcode2D extends Device {
	private static final String TAG = Barcode2D.class.getSimpleName();
	private static Barcode2D single = null;
	private Context context = null;
	private ScanLed mScanLed = null;

	/**
	 * Each instance builds this once. setBaudrate changes it here, and the new rate is only used
	 * by the next open.
	 */
	protected DeviceConfiguration config = DeviceConfiguration.builder2DConfiguration();

	private Barcode2D() throws Exception {
	}

	public static synchronized Barcode2D getInstance() throws Exception {
		if (single == null) {
			synchronized (Barcode2D.class) {
				if (single == null) {
					single = new Barcode2D();
				}
			}
		}

		return single;
	}

	public boolean open(Context context) {
		int iRet;
		synchronized (this) {
			iRet = DeviceAPI.getInstance().Barcode_2D_Open(config.getDeviceName(), config.getUart(), config.getBaudrate());
			Log.i(TAG, "Barcode_2D_Open open(context) :" +
					config.getDeviceName() + "," +
					config.getUart() + "," +
					config.getBaudrate());
			if (iRet == 1) {
				setPowerOn(true);
				if (mScanLed == null) {
					// The LED is fetched once and kept. If it is null, blink and free are skipped.
					mScanLed = ScanLedManage.getInstance().getScanLed();
				}
				if (mScanLed != null) {
					mScanLed.init(context);
				}
				this.context = context;

				return true;
			} else {
				Log.e(TAG, "open() err:" + iRet);

				return false;
			}
		}
	}

	/**
	 * Does not set up the LED, so scans after this open only blink if an earlier open(Context)
	 * obtained one.
	 */
	public boolean open() {
		int iRet;
		synchronized (this) {
			iRet = DeviceAPI.getInstance().Barcode_2D_Open(config.getDeviceName(), config.getUart(), config.getBaudrate());
			Log.i(TAG, "Barcode_2D_Open open() :" +
					config.getDeviceName() + "," +
					config.getUart() + "," +
					config.getBaudrate());
			if (iRet == 1) {
				setPowerOn(true);
				return true;
			} else {
				Log.e(TAG, "open() err:" + iRet);

				return false;
			}
		}
	}

	public boolean setBaudrate(int baudrate) {
		config.setBaudrate(baudrate);
		return true;
	}

	public synchronized String scan() {
		byte[] barcodeByte = DeviceAPI.getInstance().Barcode_2D_Scan(config.getDeviceName());
		if (barcodeByte != null && barcodeByte.length > 0) {
			// play scan led lamp blink!
			if (mScanLed != null) {
				mScanLed.blink();
			}
		}
		// A null result becomes an empty string. The bytes are decoded with the platform default
		// charset.
		return barcodeByte == null ? "" : new String(barcodeByte);
	}

	public synchronized byte[] scanBarcode() {
		byte[] bytes = DeviceAPI.getInstance().Barcode_2D_Scan(config.getDeviceName());
		if (bytes != null && bytes.length > 0) {
			// play scan led lamp blink!
			if (mScanLed != null) {
				mScanLed.blink();
			}
		}
		return bytes;
	}

	/**
	 * Not synchronized, unlike scan, so it does not wait for the instance lock that a running scan
	 * holds.
	 */
	public boolean stopScan() {
		int iRet = DeviceAPI.getInstance().Barcode_2D_StopScan(config.getDeviceName());
		Log.i(TAG, "Barcode_2D_stopScan()");
		if (iRet == 1) {
			return true;
		} else {
			Log.e(TAG, "stopScan() err:" + iRet);
			return false;
		}
	}

	public synchronized boolean close() {
		int iRet = DeviceAPI.getInstance().Barcode_2D_Close(config.getDeviceName());
		if (iRet == 1) {
			// The power flag is cleared only on success; a failed close leaves it true.
			setPowerOn(false);
			if (mScanLed != null) {
				mScanLed.free();
			}
			return true;
		} else {
			Log.e(TAG, "close() err:" + iRet);
			return false;
		}
	}

	public synchronized void setTimeOut(int timeOut) {
		// Clamps the value to 500 to 10000, then uses integer division by 100. For example, 3000
		// becomes 30, 200 becomes 5, 25000 becomes 100 and 1550 becomes 15.
		if (timeOut < 500)
			timeOut = 500;
		if (timeOut > 10000)
			timeOut = 10000;

		timeOut = timeOut / 100;
		Log.i(TAG, "setTimeOut()  timeOut=" + timeOut);

		DeviceAPI.getInstance().Barcode_2D_SetTimeOut(timeOut);


	}
}
