/*
 * Drives a blue scan LED through two sysfs nodes: the single, lazily created instance writes
 * "mode" to the trigger node once when it is built, then switches the LED by writing "255" or "0"
 * to the brightness node. The inherited blink timing in ScanLed calls on and off here. A private
 * Led holder keeps the node paths and the last requested on/off state. Failed writes are logged,
 * and on and off ignore the result, so the state flag records the request rather than the outcome.
 */
package com.syderix.scanner.led;

import android.graphics.Color;
import android.util.Log;

import com.syderix.utility.LogUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class C7X_6765_ScanLed extends ScanLed {

    private static String TAG = "CW_C7X_6765_ScanLed";
    /**
     * Volatile so that a thread reading this field outside the lock in getScanLed sees a fully
     * built instance.
     */
    private static volatile C7X_6765_ScanLed scanLed;
    private Led scan_led;
    private static final String LED_BRIGHTNESS_PATH_BS = "/sys/class/leds/blue_scan/brightness";

    private static final String LED_Mode_PATH_BS = "/sys/class/leds/blue_scan/trigger";

    private C7X_6765_ScanLed() {
        scan_led = new Led(Color.BLUE,
                LED_BRIGHTNESS_PATH_BS,
                LED_Mode_PATH_BS);

        // The trigger node is written before the first off, so the LED starts switched off.
        setLedMode(scan_led);
        off();
    }

    public static C7X_6765_ScanLed getScanLed() {
        // 双重校验
        if (scanLed == null) {
            // The second null check under the class lock stops two threads that both saw null from
            // building two instances.
            synchronized(C7X_6765_ScanLed.class) {
                if (scanLed == null) {
                        scanLed = new C7X_6765_ScanLed();
                }
            }
        }
        return scanLed;
    }

    /**
     * Skipped when the Led has no mode path; the write result is not checked.
     */
    static void setLedMode(Led led) {
        if (led.getModePath() != null)
            writeFile(led.getModePath(), "mode");
    }

    static boolean writeFile(String path, String value) {
        File file = new File(path);
        // FileWriter without append replaces the node's content; try-with-resources closes it even
        // when the write throws.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
            bw.write(value);
            Log.d(TAG, "writer: " + value);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "write fail");
            // An IOException is logged and turned into false instead of being rethrown.
            return false;
        }
        return true;
    }

    @Override
    public void on() {
        LogUtility.myLogInfo(TAG, "on()");
        // 255 is full brightness; the flag below is set even if this write failed.
        writeFile(scan_led.getNodePath(), "255");
        scan_led.setIsOn(true);
    }

    @Override
    public void off() {
        LogUtility.myLogInfo(TAG, "off()");
        writeFile(scan_led.getNodePath(), "0");
        scan_led.setIsOn(false);
    }

    /**
     * Inner class, so each Led is tied to the single outer instance.
     */
    private class Led {
        private int color;	// 灯的颜色
        private Boolean isOn;	// 开关状态
        private String nodePath;	// 控制开关的节点
        private String modePath;	// mode 节点

        public Led(int color, String nodePath, String modePath) {
            this.color = color;
            this.nodePath = nodePath;
            this.modePath = modePath;
            this.isOn = false;
        }

        public int getColor() {
            return color;
        }

        public Boolean getIsOn() {
            return isOn;
        }

        public String getModePath() {
            return modePath;
        }

        public String getNodePath() {
            return nodePath;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setIsOn(Boolean isOn) {
            this.isOn = isOn;
        }

        public void setModePath(String modePath) {
            this.modePath = modePath;
        }

        public void setNodePath(String nodePath) {
            this.nodePath = nodePath;
        }

    }
}
