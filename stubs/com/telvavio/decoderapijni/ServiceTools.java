// Stand-in (stubs/) for the Newland engine's service front, which on the device runs the native
// engine: it keeps the init and open state, hands the engine its camera (ScanCamera2) and starts and
// stops the SoftEngine stand-in's scans. It has no firmware to update and no symbology lists.
package com.telvavio.decoderapijni;

import android.content.Context;
import android.graphics.ImageFormat;

import com.telvavio.decoderapijni.bean.AttrHelpBean;
import com.telvavio.decoderapijni.bean.CodeEnableBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTools {
    private static final ServiceTools single = new ServiceTools();
    private volatile boolean initialized;
    private volatile boolean opened;

    public static ServiceTools getInstance() {
        return single;
    }

    public boolean getInitStatus() {
        return initialized;
    }

    public void startInit(Context context, String workPath, boolean debug) {
        SoftEngine.getInstance().setCamera(new ScanCamera2(context, ImageFormat.YUV_420_888));
        initialized = true;
        opened = true;
    }

    public void open() {
        opened = initialized;
    }

    public void close() {
        stopScan();
        opened = false;
    }

    public void deInit() {
        close();
        initialized = false;
    }

    public void startScan() {
        if (opened) {
            SoftEngine.getInstance().startDecode();
        }
    }

    public void stopScan() {
        SoftEngine.getInstance().stopDecode();
    }

    public boolean updateFirmware(String path) {
        return false;
    }

    public List<CodeEnableBean> get1DCodeEnableList() {
        return new ArrayList<>();
    }

    public List<CodeEnableBean> get2DCodeEnableList() {
        return new ArrayList<>();
    }

    public List<CodeEnableBean> getOtherCodeEnableList() {
        return new ArrayList<>();
    }

    public List<AttrHelpBean> getAttrHelpsBeans(String id) {
        return new ArrayList<>();
    }
}
