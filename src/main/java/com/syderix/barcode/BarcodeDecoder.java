/*
 * Defines the base contract for a scan engine driver. A subclass opens the engine, starts and
 * stops scans, and delivers each result through the registered DecodeCallback as a BarcodeEntity.
 * The base class tracks only the powered state, which subclasses update through setOpen and
 * callers read through isOpen. The DECODE_ constants are the result codes shared by all engines.
 */
package com.syderix.barcode;

import android.content.Context;

import com.syderix.deviceapi.entity.BarcodeEntity;

public abstract class BarcodeDecoder {

    public final static int DECODE_TIMEOUT = 0;
    public final static int DECODE_SUCCESS = 1;
    public final static int DECODE_CANCEL = -1;
    public final static int DECODE_FAILURE = -2;
    public final static int DECODE_ENGINE_ERROR = -3;

    /**
     * Package-private and false until a subclass calls setOpen(true); isOpen reports only this
     * flag, not whether the hardware is really powered.
     */
    boolean powerOn = false;

    public abstract boolean open(Context context);

    protected void setOpen(boolean b) {
        this.powerOn = b;
    }

    public boolean isOpen() {
        return powerOn;
    }

    public abstract void setTimeOut(int timeout);

    public abstract boolean startScan();

    public abstract void stopScan();

    public abstract void close();

    public abstract void setDecodeCallback(DecodeCallback callback);

    /**
     * The default implementation returns false and getDecoderSVersionInfo returns null; engines
     * that support these features override them.
     */
    public boolean setParameter(int parameterNumber, int value) {
        return false;
    }

    public String getDecoderSVersionInfo() {
        return null;
    }

    /**
     * 解码回调接口
     */
    public interface DecodeCallback {
        /**
         * 解码结果
         *
         * @param decodedData
         */
        void onDecodeComplete(BarcodeEntity decodedData);
    }
}
