/*
 * Adds timed blinking on top of the subclasses' on and off. init must run first to create the
 * Timer; before it, or after free, blink turns the LED on but never schedules the off. blink
 * throttles itself against the time of the last accepted blink.
 */
package com.syderix.scanner.led;

import android.content.Context;
import android.os.SystemClock;

import com.syderix.utility.LogUtility;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ScanLed {

    protected static String TAG = "ScanLed";
    private Timer mTimer = null;
    private long lastTime = SystemClock.uptimeMillis();
    protected Context context= null;

    public void init(Context cont) {
        mTimer = new Timer();
        context = cont;
    }

    public void free() {
        off();
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
    }

    public abstract void on();

    public abstract void off();

    public void blink() {
        blink(30, 20);
    }


    public void blink(int lightTime, int interval) {
        LogUtility.myLogInfo(TAG, String.format("blink(int lightTime=%d, int interval=%d)", lightTime, interval));
        // Both durations are clamped to at least 20 ms.
        if (interval < 20)
            interval = 20;

        if (lightTime < 20)
            lightTime = 20;

        // With the defaults 30 and 20, a call 40 ms after the last accepted blink is dropped, and
        // one at 50 ms or later lights again.
        if (SystemClock.uptimeMillis() - lastTime < lightTime + interval) {
            LogUtility.myLogInfo(TAG, "blink==>还么有达到间隔时间直接返回");
            return;
        }

        // 打开扫描灯
        on();

        lastTime = SystemClock.uptimeMillis();
        if (mTimer != null)
            mTimer.schedule(new OffTask(), lightTime);	// 保持一定时间后关掉
    }



    private class OffTask extends TimerTask {
        @Override
        public void run() {
            LogUtility.myLogInfo(TAG, "OffTask==>off");
            off();
            // Cancels only this one-shot task; the shared Timer keeps running.
            cancel();
        }
    }
}
