/*
 * Sends scanner and RFID/UHF configuration and control commands to the "com.syderix.scanner"
 * package as broadcast Intents. Each broadcasting method takes a Context, returns silently if it
 * is null, and builds an Intent from one fixed action string plus typed extras. It then passes
 * that Intent to sendBroadcast, the one place where the target package is set and the broadcast is
 * sent. Callers reach the class only through the lazily created shared instance from
 * getScannerInerface. isUhfWorking is the one query: it reads a system setting instead of sending
 * anything.
 */
package com.syderix.scanner.utility;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.syderix.scanner.IScanner;

/**
 新action的扫描模块设置的集中类
 */

class ScannerNewActionUtility implements IScanner {

  /**
   * Action strings form the wire protocol with the receiving package: a receiver matches them
   * exactly, so changing any character here means the command no longer reaches its handler.
   */
  private static final String ACTION_OPEN = "com.syderix.scanner.action.OPEN_BARCODE_RFID";
  private static final String ACTION_CLOSE = "com.syderix.scanner.action.CLOSE_BARCODE_RFID";
  private static final String ACTION_SCAN_BEGIN_SCANING =
      "com.syderix.scanner.action.SCAN_BEGIN_SCANING";
  private static final String ACTION_SCAN_BEGIN_SCANING_NEW =
          "com.syderix.SCAN_BEGIN_SCANING";
  private static final String ACTION_SCAN_END_SCANING =
      "com.syderix.scanner.action.SCAN_END_SCANING";
  private static final String ACTION_SCAN_END_SCANING_NEW =
          "com.syderix.SCAN_END_SCANING";
  private static final String ACTION_ENABLE_FUNCTION =
      "com.syderix.scanner.action.ENABLE_FUNCTION_BARCODE_RFID";
  private static final String ACTION_DISABLE_FUNCTION =
      "com.syderix.scanner.action.DISABLE_FUNCTION_BARCODE_RFID";
  private static final String ACTION_START = "com.syderix.scanner.action.START_BARCODE_RFID";
  private static final String ACTION_STOP = "com.syderix.scanner.action.STOP_BARCODE_RFID";
  private static final String ACTION_SUCCESS_SOUND =
      "com.syderix.scanner.action.SUCCESS_SOUND_BARCODE_RFID";
  private static final String ACTION_FAIL_SOUND = "com.syderix.scanner.action.FAIL_SOUND_BARCODE_RFID";
  private static final String ACTION_VIBRATE = "com.syderix.scanner.action.VIBRATE_BARCODE_RFID";
  private static final String ACTION_OUTPUT = "com.syderix.scanner.action.OUTPUT_BARCODE_RFID";
  private static final String ACTION_FORMAT_BARCODE =
      "com.syderix.scanner.action.FORMAT_BARCODE";
  private static final String ACTION_FORMAT_RFID =
      "com.syderix.scanner.action.FORMAT_RFID";
  private static final String ACTION_ENABLE_ENTER =
      "com.syderix.scanner.action.ENABLE_ENTER_BARCODE_RFID";
  private static final String ACTION_ENABLE_TAB = "com.syderix.scanner.action.ENABLE_TAB_BARCODE_RFID";
  private static final String ACTION_SUFFIX_CHARACTER =
      "com.syderix.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID";
  private static final String ACTION_PREFIX_CHARACTER =
      "com.syderix.scanner.action.PREFIX_CHARACTER_BARCODE_RFID";
  private static final String ACTION_TRIM_LEFT_CHARACTER =
      "com.syderix.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID";
  private static final String ACTION_TRIM_RIGHT_CHARACTER =
      "com.syderix.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID";
  private static final String ACTION_TIMEOUT = "com.syderix.scanner.action.TIMEOUT_BARCODE_RFID";
  private static final String ACTION_CONTINUOUS_SCAN =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID";
  private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_BARCODE_RFID";
  private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_TIMEOUT_BARCODE_RFID";
  private static final String ACTION_CONTINUOUS_SCAN_RFID =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_RFID";
  private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_RFID";
  private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID =
      "com.syderix.scanner.action.CONTINUOUS_SCAN_TIMEOUT_RFID";
  private static final String ACTION_RESET_CONFIG =
      "com.syderix.scanner.action.RESET_CONFIG_BARCODE_RFID";
  private static final String ACTION_FILTER_CHARACTER =
      "com.syderix.scanner.action.FILTER_CHARACTER_BARCODE_RFID";
  private static final String ACTION_SCAN_KEY_CONFIG =
      "com.syderix.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID";
  private static final String ACTION_SCAN_FAILURE_BROADCAST =
      "com.syderix.scanner.action.SCAN_FAILURE_BROADCAST";
  private static final String ACTION_SCAN_RESULT_BROADCAST =
      "com.syderix.scanner.action.SCAN_RESULT_BROADCAST";
  private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST =
      "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
  private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE =
      "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";
  private static final String ACTION_SCAN_RESULT_BROADCAST_RFID =
      "com.syderix.scanner.action.SCAN_RESULT_BROADCAST_RFID";
  private static final String ACTION_SCAN_GROUPSEPARATOR =
          "com.syderix.scanner.action.SCAN_GROUPSEPARATOR";
  private static final String ACTION_SCAN_RELEASESCAN =
          "com.syderix.scanner.action.SCAN_RELEASESCAN";
  private static final String ACTION_SCAN_AUXILIARYLIGHT =
          "com.syderix.scanner.action.SCAN_AUXILIARYLIGHT";
  private static final String ACTION_BARCODE_NOT_REPEAT =
      "com.syderix.scanner.action.BARCODE_NOT_REPEAT";
  private static final String ACTION_SCAN_ZEBRA_PARAM_SET =
      "com.syderix.scanner.action.SCAN_ZEBRA_PARAM_SET";
  private static final String ACTION_UHF_POWER = "com.syderix.scanner.action.UHF_POWER";
  private static final String ACTION_BARCODE_PHOTO = "com.syderix.scanner.action.BARCODE_PHOTO";
  /**
   * Unlike the private actions above, these three are public, so other classes can read the same
   * action strings.
   */
  public static final String ACTION_UHF_MODE = "com.syderix.scanner.action.UHF_MODE";
  public static final String ACTION_BARCODE_CONTINUOUS_MODE = "com.syderix.scanner.action.BARCODE_CONTINUOUS_MODE";
  public static final String ACTION_BLOCK_SCANKEY = "com.syderix.scanner.action.BLOCK_SCANKEY";

