/*
 * Wraps the native Decoder from the com.hsm.barcode library as a single shared BarcodeDecoder.
 * open() connects the library on the main looper, starts one ThreadScan worker thread, applies
 * exposure settings and registers a listener, and close() stops the worker and disconnects.
 * startScan() marks a scan as pending and wakes the worker, which blocks in waitForDecode for up
 * to timeOut ms and then posts a success, timeout, cancel or error message to a main-looper
 * handler. That handler builds a BarcodeEntity and passes it to the DecodeCallback. stopScan()
 * only clears the worker's isScaning flag, which BarcodeDecoderListener reports back to the
 * decoder. The other public methods forward symbology, window, light and parameter settings to the
 * Decoder.
 */
package com.syderix.barcode.barcode2d;

import static com.syderix.utility.LogUtility.myLogDebug;
import static com.syderix.utility.LogUtility.myLogErr;
import static com.syderix.utility.LogUtility.myLogInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.syderix.barcode.BarcodeDecoder;
import com.syderix.deviceapi.entity.BarcodeEntity;
import com.syderix.scanner.led.ScanLed;
import com.syderix.scanner.led.ScanLedManage;
import com.syderix.utility.LogUtility;
import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.Decoder;
import com.hsm.barcode.DecoderException;
import com.hsm.barcode.DecoderListener;
import com.hsm.barcode.ImagerProperties;
import com.hsm.barcode.SymbologyConfig;
import com.zebra.adc.decoder.SymbologyConfiguration;

public class Honeywell2DSoftDecoder extends BarcodeDecoder {

    /**
     * Eagerly created single instance; the constructor is private, so every caller of
     * getInstance() shares this decoder, worker thread and settings.
     */
    private static Honeywell2DSoftDecoder honeywell2dScanBarcode = new Honeywell2DSoftDecoder();

    private static String TAG = "Honeywell2DDecoder";
    /**
     * Mode passed to decoder.setExposureMode on each successful open(); being static, it is shared
     * by the class rather than kept per instance.
     */
    private static int g_exposureMode = 2;
    private static boolean bEZDL = false;
    /**
     * One Decoder for the object's whole life; open() and close() connect and disconnect it but
     * never replace it.
     */
    private Decoder decoder = new Decoder();
    /**
     * Non-null exactly while a worker exists: set in open(), cleared in close(); startScan(),
     * stopScan() and the listener all check it first.
     */
    private ThreadScan threadScan = null;
    private Thread scanThread = null;
    /**
     * May be null; each handler branch checks it when the message is handled, and a result with no
     * callback set is only logged and dropped.
     */
    private DecodeCallback scanCallbackListener = null;
    /**
     * Registered with the decoder in open() so the decoder can ask, through its callbacks, whether
     * the current scan should go on.
     */
    private BarcodeDecoderListener decoderListener = new BarcodeDecoderListener();
    /**
     * Used only by SetSymbologySettings, which hands it this object's decoder to act on.
     */
    private SymbologyConfiguration symbology = new SymbologyConfiguration();

    static {
        // Runs once, when the class is first initialised; if any library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialise.
        Log.d(TAG, "Load Libs:");
        System.loadLibrary("HsmKil");
        Log.d(TAG, "libHsmKil.so loaded");
        System.loadLibrary("HHPScanInterface");
        Log.d(TAG, "libHHPScanInterface.so loaded");
        System.loadLibrary("HSMDecoderAPI");
        Log.d(TAG, "libHSMDecoderAPI.so loaded");
    }

    /**
     * Decode timeout in milliseconds, read by the worker at the start of each decode; setTimeOut
     * stores whole seconds from 1 to 10 here, so it always lies between 1000 and 10000.
     */
    private int timeOut = 10000;
    /**
     * Reset just before each waitForDecode call; every result message carries the milliseconds
     * elapsed since then in arg2.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Looked up once on the first open and kept; it is initialised on each open, blinked on each
     * successful read and freed on close.
     */
    private ScanLed scanLed = null;

    private Honeywell2DSoftDecoder() {
    }

