/*
 * Keeps scanner, camera and flashlight state values in shared stores and reads the scan engine
 * identification line. The instance methods use the Context given to the constructor: they read
 * Settings.Global first and fall back to a persist.sys system property, and writeScannerStateNew
 * writes the same value to both stores. The static deprecated methods keep a single integer per
 * hidden file in the external storage root. ReadMTKScanType returns the first line of a proc file,
 * and Barcode2DSHardwareInfo matches that line against known engine names.
 */
package com.syderix.barcode;

import android.content.Context;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.syderix.utility.StringUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class Barcode2DSoftCommon {
    private static boolean debug = StringUtility.DEBUG;
    private static String TAG = StringUtility.TAG + "SoftCommon";

    /**
     * Only the instance "New" methods use this, because they need a ContentResolver; the static
     * methods work without a Context.
     */
    private Context context;

    /**
     * Public mutable statics that nothing in this class reads.
     */
    public static boolean isMTK = true;

    public static int CameraID = 1;

    public static boolean isIris = false;

    /**
     * These paths are built once when the class loads, from the external storage directory, with a
     * leading dot in each file name.
     */
    @Deprecated
    public static String ScannerCameraIdFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerId";
    @Deprecated
    public static String CameraStateFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerCameraState";
    @Deprecated
    public static String ScannerStateFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerState";

    public void writeScannerStateNew(int value) {
        // The same value goes to both stores so readers that fall back to the system property see
        // it too. Both calls need privileges that an ordinary app lacks.
        Settings.Global.putInt(context.getContentResolver(), "barcode.Scanner", value);
        SystemProperties.set("persist.sys.barcode.scan", "" + value);
    }

    /**
     * 快速读写文件，判空，格式化等等操作
     */
    public static void writeScannerState(int value) {
        // Creates the file if it is absent and then overwrites it with the value and a newline, so
        // writing 1 leaves the file holding exactly "1\n". Exceptions are printed and swallowed,
        // so the caller gets no sign that a write failed.
        FileOutputStream fileOutputStream = null;
        File file = new File(ScannerStateFile);
        if (!file.exists()) {
            try {
                file.createNewFile();
                // The mode is set through a shell command so that other processes can read and
                // rewrite the file; if this fails, the write below still goes ahead.
                Runtime.getRuntime().exec("chmod 0666 " + ScannerStateFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // This constructor opens the file in overwrite mode, so the file only ever holds the
            // latest value.
            fileOutputStream = new FileOutputStream(file);
            String info = value + "\n";
            fileOutputStream.write(info.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public int readCameraStateNew() {
        // -1 is the "not set" marker: if Settings.Global has no value, the system property is
        // tried next, and -1 also comes back when neither store has one. A stored -1 cannot be
        // told apart from a missing value.
        int cameraState = Settings.Global.getInt(context.getContentResolver(), "barcode.Camera", -1);
        if (cameraState == -1) {
            cameraState = SystemProperties.getInt("persist.sys.barcode.camera", -1);
        }
        return cameraState;
    }

    /**
     * 快速读写文件，判空，格式化等等操作
     */
    @Deprecated
    public static int readCameraState() {
        // Returns -1 when the file is missing, when it is empty (readLine gives null and parseInt
        // throws), or when its first line is not a plain integer. For example, "1" gives 1, but "1
        // " fails to parse and gives -1.
        int cameraState = -1;
        File file = new File(CameraStateFile);
        if (!file.exists()) {
            return cameraState;
        }
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String info = bufferedReader.readLine();
            cameraState = Integer.parseInt(info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
            }
        }
        return cameraState;
    }

    public int readFlashlightStateNew() {
        // Same lookup order and -1 marker as readCameraStateNew, using the flashlight keys.
        int flashlightState = Settings.Global.getInt(context.getContentResolver(), "barcode.Flashlight", -1);
        if (flashlightState == -1) {
            flashlightState = SystemProperties.getInt("persist.sys.barcode.flashlight", -1);
        }
        return flashlightState;
    }


    /**
     * Returns only the first line of the proc file. It returns an empty string if the file does
     * not exist or the read throws, and null if the file exists but is empty, because readLine
     * returns null at end of stream.
     */
    public static String ReadMTKScanType() {
        Log.i(TAG, "-------ReadMTKScanType----------");
        FileInputStream mFileInputStream = null;
        InputStreamReader mInputStreamReader = null;
        BufferedReader mBufferedReader = null;
        String result = "";
        try {
            if (new File("/proc/wtk_cameraInfo").exists()) {
                mFileInputStream = new FileInputStream("/proc/wtk_cameraInfo");
                mInputStreamReader = new InputStreamReader(mFileInputStream);
                mBufferedReader = new BufferedReader(mInputStreamReader, 4096);
                result = mBufferedReader.readLine();
                Log.i(TAG, "ReadMTKScanType:" + result);
            }
        } catch (Exception ex) {
            Log.i(TAG, "-------ReadMTKScanType----------ex=" + ex.getMessage());
        } finally {
            try {
                if (mFileInputStream != null) {
                    mFileInputStream.close();
                }
                if (mInputStreamReader != null) {
                    mInputStreamReader.close();
                }
                if (mBufferedReader != null) {
                    mBufferedReader.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * The context must stay valid for as long as the instance methods are used, because each of
     * them resolves its ContentResolver from it on every call.
     */
    public Barcode2DSoftCommon(Context context) {
        this.context = context;
    }
}
