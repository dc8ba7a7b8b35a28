/*
 * Works out once per process, in a static initializer, which model name and serial device paths
 * this handheld uses. It then hands out DeviceConfiguration values that pair that model with a
 * UART path and baud rate for each peripheral. The model string comes from a PDAConfig.txt
 * properties file on external storage, or else from the ro.scan.model system property. On the mtk
 * platform, its chip and model parts choose a path set and a suffixed model name. The static
 * builder methods only read that shared static state, so each result reflects what the initializer
 * chose.
 */
package com.syderix.deviceapi;

import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syderix.barcode.Barcode2DSHardwareInfo;
import com.syderix.deviceapi.exception.ConfigurationException;
import com.syderix.utility.StringUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Holds one peripheral's connection settings: either a model name, UART path and baud rate, or,
 * through the port constructor, a network port.
 */
public class DeviceConfiguration {

	private String deviceName;
	private int baudrate;
	private String uart;
	private int port;
	private String ipString;
	private static final String TAG = StringUtility.TAG+"DeviceCon";
	public static boolean isLoadLibrary = true;
	/**
	 * Starts as the build display string in upper case and is replaced only when the scan model
	 * has at least three dot-separated parts.
	 */
	private static String model = android.os.Build.DISPLAY.toUpperCase();
	/**
	 * Baud rate used only by builder2DConfiguration.
	 */
	private static int Barcode2D_baudrate = 9600;

	private static String uartPath_2D = "/dev/ttyMT3";
	/**
	 * Null here makes builder1DConfiguration fall back to uartPath until an mtk chip branch
	 * assigns a path.
	 */
	private static String uartPath_1D = null;

	private static String uartPath = "/dev/ttyMT3"; // 默认是MT模式
	/**
	 * An empty value here makes the UHF builder fall back to uartPath; RFID below behaves the
	 * same.
	 */
	private static String uartPath_UHF = "";
	private static String uartPath_RFID = "";
	private static String uartPath_A8ExpandUart = "";

	private static final String uart_msm = "/dev/ttyHSL1";
	private static final String uart_msm_ttyHS0 = "/dev/ttyHS0";
	private static final String uart_mtk = "/dev/ttyMT3";
	private static final String uart_mtk_2 = "/dev/ttyMT1";
	private static final String uart_mtk_6735 = "/dev/ttyMT2";
	private static final String uart_mtk_ttyMT0 = "/dev/ttyMT0";
	private static final String uart_mtk_6762 = "/dev/ttyS0";

	private static String uartPath_Fingerprint = uart_mtk_ttyMT0; // 默认是MT模式
	private static final String uart_Fingerprint_msm = "/dev/ttyHSL1";
	private static final String uart_Fingerprint_mtk = "/dev/ttyMT0";
	private static final String uart_Fingerprint_ttySHL0 = "/dev/ttyHSL0";

	public static final String C6000_6762 = "C6000_6762";

    public static String C6000_6735 = "C6000_6735";
	public static String H100_6735 = "H100_6735";
	public static String C70_6735 = "C70_6735";

	public static String C72_6735 = "C72_6735";
	public static String C76_6735 = "C76_6735";

	public static String C70_6763 = "C70_6763";
	public static String C71_6763 = "C71_6763";
	public static String C72_6763 = "C72_6763";

	public static String C70_6765 = "C70_6765";
	public static String C71_6765 = "C71_6765";
	public static String C72_6765 = "C72_6765";
	public static String C75_6765 = "C75_6765";
	public static String C76_6765 = "C76_6765";

