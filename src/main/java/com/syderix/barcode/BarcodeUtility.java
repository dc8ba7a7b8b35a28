/*
 * Wraps a scanner interface obtained from ScannerUtility in a lazily created single instance; each
 * public method drops the call when its Context (or ModuleType, where taken) is null and otherwise
 * forwards its arguments to the matching IScanner method. open first broadcasts a parameter
 * request to the com.syderix.scanner package, waits 800 ms, then enables the chosen module.
 * getKeyboardHelperParam sends the same kind of request without waiting, so the reply must be
 * caught as a response broadcast by the caller. Every forwarding method is synchronized on the one
 * instance, so scanner calls run one at a time. ModuleType supplies the int each module-specific
 * call passes on.
 */
package com.syderix.barcode;

import android.content.Context;
import android.content.Intent;

import com.syderix.scanner.IScanner;
import com.syderix.scanner.utility.ScannerUtility;

public class BarcodeUtility {
	/**
	 * Request action in the android.intent namespace; within this class it is sent by
	 * getKeyboardHelperParam alone.
	 */
	private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST = "android.intent.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
	/**
	 * Request action in the com.syderix.scanner namespace; open sends it restricted to one
	 * package, while getKeyboardHelperParam sends it with no package set.
	 */
	private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2 = "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";

	/** 读取当前设置回应广播 **/
	public static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE = "android.intent.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";

	/**
	 * Public string keys, each naming one scanner setting; the methods of this class do not read
	 * them, so changing a value affects only code outside that matches on it.
	 */
	public static final String SCANNER_VIBRATE = "scanner_Vibrate";
	public static final String SCANNER_SOUND = "scanner_Sound";

	public static final String SCANNER_BARCODE_1D = "scanner_cbBarcode1D";
	public static final String SCANNER_BARCODE_2D = "scanner_cbBarcode2D_s";
	public static final String SCANNER_SCANKEYCODE_1 = "scanner_scanKeyCode_1";
	public static final String SCANNER_SCANKEYCODE_3 = "scanner_scanKeyCode_3";
	public static final String SCANNER_TIMEOUT = "scanner_TimeOut";
	public static final String SCANNER_ILLUMINATIONPOWERLEVEL = "scanner_IlluminationPowerLevel";
	public static final String SCANNER_BROADCAST_ACTION = "scanner_etBroadcast";
	public static final String SCANNER_BROADCAST_EXTRA = "scanner_etBroadcastKey";
	public static final String SCANNER_KEYBORADHELPER_OPEN = "scanner_cbOpen";
	public static final String SCANNER_ENTER = "scanner_cbEnter";
	public static final String SCANNER_TAB = "scanner_cbTab";
	public static final String SCANNER_PREFIX = "scanner_etPrefix";
	public static final String SCANNER_SUFFIX = "scanner_etSuffix";
	public static final String SCANNER_STARTINDEX = "scanner_etStartIndex";
	public static final String SCANNER_ENDINDEX = "scanner_etEndIndex";
	public static final String SCANNER_BARCODENOTREPEAT = "scanner_BarcodeNotRepeat";
	public static final String SCANNER_OUTPUTMODE = "scanner_target";
	public static final String SCANNER_FILTERCHARS = "scanner_FilterChars";
	public static final String SCANNER_FORMAT_BARCODE = "scanner_format_barcode";
	public static final String SCANNER_CONTINUOUS = "scanner_Continuous";
	public static final String SCANNER_CONTINUOUSTIMEOUT = "scanner_ContinuousTimeOut";
	public static final String SCANNER_CONTINUOUS_INTREVALTIME = "scanner_ContinuousIntervalTime";

	/**
	 * Unlike the keys around it, this one has no "scanner_" prefix.
	 */
	public static final String SCANNER_CONTINUOUSMODE = "ContinuousMode";

	/** 扫描失败广播 **/
	public static final String SCANNER_FAILUREBROADCAST = "scanner_failureBroadcast";
	/** 播放扫描失败提示音 :是否发出失败提示音 **/
	public static final String SCANNER_FAILURESOUND = "scanner_failureSound";
	/**
	 * 释放引擎 :是否释放引擎
	 **/
	public static final String SCANNER_RELEASESCAN = "scanner_cbERKOS";
	/**
	 * Holds the one instance; stays null until the first getInstance call.
	 */
	private static BarcodeUtility single = null;

	/**
	 * Starts false and changes only through setPowerOn, which no method in this class calls.
	 */
	protected boolean powerOn = false;

	/**
	 * Fetched once when the class is initialised and shared by every instance call, so all
	 * forwarding goes through this one reference.
	 */
	private static IScanner iScanner = ScannerUtility.getScannerInerface();

