/*
 * Drives the 2D scan module through BarcodeUtility and hands each decoded result to one registered
 * callback as a BarcodeEntity. The class keeps a single instance, created when the class loads.
 * open stores the context and sets the module to report results as broadcasts: no sounds, no
 * vibration, output mode 2, no prefix, suffix or trimming, and no continuous scan. It then waits
 * one second, marks itself open and registers a receiver for that broadcast. startScan, stopScan,
 * setTimeOut and setParameter all pass the stored context, so they rely on open having run. close
 * unregisters the receiver, closes the module and clears the context.
 */
package com.syderix.barcode.barcode2d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.syderix.barcode.BarcodeDecoder;
import com.syderix.barcode.BarcodeUtility;
import com.syderix.deviceapi.entity.BarcodeEntity;
import com.syderix.utility.LogUtility;

/**
 * 2d扫码对象，keyboard emulator
 *
 */
public class KeyboardEmulator2DDecoder extends BarcodeDecoder {

    private static String TAG = KeyboardEmulator2DDecoder.class.getSimpleName();

    /**
     * Every module call goes through this shared utility together with the stored context.
     */
    private BarcodeUtility sBarcodeUtility = BarcodeUtility.getInstance();

    /**
     * Set by open and cleared by close; registerReceiver and unregisterReceiver do nothing while
     * it is null.
     */
    private Context context = null;

    private BroadcastReceiver mResultDataBroadcastReceiver = null;
    /**
     * The receiver drops every broadcast while this is null, so a callback must be set before
     * results can be delivered.
     */
    private DecodeCallback scanCallbackListener = null;

    /**
     * In the older intent layout the receiver reads the text under this key and the bytes under
     * this key plus "Bytes", which is "dataBytes".
     */
    private static final String SCAN_ON_DECODE_COMPLETE_KEY = "data";
    /**
     * Passed to BarcodeUtility in open, and also the only action the receiver's filter accepts.
     */
    private static final String ACTION_SCAN_ON_DECODE_COMPLETE = "com.scanner.broadcast";

    private static boolean enable = true;

    // 私有構造
    private KeyboardEmulator2DDecoder() {
    }

    private static KeyboardEmulator2DDecoder kEmulator2dScanBarcode = new KeyboardEmulator2DDecoder();

    /**
     * Returns false only for a null context; otherwise it returns true without checking any result
     * from the utility calls.
     */
    public synchronized boolean open(Context context) {

        LogUtility.myLogInfo(TAG, "open()");

        if (context == null) {
            return false;
        }
        this.context = context;
        sBarcodeUtility.setScanResultBroadcast(context, ACTION_SCAN_ON_DECODE_COMPLETE,
                SCAN_ON_DECODE_COMPLETE_KEY);

        sBarcodeUtility.open(context, BarcodeUtility.ModuleType.BARCODE_2D);

        // The receiver treats an older-layout intent with no text as DECODE_FAILURE, so failed
        // scans can also reach the callback.
        sBarcodeUtility.setScanFailureBroadcast(context, true);

        sBarcodeUtility.setReleaseScan(context, false);

        sBarcodeUtility.enablePlaySuccessSound(context, false);

        sBarcodeUtility.enablePlayFailureSound(context, false);

        sBarcodeUtility.enableVibrate(context, false);

        sBarcodeUtility.setOutputMode(context, 2);

        sBarcodeUtility.enableEnter(context, false);

        sBarcodeUtility.enableTAB(context, false);

        sBarcodeUtility
                .setBarcodeEncodingFormat(context, 0);

        sBarcodeUtility.setPrefix(context, "");

        sBarcodeUtility.setSuffix(context, "");

        sBarcodeUtility.interceptTrimLeft(context, 0);

        sBarcodeUtility.interceptTrimRight(context, 0);

        sBarcodeUtility.filterCharacter(context, "");

        sBarcodeUtility.enableContinuousScan(context, false);

        // Blocks the calling thread for one second while it holds the instance lock, before the
        // open flag is set and the receiver is registered.
        SystemClock.sleep(1000);

        setOpen(true);

        // Registered last; if a receiver already exists, as after a second open, nothing new is
        // registered.
        registerReceiver();

        return true;
    }

    public synchronized void close() {

        LogUtility.myLogInfo(TAG, "close()");
        // Must run before the context is cleared, because unregisterReceiver skips its work when
        // the context is null.
        unregisterReceiver();

        sBarcodeUtility.close(context, BarcodeUtility.ModuleType.BARCODE_2D);

        setOpen(false);

        // After this, the scan and parameter methods pass a null context until open is called
        // again.
        if (this.context != null) {
            this.context = null;
        }
    }

    /**
     * Always returns true, whether or not the module started a scan.
     */
    public boolean startScan() {
        synchronized (this) {
            LogUtility.myLogDebug(TAG, "startScan()");
            sBarcodeUtility
                    .startScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
        }
        return true;
    }

