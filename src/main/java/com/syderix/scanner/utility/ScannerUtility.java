/*
 * Gives callers one process-wide entry point for driving the scanner: it implements IScanner
 * itself and forwards each call to a delegate implementation held in iScanner. The constructor
 * fetches the singletons of both implementations and makes the new one the default. Most
 * device-control methods first pass their Context to setScanner, which may read the installed
 * scanner service's version from system settings and switch the delegate, and then forward the
 * call unchanged. Four methods skip that step and call the new implementation directly. iScanner
 * and isFirst are plain instance fields shared by every caller of the singleton.
 */
package com.syderix.scanner.utility;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.syderix.scanner.IScanner;

public class ScannerUtility implements IScanner {

	private static String TAG = "ScanApi_ScannerUtil";
	/**
	 * Holds the lazily created singleton returned by getScannerInerface.
	 */
	private static volatile ScannerUtility scannerInerface;
	private IScanner oldActionUtility; // 里面都是向下兼容代码
	private IScanner newActionUtility; // 里面都是70以上新代码
	/**
	 * Stays true until setScanner finishes a lookup with a non-null Context, so the settings are
	 * consulted at most once after that.
	 */
	private boolean isFirst;
	private IScanner iScanner; // 实际使用哪个工具类来调度底层

	/* 基础功能初始化 */
	private ScannerUtility() {
		// Each implementation is obtained through its own static accessor, not constructed here.
		oldActionUtility = ScannerOldActionUtility.getScannerInerface();
		newActionUtility = ScannerNewActionUtility.getScannerInerface();
		isFirst = true;
		// The new implementation is the starting delegate, before any Context has been seen.
		iScanner = newActionUtility;
	}

	/**
	 * Callers can force the new implementation at any time; setScanner also calls this when it
	 * finds a major version of 7 or more.
	 */
	public void setScanner70() {
		Log.d(TAG, "setScanner70");
		iScanner = newActionUtility;
	}

	/* 单例模式 */
	public static ScannerUtility getScannerInerface() {
		// Double-checked locking; the field is volatile, so the unlocked first read sees a fully
		// constructed instance.
		if (scannerInerface == null) {

			synchronized (ScannerUtility.class) {
				if (scannerInerface == null) {
					scannerInerface = new ScannerUtility();
				}
			}
		}
		return scannerInerface;
	}

	/*
	 * 选择类
	 * 根据系统设置中的扫描服务版本号（主版本号>=7）选择新版实现，只判断一次
	 */
	private void setScanner(Context context) {
		// While the new implementation is the delegate, no settings lookup happens. Because of
		// this, the constructor default alone ends the method here.
		if (iScanner == newActionUtility) {
			return;
		}
		Log.d(TAG, "iScanner != newActionUtility");
		// After one completed lookup, the outcome is kept for the rest of the process.
		if(!isFirst)
			return; 
		
		// A null Context skips the lookup and leaves isFirst true, so a later call with a real
		// Context can still do it.
		if (context != null) {
			try {
				// Settings.System.getString returns null when the key is absent. The null check
				// below covers that.
				String strName = Settings.System.getString(
						context.getContentResolver(), "Scanner_versionName");// 3.2.1								
				// The numeric code defaults to 0 when missing and is only logged; the choice rests
				// on the name alone.
				int code = Settings.System.getInt(context.getContentResolver(), "Scanner_versionCode",0);
				Log.d(TAG, "strName=" + strName + " code=" + code);
				// A name must contain a dot before it is split. A bare "7" with no dot therefore
				// selects nothing.
				if (strName != null && strName.contains(".")
						&& strName.length() >= 2) {

					// The dot is escaped because split takes a regular expression. Example:
					// "7.0.1" yields "7", and 7 >= 7 switches to the new implementation, while
					// "3.2.1" yields 3 and leaves the delegate as it is. A non-numeric head such
					// as "v7" throws NumberFormatException, which the catch below logs.
					int first = Integer.parseInt(strName.split("\\.")[0]);// 3
					if (first >= 7) {
						setScanner70();
					}
				}
			} catch (Exception e) {
				Log.d(TAG, "setScanner ex=" + e.toString());
			}
			// This is set even when parsing failed or the version was below 7, so a bad or old
			// name is not retried.
			isFirst = false;
	}
		}
		
	
	/* 以下都是通过调用setScanner选择方法类，然后根据参数调用实现方法 */
	@Override
	public void open(Context context) {
		// Selection must run before forwarding so the call reaches the delegate chosen for this
		// device. Every method down to setParam_zebra repeats this pair.
		setScanner(context);
		iScanner.open(context);
	}

	@Override
	public void close(Context context) {
		setScanner(context);
		iScanner.close(context);
	}

	@Override
	public void enableFunction(Context context, int functionId) {
		setScanner(context);
		iScanner.enableFunction(context, functionId);
	}

	@Override
	public void disableFunction(Context context, int functionId) {
		setScanner(context);
		iScanner.disableFunction(context, functionId);
	}

	@Override
	public void startScan(Context context, int deviceId) {
		setScanner(context);
		iScanner.startScan(context, deviceId);

	}

	@Override
	public void stopScan(Context context, int deviceId) {
		setScanner(context);
		iScanner.stopScan(context, deviceId);

	}

	@Override
	public void enablePlaySuccessSound(Context context, boolean playSound) {
		setScanner(context);
		iScanner.enablePlaySuccessSound(context, playSound);

	}

	@Override
	public void enablePlayFailureSound(Context context, boolean playSound) {
		setScanner(context);
		iScanner.enablePlayFailureSound(context, playSound);

	}