	static {

		// scan model format: <platform>.<chip>.<model>, from PDAConfig.txt or ro.scan.model
		DeviceInfo deviceInfo = getDeviceInfoFromFile();
		String scanModel = "";

		// A non-empty model from the config file wins over the system property.
		if(deviceInfo != null && deviceInfo.getModel() != null && deviceInfo.getModel().length() > 0) {
			scanModel = deviceInfo.getModel();
		}
		if (TextUtils.isEmpty(scanModel)) {
            // The default is null; TextUtils.isEmpty treats null and empty alike, so a missing
            // property leaves an empty array below.
            scanModel = SystemProperties.get("ro.scan.model", null);
        }
		Log.d(TAG, "最终scan.model:" + scanModel);
		// split takes a regex, so the dot is escaped; an empty scan model gives a zero-length
		// array, and the whole mapping is skipped.
		String[] info = TextUtils.isEmpty(scanModel) ? new String[0] : scanModel.split("\\.");
		if (info.length > 2) {
			// The scan model has at least three dot-separated parts, platform.chip.model, so info[2]
			// exists; "mtk.mt6765.c72" gives model "C72". A model with fewer parts keeps the defaults.
			model = info[2].toUpperCase();
			Log.d(TAG, "info:" + info[0] + ",," + info[1] + ",," + info[2]
					+ ",model=" + model);
			// Only an "mtk" first part records the platform and changes paths; any other platform
			// keeps Platform.CURRENT null and the default paths.
			if (info[0].equals("mtk")) {
				Platform.CURRENT = Platform.MTK;

                // Chips and models are matched by substring; a chip or model with no branch keeps
                // info[2] in upper case with the default paths. For example, "mtk.mt6762.c6000"
                // becomes C6000_6762, with every path on /dev/ttyS0 except the fingerprint on
                // /dev/ttyS1.
                if(info[1].contains("6762")){
                    if (model.contains("C6000")) {
                        model = C6000_6762;
                        uartPath = uart_mtk_6762;
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if(model.contains("C90")){
                        model = "C90";
                        uartPath = uart_mtk_6762;
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if (model.toUpperCase().contains("C50P")) {
                        model = "C50P_6762";
	                    uartPath = "/dev/ttyS1";
	                    uartPath_Fingerprint = "/dev/ttyS1";
	                    uartPath_2D = "/dev/ttyS1";
	                    uartPath_1D = "/dev/ttyS1";
	                    Log.e(TAG, "tsmith enter-----1-----");
                    }
				}else if(info[1].contains("6765")){
                    // Checks run in order, and the first substring match wins. "mtk.mt6765.c72"
                    // ends as C72_6765, with 1D and 2D scanners on /dev/ttyS0 and the default and
                    // fingerprint paths on /dev/ttyS1.
                    if (model.contains("C75")) {
                        model = "C75_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    }else if(model.contains("C72")){
                        model = "C72_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    }else if(model.contains("C70")){
                        model = "C70_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    }else if(model.toUpperCase().contains("60L")) {
                        model = "60L_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
						Log.e(TAG, "tsmith enter-----6765 60L-----");
                    }
                }else if(info[1].contains("6761")){
                    if (model.toUpperCase().contains("C60")) {
                        model = "C60_6761";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "tsmith enter-----C60-----");
                    }
                }else if(info[1].contains("6737")){
                    if (model.toUpperCase().contains("C43")) {
                        model = "C43_6737";
                        uartPath = "/dev/ttyMT2";
                        uartPath_Fingerprint = "/dev/ttyMT2";
                        uartPath_2D = "/dev/ttyMT2";
                        uartPath_1D = "/dev/ttyMT2";
                        Log.e(TAG, "tsmith enter-----C43-----");
                    }
                }else if(info[1].contains("8768")){
                    if (model.toUpperCase().contains("60L")) {
                        model = "60L_8768";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "tsmith enter-----60L-----");
                    }
                }
			}
		}

		// Logs the final choice so a wrong path mapping can be spotted in logcat.
		Log.i(TAG, String.format(
				"model=%s,uartPath=%s,uartPath_Fingerprint=%s,uartPath_RFID=%s"
				, model,uartPath,uartPath_Fingerprint,uartPath_RFID));

	}

	/**
	 * Upper-cases on every call; the suffixed names set above are already upper case, so they come
	 * back unchanged.
	 */
	public static String getModel() {
		Log.i(TAG, "getModel() model=" + model);
		return model.toUpperCase();
	}

