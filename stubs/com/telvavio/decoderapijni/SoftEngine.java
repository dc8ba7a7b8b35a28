// Stand-in (stubs/) for the Newland soft decoding engine, a native library that decodes camera
// frames on the device. It decodes no frames: the label in front of the camera is the system
// property "telvavio.label", its AIM id then its data (for example "]Q1T-1001"). A scan reports it
// as the engine does (event 1, the AIM id zero-terminated at 0, the data from byte 128); with none
// it ends after the scan timeout with event 0.
package com.telvavio.decoderapijni;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SoftEngine {
    public static final String LABEL_PROPERTY = "telvavio.label";
    private static final int DATA_OFFSET = 128;
    private static final SoftEngine single = new SoftEngine();

    private final Map<String, String> settings = new HashMap<>();
    private volatile ScanningCallback callback;
    private volatile boolean scanning;
    private volatile int scanTimeout = 10000;
    private ICamera camera;

    public interface ScanningCallback {
        int onScanningCallback(int eventCode, int eventParam, byte[] data, int length);
    }

    public static SoftEngine getInstance() {
        return single;
    }

    public void setScanningCallback(ScanningCallback callback) {
        this.callback = callback;
    }

    void setCamera(ICamera camera) {
        this.camera = camera;
    }

    public boolean Open() {
        if (camera == null) {
            return false;
        }
        camera.cameraOpen(0, 1280, 800);
        camera.cameraStart();
        return true;
    }

    public boolean Close() {
        if (camera == null) {
            return false;
        }
        camera.cameraStop();
        camera.cameraClose();
        return true;
    }

    public String getDecodeVersion() {
        return "stand-in";
    }

    public void setScanTimeout(int milliseconds) {
        scanTimeout = milliseconds;
    }

    public void setFocusDecodeEnable(int enable) {
    }

    public void setFocusDecodeCalibration() {
    }

    public synchronized int ScanSet(String group, String function, String value) {
        settings.put(group + "." + function, value);
        return 0;
    }

    public synchronized String ScanGet(String group, String function) {
        return settings.get(group + "." + function);
    }

    // Camera frames are not decoded here.
    public int setSoftEngineIOCtrlEx(int command, int size, byte[] data) {
        return 0;
    }

    synchronized void startDecode() {
        if (scanning) {
            return;
        }
        scanning = true;
        new Thread(this::decode, "SoftEngine").start();
    }

    void stopDecode() {
        scanning = false;
    }

    private void decode() {
        long end = System.currentTimeMillis() + scanTimeout;
        while (scanning && System.currentTimeMillis() < end) {
            String label = System.getProperty(LABEL_PROPERTY);
            if (label != null && label.startsWith("]") && label.length() > 3) {
                byte[] aim = label.substring(0, 3).getBytes(StandardCharsets.US_ASCII);
                byte[] data = label.substring(3).getBytes(StandardCharsets.UTF_8);
                byte[] buffer = new byte[DATA_OFFSET + data.length + 1];
                System.arraycopy(aim, 0, buffer, 0, aim.length);
                System.arraycopy(data, 0, buffer, DATA_OFFSET, data.length);
                report(1, buffer, DATA_OFFSET + data.length);
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (scanning) {
            report(0, null, 0);
        }
    }

    private void report(int event, byte[] data, int length) {
        scanning = false;
        ScanningCallback current = callback;
        if (current != null) {
            current.onScanningCallback(event, 0, data, length);
        }
    }
}
