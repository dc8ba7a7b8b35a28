/*
 * Works out which 2D scan engine the device has and caches the answer in static fields. It first
 * classifies the chipset platform from system properties. On MTK it then matches substrings of the
 * line returned by Barcode2DSoftCommon.ReadMTKScanType, and on sprd it assumes a fixed model.
 * getCurrentHardwareType and getCurrentHardwareManufactor run detection lazily while their cached
 * string is empty. Each detection branch stores a model constant or unknown, so later calls reuse
 * the cache. getCurrentHardwareSupported2D never starts detection itself, so it reads false until
 * one of those two getters has been called.
 */
package com.syderix.barcode;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syderix.utility.LogUtility;

public class Barcode2DSHardwareInfo {
    private static String TAG = "ScanApi_" + "2DSHardwareInfo";

    /**
     * Manufacturer values that HardwareType may store in currentManufactor and that
     * getCurrentHardwareManufactor returns to callers.
     */
    public static final String MANUFACTOR_HONYWELL = "HONYWELL";
    public static final String MANUFACTOR_ZEBRA = "Zebra";
    public static final String MANUFACTOR_IDATA = "IDATA";
    public static final String MANUFACTOR_MOBYDATA = "MOBYDATA";
    //新大陆
    public static final String MANUFACTOR_NEWLAND = "NEWLAND";
    public static final String MANUFACTOR_IA = "COASIA";

    /**
     * Model values stored in current_hardware_type; callers compare getCurrentHardwareType results
     * against these exact strings, so changing a value changes what matches.
     */
    public static final String Model_DL_CM60 = "CM60";

    /**
     * 霍尼韦尔 2DS
     */
    public static final String Model_HONYWELL_3601 = "HONYWELL_3601";
    public static final String Model_HONYWELL_3603 = "HONYWELL_3603";
    public static final String Model_HONYWELL_5600 = "N5600";
    public static final String Model_HONYWELL_6603 = "N6603";

    public static final String Model_HONYWELL_N6703 = "N6703";

    public static final String Model_IA_400S = "IA_400S";
    public static final String Model_IA_100S = "ia100s";

    /**
     * IDATA
     */
    public static final String Model_IDATA_DS7000 = "ds7000p";

    //zebra
    public static final String Model_MOTO_4710 = "SE4710";
    public static final String Model_MOTO_4720 = "SE4720";
    public static final String Model_MOTO_4750 = "SE4750";
    public static final String Model_MOTO_4770 = "SE4770";
    public static final String Model_MOTO_4850 = "SE4850";
    public static final String Model_MOTO_2100 = "SE2100";

    //e3200
    public static final String Model_MOBYDATA_E3200 = "e3200";

    /**
     * Stored as both model and manufacturer whenever detection finds no match; it is public and
     * not final, so other code can change what is reported.
     */
    public static String unknown = "Unknown";
    /**
     * An empty string means detection has not run yet; both getters use this emptiness as their
     * trigger to call HardwareType.
     */
    private static String current_hardware_type = "";
    private static String currentManufactor = "";

    /**
     * Stays at the default false until HardwareType runs.
     */
    private static boolean isSupported2Ds;

    public static String getCurrentHardwareType() {
        // Lazy detection: the first call reads system properties and possibly a proc file, and
        // later calls just return the cached string.
        if (TextUtils.isEmpty(current_hardware_type)) {
            HardwareType();
        }
        return current_hardware_type;
    }

    public static String getCurrentHardwareManufactor() {
        if (TextUtils.isEmpty(currentManufactor)) {
            HardwareType();
        }
        return currentManufactor;
    }

    /**
     * Returns "mtk", "qcom", "sprd" or "unknown". The first matching group wins, so a device whose
     * properties match both the mtk and qcom tests is reported as "mtk".
     */
    public static String getPlatform() {
        String platform = "unknown";
        String ro_hardware_egl_result = SystemProperties.get("ro.hardware.egl");
        String ro_hardware_result = SystemProperties.get("ro.hardware");
        String ro_boot_hardware_result = SystemProperties.get("ro.boot.hardware");
        String ro_board_platform_result = SystemProperties.get("ro.board.platform");
        String ro_product_manufacturer_result = SystemProperties.get("ro.product.manufacturer");
        String ro_build_product = SystemProperties.get("ro.build.product");
        // ro.hardware.egl is tested as it stands, while the others are lowercased first. For
        // example, ro.board.platform "MT6765" becomes "mt6765", which contains "mt67", so the
        // result is "mtk". An unset property reads as an empty string and matches nothing.
        if (ro_hardware_egl_result.contains("mtk")
                || ro_hardware_result.toLowerCase().contains("mt67")
                || ro_boot_hardware_result.toLowerCase().contains("mt67")
                || ro_board_platform_result.toLowerCase().contains("mt67")
                || ro_build_product.toLowerCase().contains("mssi_64_cn")) {
            return "mtk";
        } else if (ro_hardware_result.toLowerCase().contains("msn")
                || ro_boot_hardware_result.toLowerCase().contains("qcom")
                || ro_board_platform_result.toLowerCase().contains("qcom")
                ) {
            return "qcom";
        } else if (ro_product_manufacturer_result.toLowerCase().contains("sprd")) {
            return "sprd";
        }
        return platform;
    }