	public static DeviceConfiguration builder1DConfiguration()
			throws ConfigurationException {
		Log.i(TAG, String.format(
				"builder1DConfiguration  model=%s,uartPath=%s,uartPath_1D=%s,getModel=%s"
				, model,uartPath,uartPath_1D,getModel()));
		// Uses the 1D path only when it is non-null and non-empty; otherwise it uses the shared
		// uartPath, in both cases at 115200 baud.
		if (uartPath_1D != null && uartPath_1D.length() > 0) {
			return new DeviceConfiguration(getModel(), uartPath_1D, 115200);
		}

		return new DeviceConfiguration(getModel(), uartPath, 115200);
	}

	public static DeviceConfiguration builder2DConfiguration() throws Exception {
		Log.i(TAG, String.format(
				"builder2DConfiguration  model=%s,uartPath=%s,uartPath_1D=%s,getModel=%s"
				, model,uartPath,uartPath_1D,getModel()));
		return new DeviceConfiguration(getModel(), uartPath_2D,
				Barcode2D_baudrate);
	}

	public static DeviceConfiguration builderRFIDConfiguration()
			throws ConfigurationException {

		// uartPath_RFID is empty unless it is assigned, so this normally returns the shared
		// uartPath at 115200.
		if (uartPath_RFID.isEmpty())
			return new DeviceConfiguration(getModel(), uartPath, 115200);
		else
			return new DeviceConfiguration(getModel(), uartPath_RFID, 115200);
	}

	public static DeviceConfiguration builderA8ExtendedUartConfiguration()
			throws ConfigurationException {

		// Unlike the RFID and UHF builders, this one passes the expand-UART field straight
		// through, with no fallback to uartPath.
		return new DeviceConfiguration(getModel(), uartPath_A8ExpandUart,
				115200);

	}

	public static DeviceConfiguration builderUHFConfiguration()
			throws ConfigurationException {

		// Same fallback rule as RFID: an empty UHF path means the shared uartPath.
		if (uartPath_UHF.equals(""))
			return new DeviceConfiguration(getModel(), uartPath, 115200);
		else
			return new DeviceConfiguration(getModel(), uartPath_UHF, 115200);
	}

	public static DeviceConfiguration builderPrinterConfiguration()
			throws Exception {
		return new DeviceConfiguration(getModel(), uartPath, 9600);
	}

	public static DeviceConfiguration builderFingerprintConfiguration()
			throws ConfigurationException {
		// The fingerprint reader gets its own path, chosen by the initializer, and runs at 57600
		// baud.
		return new DeviceConfiguration(getModel(), uartPath_Fingerprint, 57600);
	}

	public static DeviceConfiguration builderLFConfiguration() throws Exception {

		Log.i(TAG, "builderLFConfiguration() DeviceName:" + getModel()
				+ " Uart=" + uartPath + " Baudrate=115200");
		return new DeviceConfiguration(getModel(), uartPath, 115200);
	}

	public static DeviceConfiguration builderBDConfiguration() throws Exception {

		// Compares the raw model field case-sensitively; every other model gets /dev/ttyMT1 at
		// 9600.
		if (model.equals("CJ6008909")) {
			return new DeviceConfiguration(getModel(), uartPath, 9600);
		} else {
			return new DeviceConfiguration(getModel(), uart_mtk_2, 9600);
		}
	}

	public static DeviceConfiguration builderInfraredConfiguration()
			throws Exception {

		// The infrared link runs at 1200 baud on the shared path.
		return new DeviceConfiguration(getModel(), uartPath, 1200);
	}

	public static DeviceConfiguration builderDefaultConfiguration()
			throws Exception {

		return new DeviceConfiguration(getModel(), uartPath, 115200);
	}

	/**
	 * Leaves port at 0 and the IP at null; callers of the serial builders read only the name, UART
	 * and baud rate.
	 */
	private DeviceConfiguration(String deviceName, String uart, int baudrate) {
		this.deviceName = deviceName;
		this.uart = uart;
		this.baudrate = baudrate;
	}