	@Override
	public void enableVibrate(Context context, boolean vibrate) {
		setScanner(context);
		iScanner.enableVibrate(context, vibrate);
	}

	@Override
	public void setOutputMode(Context context, int mode) {
		setScanner(context);
		iScanner.setOutputMode(context, mode);
	}

	@Override
	public void setBarcodeEncodingFormat(Context context, int encodingFormat) {
		setScanner(context);
		iScanner.setBarcodeEncodingFormat(context, encodingFormat);
	}

	@Override
	public void setRFIDEncodingFormat(Context context, int encodingFormat) {
		setScanner(context);
		iScanner.setRFIDEncodingFormat(context, encodingFormat);
	}

	@Override
	public void setPrefix(Context context, String prefix) {
		setScanner(context);
		iScanner.setPrefix(context, prefix);
	}

	@Override
	public void setSuffix(Context context, String suffix) {
		setScanner(context);
		iScanner.setSuffix(context, suffix);
	}

	@Override
	public void enableEnter(Context context, boolean enter) {
		setScanner(context);
		iScanner.enableEnter(context, enter);
	}

	@Override
	public void enableTAB(Context context, boolean TAB) {
		setScanner(context);
		iScanner.enableTAB(context, TAB);
	}

	@Override
	public void interceptTrimLeft(Context context, int trimLeft) {
		setScanner(context);
		iScanner.interceptTrimLeft(context, trimLeft);
	}

	@Override
	public void interceptTrimRight(Context context, int trimRight) {
		setScanner(context);
		iScanner.interceptTrimRight(context, trimRight);
	}

	@Override
	public void setScanOutTime(Context context, int time) {
		setScanner(context);
		iScanner.setScanOutTime(context, time);
	}

	@Override
	public void filterCharacter(Context context, String chars) {
		setScanner(context);
		iScanner.filterCharacter(context, chars);

	}

	@Override
	public void setContinuousScanRFID(Context context, boolean enable) {
		setScanner(context);
		iScanner.setContinuousScanRFID(context, enable);

	}

	@Override
	public void setContinuousScanIntervalTimeRFID(Context context, int time) {
		setScanner(context);
		iScanner.setContinuousScanIntervalTimeRFID(context, time);

	}

	@Override
	public void setContinuousScanTimeOutRFID(Context context, int time) {
		setScanner(context);
		iScanner.setContinuousScanTimeOutRFID(context, time);
	}

	@Override
	public void setUHFPower(Context context, int parmPower) {
		setScanner(context);
		iScanner.setUHFPower(context, parmPower);

	}

	@Override
	public void setContinuousScan(Context context, boolean enable) {
		setScanner(context);
		iScanner.setContinuousScan(context, enable);

	}

	@Override
	public void setContinuousScanIntervalTime(Context context, int time) {
		setScanner(context);
		iScanner.setContinuousScanIntervalTime(context, time);

	}

	@Override
	public void setContinuousScanTimeOut(Context context, int time) {
		setScanner(context);
		iScanner.setContinuousScanTimeOut(context, time);
	}

	@Override
	public void resetScan(Context context) {
		setScanner(context);
		iScanner.resetScan(context);

	}

	@Override
	public void setScanKey(Context context, int keyType, int[] keyCodes) {
		setScanner(context);
		iScanner.setScanKey(context, keyType, keyCodes);

	}

	@Override
	public void setScanFailureBroadcast(Context context, boolean enable) {
		setScanner(context);
		iScanner.setScanFailureBroadcast(context, enable);

	}

	@Override
	public void setScanResultBroadcast(Context context, String action,
			String extra) {
		setScanner(context);
		iScanner.setScanResultBroadcast(context, action, extra);

	}

	@Override
	public void setScanResultBroadcastRFID(Context context, String action,
			String extra) {
		setScanner(context);
		iScanner.setScanResultBroadcastRFID(context, action, extra);

	}

	@Override
	public void setGroupSeparator(Context context, boolean enable) {
		setScanner(context);
		iScanner.setGroupSeparator(context, enable);

	}

	@Override
	public void setReleaseScan(Context context, boolean ReleaseScan) {
		setScanner(context);
		iScanner.setReleaseScan(context, ReleaseScan);

	}

	@Override
	public void enableAuxiliaryLight(Context context, boolean enable) {
		setScanner(context);
		iScanner.enableAuxiliaryLight(context, enable);

	}

	@Override
	public void enableBarcodeNotRepeat(Context context, boolean enable) {
		setScanner(context);
		iScanner.enableBarcodeNotRepeat(context, enable);
	}

	@Override
	public void setParam_zebra(Context context, int paramNum, int paramValue) {
		setScanner(context);
		iScanner.setParam_zebra(context, paramNum, paramValue);
	}

	/* 以下方法直接使用新版实现 */
	@Override
	public void setUHFMode(Context context, int parmMode) {
		// These four go straight to the new implementation and never call setScanner, so they
		// ignore iScanner and trigger no settings lookup.
		newActionUtility.setUHFMode(context, parmMode);
	}

	@Override
	public void setBarcodeContinuousMode(Context context,int enable) {
		newActionUtility.setBarcodeContinuousMode(context, enable);
	}

	@Override
	public void enableBlockScankey(Context context, boolean isEnable) {
		newActionUtility.enableBlockScankey(context, isEnable);
	}

	@Override
	public boolean isUhfWorking(Context context) {
		return newActionUtility.isUhfWorking(context);
	}

	private static boolean isNewScanner() {
		return true;
	}

}