    /**
     * getPlatform is evaluated again for the log line and for each branch test, so the system
     * properties are read several times per detection.
     */
    private static void HardwareType() {
        Log.e(TAG, "-----平台-------" + getPlatform());
        if (getPlatform().contains("mtk")) {
            String MTK_Scantype = Barcode2DSoftCommon.ReadMTKScanType();
            LogUtility.myLogV(TAG, "-----HardwareType result=" + MTK_Scantype);
            // The substring tests run top to bottom and the first hit decides the model. For
            // example, a line containing "hsm" always lands in this N5600 branch.
            if (MTK_Scantype.contains("n5600") || MTK_Scantype.contains("hsm")) {
                setCurrentHardwareType(Model_HONYWELL_5600);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("6603") || MTK_Scantype.contains("hsm")) {
                setCurrentHardwareType(Model_HONYWELL_6603);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("3601")) {
                setCurrentHardwareType(Model_HONYWELL_3601);
                setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("4710") || MTK_Scantype.contains("se47xx")) {
                setCurrentHardwareType(Model_MOTO_4710);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("4750")) {
                setCurrentHardwareType(Model_MOTO_4750);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("4770")) {
                setCurrentHardwareType(Model_MOTO_4770);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("2100")) {
                setCurrentHardwareType(Model_MOTO_2100);
                setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("FrontCamera:ialengmipiraw")) {
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("ialeng166s_mipi_raw")) {
                Log.v(TAG, "-----166s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("ialeng181s_mipi_raw")) {
                Log.v(TAG, "-----181s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("ialeng171s_mipi_raw")) {
                Log.v(TAG, "-----171s");
                setCurrentHardwareType(Model_IA_100S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("ialeng418s_mipi_raw")) {
                Log.v(TAG, "-----418s");
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("ialeng_mipi_raw")) {
                Log.v(TAG, "-----ia other");
                setCurrentHardwareType(Model_IA_400S);
                setCurrentHardwareManufactor(MANUFACTOR_IA);
                isSupported2Ds = true;
            } else if (MTK_Scantype.contains("cm60_mipi_raw")) {
                Log.v(TAG, "-----cm60");
                setCurrentHardwareType(Model_DL_CM60);
                setCurrentHardwareManufactor(MANUFACTOR_NEWLAND);
                isSupported2Ds = true;
            } else {
                setCurrentHardwareType(unknown);
                setCurrentHardwareManufactor(unknown);
                isSupported2Ds = false;
                Log.v(TAG, "---unknown platform hejiang");
            }
        } else if (getPlatform().contains("sprd")) {
            setCurrentHardwareType(Model_DL_CM60);
            setCurrentHardwareManufactor(MANUFACTOR_NEWLAND);
            isSupported2Ds = true;
        } else {
            setCurrentHardwareType(unknown);
            setCurrentHardwareManufactor(unknown);
            isSupported2Ds = false;
            Log.e(TAG, "-----非MTK平台-------");
        }
        LogUtility.myLogV(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
        LogUtility.myLogV(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
        Log.e(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
        Log.e(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
        Log.e(TAG, "-----HardwareType 是否2Ds =" + isSupported2Ds);
    }

    private static void setCurrentHardwareType(String hardware_type) {
        current_hardware_type = hardware_type;
    }

    private static void setCurrentHardwareManufactor(String Manufactor) {
        currentManufactor = Manufactor;
    }

    /**
     * Does not run detection, so calling this first returns false even on supported hardware; call
     * getCurrentHardwareType or getCurrentHardwareManufactor before it.
     */
    public static boolean getCurrentHardwareSupported2D() {
        return isSupported2Ds;
    }


    private static boolean isAndroid7x() {
        return false;
    }

    private static boolean isAndroid8x() {
        return false;
    }

    private static boolean isAndroid9x() {
        return false;
    }

    private static boolean isAndroid10x() {
        return false;
    }
}