	private BarcodeUtility() {
	}

	/**
	 * The method is static synchronized, so it already holds the class lock before the inner check
	 * runs; the first call creates the instance and each later call returns that same object.
	 */
	public static synchronized BarcodeUtility getInstance() {
		if (single == null) {
			synchronized (BarcodeUtility.class) {
				if (single == null) {
					single = new BarcodeUtility();
				}
			}
		}
		return single;
	}

	/**
	 * Opening is a two-step sequence: a parameter request broadcast, then enabling the module
	 * after a fixed delay.
	 */
	public synchronized void open(Context context, ModuleType type) {
		if (context == null || type == null) {
			return;
		}

		// 先发送参数请求广播，等待后再打开扫码头
		Intent intent = new Intent(
				ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2);
		// The request is limited to the com.syderix.scanner package, so only that app receives it,
		// unlike the two unrestricted broadcasts in getKeyboardHelperParam.
		intent.setPackage("com.syderix.scanner");
		context.sendBroadcast(intent);
		try {
			// The pause gives the request's receiver time to act before the module is enabled; the
			// instance lock is held throughout, so any other call on this object waits up to 800
			// ms. If the sleep is interrupted, the stack trace is printed, the interrupt status
			// stays cleared, and enabling still goes ahead.
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The enum's int is what the scanner sees, e.g. BARCODE_2D passes 2 and
		// AUTOMATIC_ADAPTATION passes 101.
		iScanner.enableFunction(context, type.getValue());
	}

	/**
	 * Disables the module at once, with no broadcast or delay, unlike open.
	 */
	public synchronized void close(Context context, ModuleType type) {
		if (context == null || type == null) {
			return;
		}
		iScanner.disableFunction(context, type.getValue());
	}

	/**
	 * Starts a scan on the given module; it does not call open first, so the caller orders open,
	 * startScan, stopScan and close.
	 */
	public synchronized void startScan(Context context, ModuleType type) {
		if (context == null || type == null) {
			return;
		}
		iScanner.startScan(context, type.getValue());
	}

	public synchronized void stopScan(Context context, ModuleType type) {
		if (context == null || type == null) {
			return;
		}
		iScanner.stopScan(context, type.getValue());
	}

	/**
	 * The int is forwarded unchanged; no range check happens here.
	 */
	public synchronized void setOutputMode(Context context, int val) {
		if (context == null) {
			return;
		}
		iScanner.setOutputMode(context, val);
	}

	public synchronized void setScanOutTime(Context context, int val) {
		if (context == null) {
			return;
		}
		iScanner.setScanOutTime(context, val);
	}

	/**
	 * Only the context is checked, so a null action or extra reaches the scanner as given.
	 */
	public synchronized void setScanResultBroadcast(Context context,
			String action, String extra) {
		if (context == null) {
			return;
		}
		iScanner.setScanResultBroadcast(context, action, extra);
	}

	/**
	 * Calls IScanner.open with no module type and no request broadcast, so it differs from this
	 * class's open.
	 */
	public synchronized void openKeyboardHelper(Context context) {
		if (context == null) {
			return;
		}
		iScanner.open(context);
	}

	// 关闭KeyboardHelper
	public synchronized void closeKeyboardHelper(Context context) {
		if (context == null) {
			return;
		}
		iScanner.close(context);
	}

	// 是否播放成功音效
	public synchronized void enablePlaySuccessSound(Context context,
			boolean isPlay) {
		if (context == null) {
			return;
		}
		iScanner.enablePlaySuccessSound(context, isPlay);
	}

	// 是否播放失败音效
	public synchronized void enablePlayFailureSound(Context context,
			boolean isPlay) {
		if (context == null) {
			return;
		}
		iScanner.enablePlayFailureSound(context, isPlay);
	}

	/** 是否震动 **/
	public synchronized void enableVibrate(Context context, boolean isVibrate) {
		if (context == null) {
			return;
		}
		iScanner.enableVibrate(context, isVibrate);
	}

	/**
	 * 是否以enter结束
	 *
	 * @param context
	 * @param enter
	 */
	public synchronized void enableEnter(Context context, boolean enter) {
		if (context == null) {
			return;
		}
		iScanner.enableEnter(context, enter);
	}

	public synchronized void enableTAB(Context context, boolean tab) {
		if (context == null) {
			return;
		}
		iScanner.enableTAB(context, tab);
	}

	/**
	 * 后缀
	 *
	 * @param context
	 * @param suffix
	 */
	public synchronized void setSuffix(Context context, String suffix) {
		if (context == null) {
			return;
		}
		// logD has an empty body, so this message is discarded.
		logD("设置后缀字符 suffix=" + suffix);
		iScanner.setSuffix(context, suffix);
	}

	public synchronized void setPrefix(Context context, String prefix) {
		if (context == null) {
			return;
		}
		iScanner.setPrefix(context, prefix);
	}

	// 截取左边
	public synchronized void interceptTrimLeft(Context context, int interceptLeft) {
		if (context == null) {
			return;
		}
		iScanner.interceptTrimLeft(context, interceptLeft);
	}

	// 截取右边
	public synchronized void interceptTrimRight(Context context,
			int interceptRight) {
		if (context == null) {
			return;
		}
		iScanner.interceptTrimRight(context, interceptRight);
	}

	// 过滤字符用字符串表示
	public synchronized void filterCharacter(Context context, String str) {
		if (context == null) {
			return;
		}
		iScanner.filterCharacter(context, str);
	}

	/** 条码编码格式 */
	public synchronized void setBarcodeEncodingFormat(Context context,
			int EncodingFormat) {
		if (context == null) {
			return;
		}
		iScanner.setBarcodeEncodingFormat(context, EncodingFormat);
	}

	/**
	 * 是否开启连扫模式
	 *
	 * @param context
	 * @param isContinuous
	 */
	public synchronized void enableContinuousScan(Context context,
			boolean isContinuous) {
		if (context == null) {
			return;
		}
		// The public name says enable, but the underlying call is setContinuousScan with the same
		// flag.
		iScanner.setContinuousScan(context, isContinuous);
	}

	/**
	 * 连扫时候，上次扫码与下次扫码的间隔时间
	 *
	 * @param context
	 * @param intervalTime
	 */
	public synchronized void setContinuousScanIntervalTime(Context context,
			int intervalTime) {
		if (context == null) {
			return;
		}
		iScanner.setContinuousScanIntervalTime(context, intervalTime);
	}

	/**
	 * 连扫模式扫码超时时间
	 *
	 * @param context
	 * @param timeOut
	 */
	public synchronized void setContinuousScanTimeOut(Context context,
			int timeOut) {
		if (context == null) {
			return;
		}
		iScanner.setContinuousScanTimeOut(context, timeOut);
	}

	/**
	 * scan failure broadcast 扫描失败是否发广播
	 *
	 * @param context
	 * @param isFailureBroadcast
	 */
	public synchronized void setScanFailureBroadcast(Context context,
			boolean isFailureBroadcast) {
		if (context == null) {
			return;
		}
		iScanner.setScanFailureBroadcast(context, isFailureBroadcast);
	}

	/**
	 * 是否释放扫码引擎
	 *
	 * @param context
	 * @param isRelease
	 */
	public synchronized void setReleaseScan(Context context, boolean isRelease) {
		if (context == null) {
			return;
		}
		iScanner.setReleaseScan(context, isRelease);
	}

	/** 设置zebra扫码头参数 **/
	public synchronized void setParam_zebra(Context context, int i, int j) {
		if (context == null) {
			return;
		}
		iScanner.setParam_zebra(context, i, j);
	}

	/**
	 * 调用这个方法，之后经过onReceive接收 ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE 广播
	 */
	public synchronized void getKeyboardHelperParam(Context context) {
		if (context == null) {
			return;
		}
		// Like the suffix log, this goes through the empty logD and produces nothing.
		logD("getKeyboardHelperParam=");
		// The same request goes out under two actions, an android.intent one and a
		// com.syderix.scanner one, so a receiver listening for either action gets it. The reply
		// comes back asynchronously, so nothing is returned here.
		Intent intent = new Intent(
				BarcodeUtility.ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST);
		context.sendBroadcast(intent);
		Intent intent2 = new Intent(
				BarcodeUtility.ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2);
		context.sendBroadcast(intent2);
	}

	/**
	 * Values are 0, 1, 2 and 101, not contiguous, so ordinal() cannot stand in for getValue:
	 * AUTOMATIC_ADAPTATION has ordinal 3 but value 101.
	 */
	public enum ModuleType {
		BARCODE_1D(0), BARCODE_2D_H(1), BARCODE_2D(2), AUTOMATIC_ADAPTATION(
				101);
		private final int value;

		ModuleType(int moduletype) {
			this.value = moduletype;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Empty body, so every log call in this class produces no output.
	 */
	public void logD(String log) {
	}

	/**
	 * Returns the stored flag only; it does not query the scanner, so it reflects whatever
	 * setPowerOn last stored, false by default.
	 */
	public boolean isPowerOn() {
		return powerOn;
	}

	protected void setPowerOn(boolean powerOn) {
		this.powerOn = powerOn;
	}
}
