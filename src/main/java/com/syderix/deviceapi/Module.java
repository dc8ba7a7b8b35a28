/*
 * Wraps the native DeviceAPI behind one shared instance to power, initialise and exchange data
 * with a numbered hardware module. The module number picks a DeviceConfiguration builder in
 * powerOn(int) and in each init overload, and the result is stored in the shared config field.
 * powerOff(int) and free() later read that field for the device name, so a power-on or init call
 * must come first, and the most recent one decides which device they act on. Module 3 is powered
 * through broadcasts and a stored state value instead of the native call. Data then moves through
 * send, receive and sendAndReceive, and a serial port can be opened on its own with openSerail.
 */
package com.syderix.deviceapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.syderix.deviceapi.exception.ConfigurationException;

import java.lang.reflect.Method;

public class Module {

    private static final String TAG = "ScanApi_Module";

    /**
     * Sole instance, created on the first getInstance call and returned to every caller after
     * that.
     */
    private static Module single = null;
    /**
     * Configuration built by the last powerOn(int) or init call. It is null before any such call
     * or after a builder failure, which makes powerOff(int) and free() return false.
     */
    private DeviceConfiguration config = null;



    private Module() {
        config = null;
    }

    //静态工厂方法
    public static synchronized Module getInstance() throws ConfigurationException {
        // Both the method and the inner block lock Module.class, so the first caller creates the
        // instance and every later caller receives that same object.
        if (single == null) {
            synchronized (Module.class) {
                if (single == null) {
                    single = new Module();
                    return single;
                }
            }
        }
        return single;
    }