    @Override
    public synchronized boolean open(Context context) {
        if(isOpen()) {
            myLogInfo(TAG, "open() 扫描头已经打开!");
            return true;
        }

        if(context == null) {
            return false;
        }

        try {
            myLogInfo(TAG, "HSM open begin");

            // connectDecoderLibrary always runs on the main looper. If open() is called from
            // another thread, the call is posted and open() waits (releasing this lock) until it
            // has finished; a failed connection fails open().
            if (Looper.getMainLooper() == Looper.myLooper()) {
                myLogInfo(TAG, "HSM MainLooper1");
                decoder.connectDecoderLibrary();
            } else {
                myLogInfo(TAG, "HSM MainLooper2");
                // One-element arrays let the posted Runnable hand back its outcome, since the
                // anonymous class may capture only effectively final locals.
                final Exception[] connectResult = new Exception[1];
                final boolean[] connectDone = new boolean[1];
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            decoder.connectDecoderLibrary();
                        } catch (Exception ex) {
                            myLogInfo(TAG, "HSM ==> connectDecoderLibrary ex=" + ex.toString());
                            connectResult[0] = ex;
                        }
                        // Setting the flag under the same monitor that open() holds means the
                        // notify cannot fall between open()'s check of connectDone and its wait().
                        synchronized (Honeywell2DSoftDecoder.this) {
                            connectDone[0] = true;
                            Honeywell2DSoftDecoder.this.notifyAll();
                        }
                    }
                });
                // The loop re-checks the flag, so a spurious wake-up or a notifyAll from elsewhere
                // on this object does not end the wait early.
                while (!connectDone[0]) {
                    wait();
                }
                if (connectResult[0] != null) {
                    throw connectResult[0];
                }
            }

            // Only one worker is created while threadScan is set; after close() clears it, the
            // next open() starts a fresh thread.
            if (threadScan == null) {
                threadScan = new ThreadScan(context);
                scanThread = new Thread(threadScan);
                scanThread.start();
            }
            // The two values are passed to setExposureSettings as given; a DecoderException here
            // or from setExposureMode is only logged and does not fail open().
            int[] exposureSettings = new int[2];
            exposureSettings[0] = 4;
            exposureSettings[1] = 130;
            try {
                decoder.setExposureSettings(exposureSettings);
                decoder.setExposureMode(g_exposureMode);
            } catch (DecoderException ex) {
                myLogErr(TAG, ex.getMessage());
            }
            myLogInfo(TAG, "HSM open ok");
            // Registered after the connection is made; from here on the decoder's keep-going
            // callbacks read the worker's isScaning flag.
            decoder.setDecoderListeners(decoderListener);
            // Marked open before the LED is set up, so an exception from scanLed.init reaches the
            // catch below, which marks it closed again and returns false.
            setOpen(true);

            if(scanLed == null) {
                scanLed = ScanLedManage.getInstance().getScanLed();
            }
            if(scanLed != null) {
                scanLed.init(context);
            }
            return true;
        } catch (Exception ex) {
            // Reached for a failed or interrupted connection, including the exception rethrown
            // from the main-looper Runnable.
            setOpen(false);
            myLogErr(TAG, ex.getMessage());
        }
        return false;
    }

    @Override
    public synchronized void close() {
        myLogInfo(TAG, "close begin");

        if(threadScan != null) {
            // Clears both worker flags and wakes the worker so its loop can end.
            threadScan.exitThread();

            // Waits at most about 1 s (100 × 10 ms) for the worker to end its decode and its
            // thread before disconnecting the library.
            for (int k = 0; k < 100; k++) {
                myLogInfo(TAG, "close   k =" + k);
                try {
                    if (!scanThread.isAlive()) {
                        break;
                    }
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            // Cleared even when the thread is still alive after the wait, so later startScan()
            // calls return false until open() runs again.
            threadScan = null;
        }
        else {
            myLogInfo(TAG, "close threadScan == null");
        }

        if(decoder != null) {
            try {
                // A failure here is only logged; the decoder is still marked closed and the LED
                // freed.
                decoder.disconnectDecoderLibrary();
                myLogInfo(TAG, "close() succ");
            } catch (DecoderException ex) {
                myLogErr(TAG, ex.getMessage());
            }
        } else {
            myLogInfo(TAG, "close decoder == null");
        }
        setOpen(false);

        if(scanLed != null) {
            scanLed.free();
        }
        myLogInfo(TAG, "close end");
    }

    @Override
    public boolean startScan() {
        synchronized(this) {
            if(threadScan==null) {
                myLogDebug(TAG, "threadScan==null");
                return false;
            }

            myLogDebug(TAG, "startScan()");
            return threadScan.scanBarcode();
        }
    }

    @Override
    public synchronized void stopScan() {
        if(threadScan!=null) {
            myLogDebug(TAG, "stopScan()");
            threadScan.stopBarcode();
        } else {
            myLogDebug(TAG, "threadScan==null");
        }
    }

    @Override
    public void setTimeOut(int timeOut) {
        myLogDebug(TAG, "setTimeOut()  timeOut=" + timeOut);
        if (timeOut < 1 || timeOut > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }

        this.timeOut = timeOut * 1000;
    }

    @Override
    public String getDecoderSVersionInfo() {
        try {
            String API_Rev = decoder.getDecoderRevision();
            String DCL_Rev = decoder.getControlLogicRevision();

            // Keeps the text after the first ':' and drops the final character: a made-up
            // "Rev:1.2]" gives "1.2". With no ':' only the last character is dropped, and an empty
            // string throws StringIndexOutOfBoundsException, which the catch below turns into the
            // error text.
            String DecoderRev = API_Rev.substring(API_Rev.indexOf(":") + 1, API_Rev.length() - 1);
            String DLLRev = DCL_Rev.substring(DCL_Rev.indexOf(":") + 1, DCL_Rev.length() - 1);

            myLogDebug(TAG, "Get imager props...");
            ImagerProperties prop = new ImagerProperties();
            decoder.getImagerProperties(prop);
            Log.d(TAG, "...Return from imager props");

            String szType = "== Engine Information ==\n";

            szType += "EngineID: "
                    + "0x"
                    + Integer.toHexString(prop.FirmwareEngineID)
                    + "("
                    + decoder.getEngineID()
                    + ")\n"
                    + "S/N: "
                    + decoder.getEngineSerialNumber()
                    + "\n" + "PSoC Rev: "
                    + decoder.getPSOCMajorRev()
                    + "."
                    + decoder.getPSOCMinorRev() + "\n" + "Cols: "
                    + prop.Columns + " Rows: " + prop.Rows + "\n"
                    + "AimerType: " + prop.AimerType + " Optics: "
                    + prop.Optics + "\n\n"
                    + "== Revision Information ==\n" + "API: "
                    + decoder.getAPIRevision() + "\n" + "Decoder: "
                    + DecoderRev + "\n" + "DCL: " + DLLRev + "\n"
                    + "Scan Driver: "
                    + decoder.getScanDriverRevision();
            return szType;
        } catch (Exception ex) {
            return "getEngineAndVersionInfo ex:" + ex.toString();
        }
    }

    /**
     * Logs the config fields only when debug logging is on, then returns whatever
     * SymbologyConfiguration.SetSymbologySettings reports for this decoder.
     */
    public boolean SetSymbologySettings(
            SymbologyConfiguration.BarcodeSymbologyID symbologyID,
            SymbologyConfig symbologyConfig) {

        if(LogUtility.isDebug()) {
            myLogDebug(TAG, "SetSymbologySettings()  symbologyID=" + symbologyID);
            myLogDebug(TAG, "SetSymbologySettings()  symbologyConfig.Flags=" + symbologyConfig.Flags);
            myLogDebug(TAG, "SetSymbologySettings()  symbologyConfig.Mask=" + symbologyConfig.Mask);
            myLogDebug(TAG, "SetSymbologySettings()  symbologyConfig.MaxLength=" + symbologyConfig.MaxLength);
            myLogDebug(TAG, "SetSymbologySettings()  symbologyConfig.MinLength=" + symbologyConfig.MinLength);
        }

        return symbology.SetSymbologySettings(decoder,
                                              symbologyID,
                                              symbologyConfig);
    }

    /**
     * A DecoderException is logged and swallowed, so the caller cannot tell whether the config was
     * applied.
     */
    public void setSymbologyConfig(SymbologyConfig symbologyConfig) {
        myLogDebug(TAG, "setSymbologyConfig");
        try {
            decoder.setSymbologyConfig(symbologyConfig);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setSymbologyConfig()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Results are written into the caller's object; on a DecoderException it is only logged, so
     * the caller cannot tell whether the object was filled.
     */
    public void getSymbologyConfig(SymbologyConfig symbologyConfig) {

        myLogDebug(TAG, "getSymbologyConfig");
        try {
            decoder.getSymbologyConfig(symbologyConfig);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getSymbologyConfig()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as getSymbologyConfig, but it fills the caller's object with the decoder's
     * default values.
     */
    public void getSymbologyConfigDefaults(SymbologyConfig symbologyConfig) {

        myLogDebug(TAG, "getSymbologyConfigDefaults");
        try {
            decoder.getSymbologyConfigDefaults(symbologyConfig);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getSymbologyConfigDefaults()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Returns -1 when the decoder throws, so callers should treat a negative value as a failure.
     */
    public int getSymbologyMinRange(int symID) {

        myLogDebug(TAG, "getSymbologyMinRange()  symID=" + symID);
        try {
            return decoder.getSymbologyMinRange(symID);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getSymbologyMinRange()  DecoderException=" + ex.toString());
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns -1 when the decoder throws, as getSymbologyMinRange does.
     */
    public int getSymbologyMaxRange(int symID) {

        myLogDebug(TAG, "getSymbologyMaxRange()  symID=" + symID);
        try {
            return decoder.getSymbologyMaxRange(symID);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getSymbologyMaxRange()  DecoderException=" + ex.toString());
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * A DecoderException is logged and swallowed; the caller gets no sign of failure.
     */
    public void setDecodeAttemptLimit(int limit) {
        myLogDebug(TAG, "setDecodeAttemptLimit()  limit=" + limit);
        try {
            decoder.setDecodeAttemptLimit(limit);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setDecodeAttemptLimit()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    public void setDecodeWindowMode(int nMode) {
        myLogDebug(TAG, "setDecodeWindowMode()  nMode=" + nMode);

        try {
            decoder.setDecodeWindowMode(nMode);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setDecodeWindowMode()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    public void setShowDecodeWindow(int nMode) {
        myLogDebug(TAG, "setShowDecodeWindow()  nMode=" + nMode);
        try {
            decoder.setShowDecodeWindow(nMode);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setShowDecodeWindow()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Unlike its neighbours it has no catch, so any exception from the decoder call reaches the
     * caller.
     */
    public void setDecodeParameter(int menutag, int value) {

        myLogDebug(TAG, "setDecodeParameter()  menutag=" + menutag + "  value=" + value);
        decoder.setDecodeParameter(menutag, value);
    }

    public void setLightsMode(int Mode) {
        myLogDebug(TAG, "setLightsMode()  Mode=" + Mode);

        try {
            decoder.setLightsMode(Mode);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setLightsMode()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    public void setDecodeWindow(DecodeWindowing.DecodeWindow window) {

        myLogDebug(TAG, "setDecodeWindow(DecodeWindow window)");
        try {
            decoder.setDecodeWindow(window);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "setDecodeWindow()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    public void getDecodeWindow(DecodeWindowing.DecodeWindow window) {

        myLogDebug(TAG, "getDecodeWindow(DecodeWindow window)");
        try {
            decoder.getDecodeWindow(window);
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getDecodeWindow()  DecoderException=" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Returns -1 when the decoder throws.
     */
    public int getDecodeWindowMode() {
        myLogDebug(TAG, "getDecodeWindowMode()");
        try {
            return decoder.getDecodeWindowMode();
        } catch (DecoderException ex) {
            myLogDebug(TAG, "getDecodeWindowMode()  DecoderException=" + ex.toString());
            ex.printStackTrace();
            return -1;
        }
    }


    /**
     * Package-private, so only code in this package can reach the shared instance.
     */
    static Honeywell2DSoftDecoder getInstance() {
        return honeywell2dScanBarcode;
    }

    @Override
    public void setDecodeCallback(DecodeCallback scanCallback) {
        scanCallbackListener = scanCallback;
    }

    /**
     * Worker loop that runs each decode on its own thread and passes results to the main looper as
     * messages. Caller threads set the flags and notify through object; the worker waits on
     * object, decodes and clears isScaning once a result is ready.
     */
    private class ThreadScan implements Runnable {
        /**
         * Volatile because caller threads write these flags while the worker and the decoder's
         * listener callbacks read them.
         */
        private volatile boolean isRuning = false;
        private volatile boolean isScaning = false;
        /**
         * Monitor used only for the worker's wait and the notifyAll in scanBarcode() and
         * exitThread().
         */
        private Object object = new Object();
        private Context context;
        /**
         * These codes travel in Message.what from the worker to the handler; they are internal and
         * separate from the result codes given to the callback.
         */
        private static final int flag_success = 1;
        private static final int flag_error = -2;
        private static final int flag_timeOut = 0;
        private static final int flag_cancel = -1;
        private Handler handler;

        public ThreadScan(Context context) {
            this.context = context;

            isRuning = true;
            isScaning = false;

            // Bound to the context's main looper, so every callback runs on the main thread
            // whichever thread produced the result.
            handler = new Handler(this.context.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // arg2 is the elapsed decode time in milliseconds, set for every outcome.
                    int decodeTime = msg.arg2;
                    switch (msg.what) {
                        case ThreadScan.flag_success:  //  解码成功
                            myLogDebug(TAG, "handler decode success");
                            if (scanCallbackListener != null) {
                                byte[] barcodeBytes = (byte[]) msg.obj;
                                // arg1 is the decoder's code ID byte widened to int, so byte
                                // values above 127 arrive negative.
                                int barcodeId = msg.arg1;

                                if(LogUtility.isDebug()) {
                                    myLogDebug(TAG, "handler barcodeId =" + barcodeId);
                                    myLogDebug(TAG, "handler decodeTime =" + decodeTime);
                                    myLogDebug(TAG, "handler barcode =" + new String(barcodeBytes));
                                }

                                if(scanLed!=null) {
                                    scanLed.blink();
                                }

                                BarcodeEntity barcodeEntity = new BarcodeEntity();
                                barcodeEntity.setBarcodeByteData(barcodeBytes);
                                // Decodes with the platform default charset; the raw bytes are
                                // also kept on the entity for callers that need another encoding.
                                String data = new String(barcodeBytes, 0, barcodeBytes.length);
                                barcodeEntity.setBarcodeData(data);
                                barcodeEntity.setDecodeTime(decodeTime);
                                barcodeEntity.setResultCode(DECODE_SUCCESS);
                                barcodeEntity.setBarcodeSymbology(barcodeId);
                                scanCallbackListener.onDecodeComplete(barcodeEntity);
                            } else {
                                myLogDebug(TAG, "handler scanCallbackListener ==  null");
                            }
                            break;
                        case ThreadScan.flag_timeOut:  //  解码超时
                            myLogDebug(TAG,  "handler decode fail timeOut   decodeTime=" + decodeTime);
                            if (scanCallbackListener != null) {
                                // Failure results carry only the result code and the elapsed time,
                                // with no barcode data.
                                BarcodeEntity barcodeEntity = new BarcodeEntity(
                                        DECODE_TIMEOUT,
                                        decodeTime);

                                scanCallbackListener.onDecodeComplete(barcodeEntity);
                            } else {
                                myLogDebug(TAG, "handler scanCallbackListener ==  null");
                            }
                            break;
                        case ThreadScan.flag_cancel:  //  取消解码
                            myLogDebug(TAG,  "handler decode cancel   decodeTime=" + decodeTime);
                            if (scanCallbackListener != null) {
                                BarcodeEntity barcodeEntity = new BarcodeEntity(
                                        DECODE_CANCEL,
                                        decodeTime);

                                scanCallbackListener.onDecodeComplete(barcodeEntity);
                            } else {
                                myLogDebug(TAG, "handler scanCallbackListener ==  null");
                            }

                            break;
                        case ThreadScan.flag_error:  //  解码失败
                            myLogDebug(TAG,  "handler decode fail decodeTime=" + decodeTime);
                            if (scanCallbackListener != null) {
                                BarcodeEntity barcodeEntity = new BarcodeEntity(
                                        DECODE_ENGINE_ERROR,
                                        decodeTime);

                                scanCallbackListener.onDecodeComplete(barcodeEntity);
                            } else {
                                myLogDebug(TAG, "handler scanCallbackListener ==  null");
                            }
                            break;
                    }
                }
            };
        }

        @Override
        public void run() {
            // isRuning is checked only after each wake-up. exitThread() sets it false and then
            // notifies, so the loop runs one more pass and then ends. A scan or exit that comes
            // while the worker is not waiting is not lost: the worker waits only while neither is
            // pending.
            while (true) {
                if(!isRuning)
                    break;
                synchronized (object) {
                    try {
                        while (!isScaning && isRuning) {
                            // Each wait ends after at most Integer.MAX_VALUE ms (about 24.8 days);
                            // the while condition then decides whether to wait again.
                            object.wait(Integer.MAX_VALUE);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                myLogInfo(TAG,  "waitScanBarcode");
                // The decoder may have been closed while the worker slept; the decode is then
                // skipped.
                if(isOpen())
                    waitScanBarcode();
                else
                    myLogDebug(TAG, "扫描头未打开!");
            }

        }

        private void waitScanBarcode() {
            // If stopScan() cleared the flag before the worker got here, nothing is decoded and no
            // message is posted.
            if(isScaning) {
                Message message = null;
                // An empty result or an unlisted decoder error is reported as an error
                int resultCode = flag_error;
                try {
                    myLogInfo(TAG,  "decoder timeOut=" + timeOut);
                    startTime = System.currentTimeMillis();
                    // Blocks this worker thread for up to timeOut ms; the decoder's outcome codes
                    // arrive as DecoderException, handled below.
                    decoder.waitForDecode(timeOut);
                    byte[] resultBytes = decoder.getBarcodeByteData();
                    int resultLeng = decoder.getBarcodeLength();
                    byte barcodeId = decoder.getBarcodeCodeID();

                    myLogInfo(TAG,  "scan resultLeng=" + resultLeng);

                    // A read counts only when both the reported length and the byte array are
                    // non-empty; otherwise message stays null and the error path below reports it.
                    if(resultLeng > 0 && resultBytes != null && resultBytes.length > 0) {
                        if(handler != null) {
                            message = handler.obtainMessage();
                            message.what = flag_success;
                            message.arg1 = barcodeId;
                            // Elapsed time since startTime: a decode that began at t and returned
                            // at t + 1250 ms sends 1250.
                            message.arg2 = (int) (System.currentTimeMillis() - startTime);
                            message.obj = resultBytes;
                            // Cleared before the result is sent, so a scan started from the
                            // callback is taken up.
                            isScaning = false;
                            handler.sendMessage(message);
                        } else {
                            myLogDebug(TAG, "handler==null");
                        }
                    }

                } catch (DecoderException ex) {
                    myLogErr(TAG, "霍尼扫描头出现异常 DecoderException " + ex.getErrorCode());
                    // 5 is treated as a timeout, 11 as a cancel, and 6 as an error. Any other code
                    // keeps resultCode at error.
                    if(ex.getErrorCode() == 5) {//解码超时
                        resultCode = flag_timeOut;
                    } else if (ex.getErrorCode() == 11) {//取消解码
                        resultCode = flag_cancel;
                    } else if (ex.getErrorCode() == 6) {// RESULT_ERR_NOIMAGE
                        myLogErr(TAG, "出现 RESULT_ERR_NOIMAGE 异常!");
                        resultCode = flag_error;
                    }
                }
                if(message == null) {
                    // Clearing the flag allows the next scanBarcode() call. It is cleared before
                    // the result is sent, and even when the handler is null.
                    isScaning = false;
                    if(handler != null) {
                        message = handler.obtainMessage();
                        message.what = resultCode;
                        message.arg2 = (int) (System.currentTimeMillis() - startTime);
                        handler.sendMessage(message);
                    }
                }
            } else {
                myLogDebug(TAG, "扫描中!");
            }
        }

        /**
         * startScan() calls this under the outer object's monitor, so two callers cannot both pass
         * the isScaning check and start a scan twice.
         */
        private boolean scanBarcode() {
            myLogDebug(TAG, "scanBarcode");
            if (!isOpen()) {
                myLogDebug(TAG, "扫描头未打开");
                return false;
            }

            if (isScaning) {
                myLogDebug(TAG, "还在扫描中!");
                return false;
            }

            // Set before notifying, so the woken worker's wait loop sees a pending scan and does
            // not go back to waiting.
            isScaning = true;
            synchronized (object) {
                object.notifyAll();
            }
            return true;
        }

        private void stopBarcode() {
            myLogDebug(TAG, "stopBarcode");
            // Sends no notify: the worker is either already waiting or inside a decode that the
            // listener callbacks can end.
            isScaning = false;
        }

        private void exitThread() {
            myLogDebug(TAG, "exitThread");
            // Clearing isScaning too means the worker's last pass finds no pending scan and
            // decodes nothing before it exits.
            isScaning = false;
            isRuning = false;
            synchronized (object) {
                object.notifyAll();
            }
        }

        /**
         * Read by BarcodeDecoderListener while a decode is running on the worker thread.
         */
        public boolean getIsScaning() {
            return isScaning;
        }
    }

    /**
     * Both callbacks give the decoder the worker's current isScaning flag, so clearing it through
     * stopScan() or exitThread() makes them return false.
     */
    private class BarcodeDecoderListener implements DecoderListener {

        @Override
        public boolean onKeepGoingCallback() {
            // With no worker there is no flag to read, so it answers true.
            if(threadScan != null) {
                myLogDebug(TAG, "getIsScaning()=" + threadScan.getIsScaning());
                return threadScan.getIsScaning();
            }
            return true;
        }

        @Override
        public boolean onMultiReadCallback() {
            if(threadScan != null) {
                myLogDebug(TAG, "getIsScaning()=" + threadScan.getIsScaning());
                return threadScan.getIsScaning();
            }
            return true;
        }
    }
}