  /**
   * Holds the shared instance; null until the first call to getScannerInerface creates it, and
   * never reset afterwards.
   */
  private static ScannerNewActionUtility scannerInerface;

  /**
   * isDebug is false and nothing shown changes it, so every "if (isDebug)" log block below is
   * skipped. logI also has an empty body, so no logging happens either way.
   */
  private String TAG = "ScannerInerface";
  private boolean isDebug = false;

  /**
   * Private so that instances come only from getScannerInerface.
   */
  private ScannerNewActionUtility() {}

  /**
   * Double-checked creation. The outer null check skips the lock once the instance exists. The
   * inner check stops a second thread that also saw null from building another instance after the
   * first thread releases the lock.
   */
  static ScannerNewActionUtility getScannerInerface() {
    if (scannerInerface == null) {
      synchronized (ScannerNewActionUtility.class) {
        if (scannerInerface == null) {
          scannerInerface = new ScannerNewActionUtility();
        }
      }
    }
    return scannerInerface;
  }

  @Override
  public void open(Context context) {
    // A null Context makes the call a silent no-op with nothing sent. Every broadcasting method in
    // this class keeps this rule; only isUhfWorking throws instead.
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "打开助手总开关");
    }
    // Sends the action with no extras, so the receiver gets just the bare command.
    sendBroadcast(context, new Intent(ACTION_OPEN));
  }

  @Override
  public void close(Context context) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "关闭助手总开关");
    }
    sendBroadcast(context, new Intent(ACTION_CLOSE));
  }

  @Override
  public void enableFunction(Context context, int function) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "打开功能模块 function=" + function);
    }
    // The module id goes out unchanged under the key "function". startScan and stopScan use the
    // same key, so callers use one id scheme for enabling, disabling, starting and stopping.
    Intent intent = new Intent(ACTION_ENABLE_FUNCTION);
    intent.putExtra("function", function);
    sendBroadcast(context, intent);

    // Blocks the calling thread for 100 ms after the broadcast is queued, so back-to-back enable
    // calls return at least 100 ms apart. On the main thread this stalls the UI for that time. An
    // interrupt ends the wait early; the exception is printed and not passed to the caller.
    try {
      Thread.sleep(100);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void disableFunction(Context context, int function) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "关闭功能模块 function=" + function);
    }
    // Mirror of enableFunction with the disable action and the same "function" key.
    Intent intent = new Intent(ACTION_DISABLE_FUNCTION);
    intent.putExtra("function", function);
    sendBroadcast(context, intent);

    // Same 100 ms blocking pause as in enableFunction, with the same interrupt handling.
    try {
      Thread.sleep(100);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void startScan(Context context, int function) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "开始扫描或者读卡 function=" + function);
    }
    // No sleep here, unlike enable/disable: the method returns as soon as the broadcast is handed
    // off.
    Intent intent = new Intent(ACTION_START);
    intent.putExtra("function", function);
    sendBroadcast(context, intent);
  }

  @Override
  public void stopScan(Context context, int function) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "停止扫描 function=" + function);
    }
    // Uses the same "function" extra as startScan, so stopping targets the module picked by the
    // same id.
    Intent intent = new Intent(ACTION_STOP);
    intent.putExtra("function", function);
    sendBroadcast(context, intent);
  }

  @Override
  public void enablePlaySuccessSound(Context context, boolean successSound) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "播放提示音 successSound=" + successSound);
    }
    // The extra key matches the parameter name. The receiving side looks the flag up by this exact
    // key, so renaming the string breaks the setting.
    Intent intent = new Intent(ACTION_SUCCESS_SOUND);
    intent.putExtra("successSound", successSound);
    sendBroadcast(context, intent);
  }

  @Override
  public void enablePlayFailureSound(Context context, boolean failureSound) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "播放提示音  failureSound=" + failureSound);
    }
    Intent intent = new Intent(ACTION_FAIL_SOUND);
    intent.putExtra("failureSound", failureSound);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableVibrate(Context context, boolean vibrate) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "扫描成功是否震动提示 vibrate=" + vibrate);
    }
    Intent intent = new Intent(ACTION_VIBRATE);
    intent.putExtra("vibrate", vibrate);
    sendBroadcast(context, intent);
  }

  @Override
  public void setOutputMode(Context context, int mode) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "输出模式 mode=" + mode);
    }
    // mode is forwarded as given. No range check happens here, so any int reaches the receiver.
    Intent intent = new Intent(ACTION_OUTPUT);
    intent.putExtra("mode", mode);
    sendBroadcast(context, intent);
  }

  @Override
  public void setBarcodeEncodingFormat(Context context, int format) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置条码编码格式 format=" + format);
    }
    // Barcode and RFID formats use separate actions but the same "format" key, so the action alone
    // tells the receiver which reader the value is for.
    Intent intent = new Intent(ACTION_FORMAT_BARCODE);
    intent.putExtra("format", format);
    sendBroadcast(context, intent);
  }

  @Override
  public void setRFIDEncodingFormat(Context context, int format) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置RFID编码格式 format=" + format);
    }
    Intent intent = new Intent(ACTION_FORMAT_RFID);
    intent.putExtra("format", format);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableEnter(Context context, boolean enter) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "是否启用回车 enter=" + enter);
    }
    Intent intent = new Intent(ACTION_ENABLE_ENTER);
    intent.putExtra("enter", enter);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableTAB(Context context, boolean tab) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "是否启用TAB tab=" + tab);
    }
    Intent intent = new Intent(ACTION_ENABLE_TAB);
    intent.putExtra("tab", tab);
    sendBroadcast(context, intent);
  }

  @Override
  public void setSuffix(Context context, String suffix) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置后缀字符 suffix=" + suffix);
    }
    // The string goes out as given, with no null or length check. A null suffix is sent as a null
    // extra, not skipped.
    Intent intent = new Intent(ACTION_SUFFIX_CHARACTER);
    intent.putExtra("suffix", suffix);
    sendBroadcast(context, intent);
  }

  @Override
  public void setPrefix(Context context, String prefix) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置前缀字符 prefix=" + prefix);
    }
    Intent intent = new Intent(ACTION_PREFIX_CHARACTER);
    intent.putExtra("prefix", prefix);
    sendBroadcast(context, intent);
  }

  @Override
  public void interceptTrimLeft(Context context, int num) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "截取左边字符串 num=" + num);
    }
    // num is not validated. Zero or negative counts reach the receiver unchanged, and any clamping
    // is up to the receiver.
    Intent intent = new Intent(ACTION_TRIM_LEFT_CHARACTER);
    intent.putExtra("num", num);
    sendBroadcast(context, intent);
  }

  @Override
  public void interceptTrimRight(Context context, int num) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "截取右边字符串 num=" + num);
    }
    Intent intent = new Intent(ACTION_TRIM_RIGHT_CHARACTER);
    intent.putExtra("num", num);
    sendBroadcast(context, intent);
  }

  @Override
  public void setScanOutTime(Context context, int time) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置超时时间 time=" + time);
    }
    // time is sent without unit conversion, so the caller must already use the unit the receiver
    // expects.
    Intent intent = new Intent(ACTION_TIMEOUT);
    intent.putExtra("time", time);
    sendBroadcast(context, intent);
  }

  @Override
  public void filterCharacter(Context context, String chars) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "过滤字符 chars=" + chars);
    }
    // chars is forwarded unchanged, so which characters are filtered is decided entirely by the
    // receiver.
    Intent intent = new Intent(ACTION_FILTER_CHARACTER);
    intent.putExtra("chars", chars);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScanRFID(Context context, boolean isContinuous) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
    }
    // The RFID continuous-scan settings use their own actions but the same extra keys
    // ("isContinuous", "intervalTime", "timeOut") as the barcode versions further down. The action
    // alone selects which reader the value applies to.
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_RFID);
    intent.putExtra("isContinuous", isContinuous);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScanIntervalTimeRFID(Context context, int intervalTime) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
    }
    // intervalTime is forwarded raw; no minimum or unit check is applied here.
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID);
    intent.putExtra("intervalTime", intervalTime);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScanTimeOutRFID(Context context, int timeOut) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
    }
    // The timeout travels under "timeOut", with a capital O. Receivers key on this exact spelling.
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID);
    intent.putExtra("timeOut", timeOut);
    sendBroadcast(context, intent);
  }

  @Override
  public void setUHFPower(Context context, int power) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "uhf 功率=" + power);
    }
    // power is sent as a plain int with no range check, so out-of-range values are left to the
    // receiver.
    Intent intent = new Intent(ACTION_UHF_POWER);
    intent.putExtra("power", power);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScan(Context context, boolean isContinuous) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
    }
    // Barcode-side counterpart of setContinuousScanRFID, using the same "isContinuous" key but a
    // different action.
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN);
    intent.putExtra("isContinuous", isContinuous);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScanIntervalTime(Context context, int intervalTime) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
    }
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME);
    intent.putExtra("intervalTime", intervalTime);
    sendBroadcast(context, intent);
  }

  @Override
  public void setContinuousScanTimeOut(Context context, int timeOut) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
    }
    // Same "timeOut" key as the RFID variant; only the action differs.
    Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT);
    intent.putExtra("timeOut", timeOut);
    sendBroadcast(context, intent);
  }

  @Override
  public void resetScan(Context context) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "恢复出厂设置");
    }
    // Carries no extras. Which settings get reset is decided by the receiver of the action.
    sendBroadcast(context, new Intent(ACTION_RESET_CONFIG));
  }

  @Override
  public void setScanKey(Context context, int type, int[] scanKey) {
    if (context == null) {
      return;
    }
    // Arrays with two or more entries are rebuilt as four entries, each of the first two keys
    // doubled. For example, {5, 7} becomes {5, 5, 7, 7}, and {5, 7, 9} also becomes {5, 5, 7, 7},
    // because anything past index 1 is dropped. A null array or one with a single entry is sent
    // unchanged.
    if (scanKey != null) {
      if (scanKey.length > 1) {
        int[] newScanKey = new int[4];
        newScanKey[0] = scanKey[0];
        newScanKey[1] = scanKey[0];
        newScanKey[2] = scanKey[1];
        newScanKey[3] = scanKey[1];
        scanKey = newScanKey;
      }
    }
    if (isDebug) {
      logI(TAG, "设置扫描按键");
    }
    Intent intent = new Intent(ACTION_SCAN_KEY_CONFIG);
    intent.putExtra("type", type);
    // The possibly rebuilt array is sent as an int[] extra; a null scanKey is sent as a null
    // extra.
    intent.putExtra("scanKey", scanKey);
    sendBroadcast(context, intent);
  }

  @Override
  public void setScanFailureBroadcast(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "扫描失败是否发送广播  enable" + enable);
    }
    // The flag is forwarded as "enable" with no further processing.
    Intent intent = new Intent(ACTION_SCAN_FAILURE_BROADCAST);
    intent.putExtra("enable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public void setScanResultBroadcast(Context context, String broadcastAction, String data) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "扫描结果接收广播  broadcastAction" + broadcastAction + "  data=" + data);
    }
    // broadcastAction is sent under the key "resultAction", not under its parameter name. data
    // travels as "data"; both may be null and are forwarded as given.
    Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST);
    intent.putExtra("resultAction", broadcastAction);
    intent.putExtra("data", data);
    sendBroadcast(context, intent);
  }

  @Override
  public void setScanResultBroadcastRFID(Context context, String broadcastAction, String data) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "扫描结果接收广播RFID  broadcastAction" + broadcastAction + "  data=" + data);
    }
    // Same extras as setScanResultBroadcast, on the RFID-specific action.
    Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST_RFID);
    intent.putExtra("resultAction", broadcastAction);
    intent.putExtra("data", data);
    sendBroadcast(context, intent);
  }

  @Override
  public void setGroupSeparator(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "是否去掉扫描分组符  enable" + enable);
    }
    // The enable argument is placed unchanged under the key "disable". Passing true therefore
    // sends "disable"=true, with no inversion here.
    Intent intent = new Intent(ACTION_SCAN_GROUPSEPARATOR);
    intent.putExtra("disable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public void setReleaseScan(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "松开扫描按键是否停止扫描  enable" + enable);
    }
    // enable goes out under "enable" as given.
    Intent intent = new Intent(ACTION_SCAN_RELEASESCAN);
    intent.putExtra("enable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableAuxiliaryLight(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "开启扫描辅助灯  enable" + enable);
    }
    Intent intent = new Intent(ACTION_SCAN_AUXILIARYLIGHT);
    intent.putExtra("enable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableBarcodeNotRepeat(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "是否可以输出重复标签  enable" + enable);
    }
    // The boolean is forwarded unchanged under "enable"; how the receiver reads it is up to the
    // receiver.
    Intent intent = new Intent(ACTION_BARCODE_NOT_REPEAT);
    intent.putExtra("enable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public void setParam_zebra(Context context, int paramId, int paramValue) {
    if (context == null) {
      return;
    }
    // This log call has no isDebug guard, but logI does nothing, so it produces no output either.
    logI(TAG, "setParam_zebra paramId=" + paramId + " ,paramValue=" + paramValue);
    // Both ids are raw ints forwarded unchecked; their meaning is defined entirely by the
    // receiving side.
    Intent intent = new Intent(ACTION_SCAN_ZEBRA_PARAM_SET);
    intent.putExtra("paramId", paramId);
    intent.putExtra("paramValue", paramValue);
    sendBroadcast(context, intent);
  }

  @Override
  public void setUHFMode(Context context, int mode) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置uhf模式  mode" + mode);
    }
    // Uses one of the public action constants; the mode int is sent as is.
    Intent intent = new Intent(ACTION_UHF_MODE);
    intent.putExtra("mode", mode);
    sendBroadcast(context, intent);
  }

  @Override
  public void setBarcodeContinuousMode(Context context, int mode) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "设置扫描头连续扫描模式  mode" + mode);
    }
    // Barcode continuous mode uses its own action with the shared "mode" key, as do setOutputMode
    // and setUHFMode.
    Intent intent = new Intent(ACTION_BARCODE_CONTINUOUS_MODE);
    intent.putExtra("mode", mode);
    sendBroadcast(context, intent);
  }

  @Override
  public void enableBlockScankey(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    if (isDebug) {
      logI(TAG, "拦截扫描按键  enable=" + enable);
    }
    // Flag forwarded as "enable" with no conversion.
    Intent intent = new Intent(ACTION_BLOCK_SCANKEY);
    intent.putExtra("enable", enable);
    sendBroadcast(context, intent);
  }

  @Override
  public boolean isUhfWorking(Context context) {
    // Unlike every other method, a null Context is an error here, because a boolean answer needs a
    // ContentResolver to read from.
    if (context == null) {
      throw new IllegalArgumentException("context is null!");
    }
    // Reads the integer system setting "com_scanner_uhf_inventory_working", using 0 when the
    // setting is absent. The result is true only for exactly 1: a missing setting gives 0 and
    // false, and a stored 2 also gives false. Nothing is broadcast, so the answer is whatever the
    // setting holds at the moment of the call.
    return 1 == Settings.System.getInt(
        context.getContentResolver(),
        "com_scanner_uhf_inventory_working",
        0
    );
  }

  /**
   * Every command passes through here. setPackage limits delivery to receivers in
   * "com.syderix.scanner", so other apps with a matching filter do not get these Intents. The
   * Intent is changed in place before sending. Context.sendBroadcast returns without waiting for
   * receivers, so a setter returning does not mean the setting has been applied.
   */
  private void sendBroadcast(Context context, Intent intent) {
    intent.setPackage("com.syderix.scanner");
    context.sendBroadcast(intent);
  }

  /**
   * Empty body: every log message built by the callers is discarded, whatever the value of
   * isDebug.
   */
  private void logI(String tag, String msg) {
  }

}