    public synchronized void stopScan() {
        LogUtility.myLogDebug(TAG, "stopScan()");
        sBarcodeUtility.stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D);

    }

    @Override
    public void setTimeOut(int timeOut) {
        LogUtility.myLogDebug(TAG, "setTimeOut timeOut=" + timeOut);
        // Only 1 to 10 inclusive is accepted, so 0 or 11 throws before reaching the module. Unlike
        // the other calls, this one is not synchronized.
        if (timeOut < 1 || timeOut > 10)
            throw new IllegalArgumentException("invalid argument!");
        sBarcodeUtility.setScanOutTime(context, timeOut);

    }

    public boolean setParameter(int paramNum, int paramVal) {
        synchronized (this) {
            LogUtility.myLogDebug(TAG,
                    "setParameter() paramNum=" + paramNum + "  paramVal="
                            + paramVal);
            // The number and value are forwarded unchanged, and the method returns true whatever
            // the module does.
            sBarcodeUtility.setParam_zebra(context, paramNum, paramVal);
            return true;
        }
    }

    private void registerReceiver() {
        // This guard stops a second registration of the same action when open is called twice.
        if (mResultDataBroadcastReceiver == null && context != null) {
            mResultDataBroadcastReceiver = new ResultDataBroadcastReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SCAN_ON_DECODE_COMPLETE);
            context.registerReceiver(mResultDataBroadcastReceiver, filter);
        }

    }

    private void unregisterReceiver() {
        if (mResultDataBroadcastReceiver != null && context != null) {
            context.unregisterReceiver(mResultDataBroadcastReceiver);
            mResultDataBroadcastReceiver = null;
        }
    }

    /**
     * 邦定接收条码数据广播
     */
    protected class ResultDataBroadcastReceiver extends BroadcastReceiver {

        /**
         * Reads one of two intent layouts into a BarcodeEntity and passes it to the callback
         * unless the scan state is "cancel".
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if (scanCallbackListener == null) {
                return;
            }
            BarcodeEntity barcodeEntity = new BarcodeEntity();
            byte[] barcodeByteData = null;
            String barcodeData = "";
            int barcodeCode = -1;
            String barcodeName = "";
            int decodeTime = -1;
            // These defaults stay in place when an extra is missing: -1 for symbology and time,
            // and failure as the result.
            int resultCode = DECODE_FAILURE;

            String scanState = intent.getStringExtra("resultStatus");

            // A "resultStatus" extra marks the newer layout, which carries an explicit result
            // code, a symbology number and a name.
            if (scanState != null) {
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  new ");
                resultCode = intent.getIntExtra("barcodeResultCode", DECODE_FAILURE);
                barcodeData = intent.getStringExtra("barcodeStringData");
                barcodeByteData = intent.getByteArrayExtra("barcodeByteData");
                decodeTime = intent.getIntExtra("barcodeDecodeTime", -1);
                barcodeCode = intent.getIntExtra("barcodeCode", -1);
                barcodeName = intent.getStringExtra("barcodeNAME");
            } else {
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  old ");

                barcodeData = intent
                        .getStringExtra(SCAN_ON_DECODE_COMPLETE_KEY);
                barcodeByteData = intent
                        .getByteArrayExtra(SCAN_ON_DECODE_COMPLETE_KEY + "Bytes");
                // The state from "SCAN_STATE" replaces the null read above. barcodeCode stays -1
                // because this layout has no symbology number.
                scanState = intent.getStringExtra("SCAN_STATE");
                decodeTime = intent.getIntExtra("DecodeTime", -1);
                barcodeName = intent.getStringExtra("CODE_TYPE");

                // In this layout success is inferred only from the presence of text data.
                if (barcodeData != null) {
                    resultCode = DECODE_SUCCESS;
                } else {
                    resultCode = DECODE_FAILURE;
                }

            }

            barcodeEntity.setBarcodeByteData(barcodeByteData);
            barcodeEntity.setBarcodeSymbology(barcodeCode);
            barcodeEntity.setBarcodeData(barcodeData);
            barcodeEntity.setBarcodeName(barcodeName);
            barcodeEntity.setDecodeTime(decodeTime);
            barcodeEntity.setResultCode(resultCode);
            // With this check, the log strings are only built when debug logging is on.
            if(LogUtility.isDebug()) {
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getBarcodeCode =" + barcodeEntity.getBarcodeSymbology());
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getBarcodeData =" + barcodeEntity.getBarcodeData());
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getBarcodeName =" + barcodeEntity.getBarcodeName());
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getDecodeTime =" + barcodeEntity.getDecodeTime());
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getResultCode =" + barcodeEntity.getResultCode());
                LogUtility.myLogDebug(TAG, "ResultDataBroadcastReceiver ==>  getBarcodeByteData =" + barcodeEntity.getBarcodeByteData());

            }


            // Only a state equal to "cancel" suppresses the callback; null or any other state,
            // failures included, is delivered.
            if (!"cancel".equals(scanState)) {
                scanCallbackListener.onDecodeComplete(barcodeEntity);
            }
        }

    }

    static KeyboardEmulator2DDecoder getInstance() {
        return kEmulator2dScanBarcode;
    }

    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean enable) {
        KeyboardEmulator2DDecoder.enable = enable;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    @Override
    public void setDecodeCallback(DecodeCallback scanCallbackListener) {
        this.scanCallbackListener = scanCallbackListener;

    }

}