    /**
     * Only some methods go through this accessor; send, receive, receiveEx, sendAndReceive and
     * openSerail call DeviceAPI.getInstance() directly, so overriding it changes only the calls
     * routed here.
     */
    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }


    /**
     * A failed configuration builder clears config, so the previous module's device is not
     * powered instead.
     */
    public boolean powerOn(int subModule) {
        // Numbers 1 to 4 select builder1DConfiguration, builderRFIDConfiguration,
        // builderUHFConfiguration and builderFingerprintConfiguration; any other number returns
        // false and leaves config untouched.
        switch (subModule){
            case 1:
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            default:
                return false;
        }
        if (config != null) {
            Log.i(TAG, "config.getDeviceName()=" + config.getDeviceName() +"  module="+ subModule);
            // Module 3 is excluded here, so powerOn(3) builds config but still returns false; its
            // power is switched through powerOn(Context, int).
            if (subModule != 3) {
                // Any native result other than -1 counts as success.
                if (getDeviceAPI().ModulePowerOn(config.getDeviceName(),subModule) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean powerOn (Context mContext, int mModuleID){
        if (mContext == null)
            return false;
        if (mModuleID == 3){
            // Module 3 is switched on by a broadcast addressed to a single package rather than by
            // a DeviceAPI call.
            Intent intent_on = new Intent("com.syderix.action.UHF_POWER_ON");
            intent_on.setPackage("com.syderix.customized");
            mContext.sendBroadcast(intent_on);
            try {
                // Gives the receiver one second before the state is read back; an interrupt only
                // prints a stack trace, and the state is then read early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String state = readUhfPowerState(mContext);
            // Only the exact string "1" counts as on; a null or any other value yields false.
            if ("1".equals(state))
                return true;
            else
                return false;
        }else
            return false;
    }

    public void ioctl_gpio(int gpio,boolean value){
        // Maps true to 1 and false to 0 and passes the model from DeviceConfiguration together
        // with the pin number.
        getDeviceAPI().ioctl_gpio(DeviceConfiguration.getModel(),
                gpio,value?1:0);
    }

    public boolean powerOff(int subModule) {
        // Uses the device name from the last built config, so powerOff(2) after init(1) sends the
        // name built for module 1 together with sub-module 2. Module 3 or a null config gives
        // false.
        if ((config!= null)&&(subModule != 3)){
            if (getDeviceAPI().ModulePowerOff(config.getDeviceName(),subModule) != -1) {
                return true;
            }else
                return false;
        }else
            return false;
    }

    public boolean powerOff (Context mContext, int mModuleID){
        if (mContext == null)
            return false;
        if (mModuleID == 3){
            Intent intent_off = new Intent("com.syderix.action.UHF_POWER_OFF");
            intent_off.setPackage("com.syderix.customized");
            mContext.sendBroadcast(intent_off);
            try {
                // Waits only 100 ms and reports true without reading the power state back, unlike
                // powerOn(Context, int).
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }else
            return false;
    }


    public synchronized boolean init(int subModule) { //初始化模块，获取句柄
        // Cases 1 to 4 take both the UART and the baud rate from the built config.
        switch (subModule){
            case 1:
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 10:
                // Module 10 delegates to the two-argument overload with a fixed 115200 baud rate;
                // the lock on this object is re-entrant, so the nested synchronized call does not
                // block.
                return init(10,115200);
            default:
                return false;

        }

        if (config != null) {
            // Success needs a native result of 0 or more, which is stricter than the != -1 test
            // used by the power and free calls; for example, -2 fails here but would count as
            // success there.
            if (getDeviceAPI().ModuleInit(config.getDeviceName(),config.getUart(), config.getBaudrate(),subModule) > -1) {
                return true;
            }
        }
        return false;
    }


    public synchronized boolean init(int subModule ,int mBaudrate) { //初始化模块，获取句柄
        // Same mapping as init(int), plus module 10 for builderA8ExtendedUartConfiguration. Only
        // the device name and UART come from config; the baud rate is the argument.
        switch (subModule){
            case 1:
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 10://adapter A8 extended serial port
                try {
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            default:
                return false;

        }

        if (config != null) {
            if (getDeviceAPI().ModuleInit(config.getDeviceName(),config.getUart(), mBaudrate,subModule) > -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the two-argument overload, but it also hands data bits, stop bits and parity to
     * ModuleInitEX. These values are passed on without the range checks that openSerail applies.
     */
    public synchronized boolean init(int subModule ,int mBaudrate,int mdatabits,int mstopbits,int mcheck) { //初始化模块，获取句柄
        switch (subModule){
            case 1:
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 10://adapter A8 extended serial port
                try {
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                } catch (ConfigurationException e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            default:
                return false;

        }

        if (config != null) {
            Log.i(TAG, "DeviceName=" + config.getDeviceName() + "   Uart= " + config.getUart() + "   getBaudrate= " + mBaudrate+"   module="+subModule+"   databits="+mdatabits +"   stopbits="+mstopbits +"   check="+mcheck);
            if (getDeviceAPI().ModuleInitEX(config.getDeviceName(),config.getUart(), mBaudrate,subModule,mdatabits,mstopbits,mcheck) > -1) {
                return true;
            }
        }
        return false;
    }



    public boolean free() {
        synchronized (this) {
            // Releases the device named by the last config. config is not cleared afterwards, so a
            // later free call reuses the same name.
            if (config != null) {
                if (getDeviceAPI().ModuleFree(config.getDeviceName()) != -1) {
                    return true;
                }
            }
        }
        return false;
    }



    public boolean send(byte[] data) { //通过模块发生数据
        synchronized (this) {
            // Null or empty data fails without reaching native code.
            if (data == null || data.length == 0) {
                return false;
            }

            int ret = DeviceAPI.getInstance().ModuleSend(data, data.length);
            // Unlike the power calls, only a native result of exactly 0 counts as success; any
            // other code is logged and reported as false.
            if (ret != 0) {
                Log.e(TAG, "send() err:" + ret);
                return false;
            }
        }
        return true;

    }

    public byte[] receive() { //通过模块接收数据
        // Returns the native result as it is, without taking the lock that send holds.
        return DeviceAPI.getInstance().ModuleReceive();
    }

    public byte[] receiveEx() { //通过模块接收数据
        // Same as receive, through the native ModuleReceiveEx entry point.
        return DeviceAPI.getInstance().ModuleReceiveEx();

    }


    public int sendAndReceive(byte[] cmd, byte[] backs) { //通过模块发生数据
        int result = -1;
        synchronized (this) {
            // Null or empty buffers return -1 without a native call; otherwise the native result
            // is returned unchanged, and each array is passed with its own length.
            if (cmd == null || cmd.length == 0 || backs == null || backs.length == 0) {
                return result;
            }
            result = DeviceAPI.getInstance().ModuleSendAndReceive(cmd, cmd.length, backs, backs.length);
            Log.d(TAG, "sendAndReceive result:" + result);
        }
        return result;
    }


    public boolean openSerail(String name, int baudRate, int dataBits, int stopBits, int check) {
        synchronized (this) {
            // Bad framing throws IllegalArgumentException instead of returning false. For example,
            // dataBits 9, stopBits 3 or check 3 each throw, while 8, 1 and 0 pass; a native result
            // other than 0 then returns false.
            if (dataBits != 7 && dataBits != 8)
                throw new IllegalArgumentException();
            if (stopBits != 1 && stopBits != 2)
                throw new IllegalArgumentException();
            if (check != 0 && check != 1 && check != 2)
                throw new IllegalArgumentException();
            if (DeviceAPI.getInstance().OpenSerail(name, baudRate, dataBits, stopBits, check) != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean closeSerail() {
        synchronized (this) {
            // The close is given the fixed name "device", whatever name was passed to openSerail,
            // and the method returns true whatever the native call does.
            getDeviceAPI().SerailClose("device");
        }
        return true;
    }

    private String readUhfPowerState(Context context){
        // The power state is read from a system setting first.
        String state = Settings.System.getString(context.getContentResolver(),
                "com.syderix.uhf_power_status");
        Log.i(TAG,"readUhfPowerState ====> "+state);
        // A null or empty setting falls back to a system property, read through reflection on
        // android.os.SystemProperties. Any reflection exception is logged and leaves state null,
        // which powerOn(Context, int) treats as off.
        if ((state == null)||(state.isEmpty())){
            state = null;
            try{
                @SuppressLint("PrivateApi") Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = null;
                if (spClz != null)
                    method = spClz.getDeclaredMethod("get", String.class);
                if (method != null)
                    state = (String) method.invoke(null, "persist.sys.com.barcode.customized.uhf_power_status");
            } catch (Exception e){
                Log.i(TAG,"readUhfPowerState===>  Exception="+e.toString());
            }
            Log.i(TAG,"readUhfPowerState===>  state="+state);
            return state;
        }else
            return state;
    }

}
