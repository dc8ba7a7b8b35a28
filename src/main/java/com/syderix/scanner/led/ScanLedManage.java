/*
 * Picks the scan LED driver for the running device model. The five listed 6765 models share the
 * C7X singleton, and any other model gets null, so callers must check the result. The manager
 * itself is an eagerly created singleton.
 */
package com.syderix.scanner.led;

import com.syderix.deviceapi.DeviceConfiguration;
import com.syderix.utility.LogUtility;

public class ScanLedManage {
    private static ScanLedManage scanLedManage = new ScanLedManage();
    protected String TAG = "ScanLedManage";

    private ScanLedManage() {
    }

    public ScanLed getScanLed()
    {
        String modelString = DeviceConfiguration.getModel();
        LogUtility.myLogInfo(TAG, "getScanLed modelString==>" + modelString);
        if (modelString.equals(DeviceConfiguration.C70_6765) ||
                modelString.equals(DeviceConfiguration.C71_6765)||
                modelString.equals(DeviceConfiguration.C72_6765)||
                modelString.equals(DeviceConfiguration.C75_6765)||
                modelString.equals(DeviceConfiguration.C76_6765))
        {

            return C7X_6765_ScanLed.getScanLed();
        }
        else
        {
            // No driver exists for other models.
            return null;
        }

    }

    public static ScanLedManage getInstance() {
        return scanLedManage;
    }
}