	/**
	 * Sets only the port, so the device name, UART and IP stay null and the baud rate stays 0.
	 */
	private DeviceConfiguration(int port) {
		this.port = port;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getIP() {
		return ipString;
	}

	public int getPort() {
		return port;
	}

	public String getUart() {
		return uart;
	}

	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setIP(String ipString) {
		this.ipString = ipString;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUart(String uart) {
		this.uart = uart;
	}
	
	/**
	 * Prefers the platform recorded by the static initializer; otherwise it asks
	 * Barcode2DSHardwareInfo and maps "mtk" or "qcom" substrings to the matching constant.
	 */
	public static String getPlatform() {
        // UNKNOWN is never assigned and so is null; the reference comparison is true only after
        // the initializer set CURRENT to MTK.
        if (Platform.CURRENT != Platform.UNKNOWN){
            Log.i(TAG, "CURRENT_PLATFORM="+Platform.CURRENT);
            return Platform.CURRENT;
        }

		if (Barcode2DSHardwareInfo.getPlatform().contains("mtk")) {
			return Platform.MTK;
		}

		if (Barcode2DSHardwareInfo.getPlatform().contains("qcom")) {
			return Platform.QUACOMM;
		}
		// Reached only when CURRENT is still null, so this returns null.
		return Platform.CURRENT;
    }

	/**
	 * Returns null when the file is absent or cannot be read. Otherwise it returns a DeviceInfo
	 * whose fields are set only for non-empty keys, so a file without a model key still yields a
	 * non-null object with a null model.
	 */
	public static DeviceInfo getDeviceInfoFromFile() {
		FileInputStream in = null;
		DeviceInfo deviceInfo;
		String path = Environment.getExternalStorageDirectory() + File.separator + "PDAConfig.txt";
		Log.i(TAG, "getDeviceInfoFromFile configPath="+path);
		File config = new File(path);
		// Checking existence first avoids logging a stack trace on devices that have no config
		// file.
		if (!config.exists()) {
			return null;
		}
		Properties settings = new Properties();
		try {
			deviceInfo = new DeviceInfo();
			in = new FileInputStream(path);
			// Properties.load parses key=value lines, so the file must contain lines such as
			// model=mtk.mt6765.c72.
			settings.load(in);
			String model = settings.getProperty("model");
			if(model != null && !model.isEmpty()){
                deviceInfo.setModel(model);
            }
			Log.i(TAG, "getDeviceInfoFromFile====> model="+model);
			String uart = settings.getProperty("uart");
			if(uart != null && !uart.isEmpty()){
                deviceInfo.setUart(uart);
            }
			Log.i(TAG, "getDeviceInfoFromFile====> uart="+uart);
			return deviceInfo;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		} finally {
			// Closes the stream on every path, including after a parse failure; a failed close is
			// only logged.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

    private static boolean isAndroid90() {
        return false;
    }

	/**
	 * Carries the optional model and uart values read from PDAConfig.txt.
	 */
	static class DeviceInfo {
		private String model;
		private String uart;

		public String getModel() {
			return model;
		}

		public String getUart() {
			return uart;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setUart(String uart) {
			this.uart = uart;
		}
	}

	public static class Platform {

		/* 联发科 */
		public static final String MTK = "mtk";

		/* Qualcomm */
		public static final String QUACOMM = "qualcomm";

		/* spreadtrum展讯 */
		public static final String SPRD = "SPRD";

		public static final String CPU_QUACOMM_SMD450 = "smd450";

		public static final String CPU_QUACOMM_QCM2150 = "qcm2150";

		/**
		 * Set to MTK only by the static initializer; it stays null otherwise, which getPlatform
		 * relies on.
		 */
		private static String CURRENT;
		private static String UNKNOWN;
	}

	/**
	 * Builds a port-only configuration for 8888, with no UART or baud rate.
	 */
	public static DeviceConfiguration builderUrx() {
		return new DeviceConfiguration(8888);
	}
}
