/*
 * Adapts the ServiceTools and SoftEngine singletons to the BarcodeDecoder contract. open
 * initialises or reopens the service, registers a ScanningCallback and sets up the scan LED, and
 * startScan and stopScan then drive each scan. The engine reports each finished scan to
 * ScanningCallback, which parses the buffer and posts a Message to a main-looper Handler. The
 * Handler turns each message code into a BarcodeEntity for the listener, so listeners always run
 * on the main thread. isScanning and decodeStartTime are shared between the scan calls and the
 * engine callback.
 */
package com.syderix.barcode.barcode2d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syderix.barcode.BarcodeDecoder;
import com.syderix.barcode.BarcodeSymbolUtility;
import com.syderix.barcode.symbol.DlBarcodeSymbol;
import com.syderix.deviceapi.entity.BarcodeEntity;
import com.syderix.scanner.led.ScanLed;
import com.syderix.scanner.led.ScanLedManage;
import com.syderix.utility.LogUtility;
import com.telvavio.decoderapijni.ServiceTools;
import com.telvavio.decoderapijni.SoftEngine;
import com.telvavio.decoderapijni.bean.AttrHelpBean;
import com.telvavio.decoderapijni.bean.CodeEnableBean;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:新大陆2D扫描头软解码
 */
public class DL2DSoftDecoder extends BarcodeDecoder {
	private String TAG = "DL2DSoftDecoder";

	/**
	 * While this is null the handler builds no BarcodeEntity, so results are dropped; set it with
	 * setDecodeCallback before scanning.
	 */
	private BarcodeDecoder.DecodeCallback scanCallbackListener = null;
	/**
	 * startScan sets this, while the callback, stopScan, close and deInit clear it. A startScan
	 * made while it is set only logs and then scans anyway.
	 */
	private AtomicBoolean isScanning = new AtomicBoolean(false);
	/**
	 * startScan resets this, and the callback subtracts it to report decodeTime in milliseconds.
	 */
	private long decodeStartTime = System.currentTimeMillis();
	private static DL2DSoftDecoder dl2DSoftDecoder = null;
	/**
	 * Fetched once in open, blinked after each buffer that passes the checks, and freed in close.
	 */
	private ScanLed scanLed = null;

	public static DL2DSoftDecoder getInstance() {
		if (dl2DSoftDecoder == null) {
			synchronized (DL2DSoftDecoder.class) {
				if (dl2DSoftDecoder == null) {
					dl2DSoftDecoder = new DL2DSoftDecoder();
				}
			}
		}
		return dl2DSoftDecoder;
	}

	private DL2DSoftDecoder() {
	}

	/**
	 * The engine calls this when a scan ends. It returns 0 in every case.
	 */
	private class ScanningCallback implements SoftEngine.ScanningCallback {

		@Override
		public int onScanningCallback(int eventCode, int eventParam,
				byte[] data, int length) {
			LogUtility.myLogDebug(TAG, "onScanningCallback  eventCode="
					+ eventCode + "  length=" + length);

			// Cleared for every event, successful or not, before the event code is checked.
			isScanning.set(false);
			// Only event code 1 carries a barcode. Other codes are posted with what -1, which
			// reaches the handler's default branch as DECODE_FAILURE with errCode -1.
			if (eventCode == 1) {
				if (data == null) {
					sendMsg("onScanningCallback data==null ", 6);
					return 0;
				}
				// The buffer holds a zero-terminated AIM id at the start and the payload from
				// offset 128 up to length. The array must therefore hold at least 129 bytes and at
				// least length bytes. Either failure is reported as what 6.
				if (data.length < length || data.length < 129) {
					sendMsg("onScanningCallback 数据长度不够 ", 6);
					return 0;
				}

				// AIM id is zero-terminated at the start of the buffer
				int aimIdLength;
				// The loop stops at the first zero byte; for the bytes ']','Q','1',0 it gives
				// aimIdLength 3.
				for (aimIdLength = 0; data[aimIdLength] != 0; aimIdLength++) {
				}
				if (scanLed != null) {
					scanLed.blink();
				}
				// Time since the last startScan; for example, startScan at 1000 ms and this
				// callback at 1350 ms gives 350.
				long thisDecodeTime = System.currentTimeMillis()
						- decodeStartTime;
				String aimid = new String(data, 0, aimIdLength);
				// For length 140 this copies bytes 128 to 139, a 12-byte payload.
				byte[] barcodeBytes = Arrays.copyOfRange(data, 128, length);

				Message message = new Message();
				Bundle bundle = new Bundle();
				// These bundle keys must match the ones read in the handler's case 1.
				bundle.putInt("decodeTime", (int) thisDecodeTime);
				bundle.putString("aimId", aimid);
				bundle.putByteArray("msgBytes", barcodeBytes);
				message.setData(bundle);
				message.what = 1;
				// Posting to the main looper moves delivery off the engine's callback thread.
				handler.sendMessage(message);
			} else {
				sendMsg("onScanningCallback event code:" + eventCode, -1);
			}
			return 0;
		}
	}

	@Override
	public boolean open(Context context) {
		// 新大陆的SDK 是先initService()，第一次成功之后再open()

		if (!ServiceTools.getInstance().getInitStatus()) {
			ServiceTools.getInstance().startInit(context,
					context.getDir("nlscan", Context.MODE_PRIVATE).getAbsolutePath(), false);
		} else {
			ServiceTools.getInstance().open();
		}
		// Fixed at true and only logged; open returns true whatever the service calls did.
		boolean result = true;
		LogUtility.myLogDebug(TAG, "open() result=" + result);
		// Marks the decoder open, which scanEnable and scanDisable check before touching the
		// engine.
		setOpen(true);
		// A new ScanningCallback is registered on every open.
		SoftEngine.getInstance().setScanningCallback(new ScanningCallback());

		// 新大路添加 计扫描完响灯参数
		if (scanLed == null) {
			// The LED is fetched once and the field is kept, but init runs on every open, so a
			// reopen after close re-initialises the same LED.
			scanLed = ScanLedManage.getInstance().getScanLed();
		}
		if (scanLed != null) {
			scanLed.init(context);
		}

		return true;
	}

	@Override
	public void close() {
		LogUtility.myLogDebug(TAG, "close()");
		// close also clears the open and scanning flags and frees the LED, but keeps the service
		// initialised for the next open.
		ServiceTools.getInstance().close();

		setOpen(false);

		isScanning.set(false);

		// 新大路添加 计扫描完响灯参数
		if (scanLed != null) {
			scanLed.free();
		}

	}

	public void deInit() {
		LogUtility.myLogDebug(TAG, "deInit()");
		// deInit tears down the service and clears the flags but leaves the LED alone.
		ServiceTools.getInstance().deInit();
		setOpen(false);
		isScanning.set(false);
	}

	public boolean scanEnable() {

		if (!isOpen()) {
			LogUtility.myLogInfo(TAG, "scanEnable()   isOpen()=false");
			return false;
		}
		LogUtility.myLogInfo(TAG, "scanEnable() begin ");
		// Returns the engine's own result; when the decoder is not open it returns false without
		// calling the engine.
		boolean nRet = SoftEngine.getInstance().Open();
		LogUtility.myLogInfo(TAG, "scanEnable() end reuslt: " + nRet);
		return nRet;
	}

	public boolean scanDisable() {
		if (!isOpen()) {
			LogUtility.myLogInfo(TAG, "scanDisable()   isOpen()=false");
			return false;
		}
		LogUtility.myLogInfo(TAG, "scanDisable() begin ");
		boolean nRet = SoftEngine.getInstance().Close();
		LogUtility.myLogInfo(TAG, "scanDisable() end nRet: " + nRet);
		return nRet;
	}

	@Override
	public boolean startScan() {
		if (isScanning.get()) {
			LogUtility.myLogDebug(TAG, "startScan()  还在扫描中");
		}
		// The start time is reset before the scan begins, so the reported decodeTime covers the
		// whole scan.
		decodeStartTime = System.currentTimeMillis();
		ServiceTools.getInstance().startScan();
		LogUtility.myLogDebug(TAG, "startScan()");
		isScanning.set(true);
		// Always returns true, even if a scan was still running.
		return true;
	}

	@Override
	public void stopScan() {
		LogUtility.myLogDebug(TAG, "stopScan()");
		ServiceTools.getInstance().stopScan();
		isScanning.set(false);
	}

	@Override
	public String getDecoderSVersionInfo() {
		LogUtility.myLogDebug(TAG, "getDecoderSVersionInfo()");
		return SoftEngine.getInstance().getDecodeVersion();
	}

	@Override
	public void setTimeOut(int timeOut) {
		LogUtility.myLogDebug(TAG, "setTimeOut()  timeOut=" + timeOut);
		// The timeout is given in seconds and the engine takes milliseconds, so 5 becomes 5000.
		SoftEngine.getInstance().setScanTimeout(timeOut * 1000);
	}

	public boolean updateFirmware(String Path) {
		LogUtility.myLogDebug(TAG, "updateFirmware()  Path=" + Path);
		return ServiceTools.getInstance().updateFirmware(Path);
	}

	public boolean scanUpdate(byte[] data, int nLen) {
		// data is ignored and the method always returns true.
		LogUtility.myLogDebug(TAG, "scanUpdate()  data=" + nLen);

		LogUtility.myLogDebug(TAG, "scanUpdate() result=0");
		return true;
	}

	public void setFocusDecodeEnable(boolean benable) {
		LogUtility.myLogDebug(TAG, "setFocusDecodeEnable =" + benable);
		// The engine takes 1 to enable and 0 to disable.
		SoftEngine.getInstance().setFocusDecodeEnable(benable ? 1 : 0);
	}

	public void setFocusDecodeCalibration() {
		LogUtility.myLogDebug(TAG, "setFocusDecodeCalibration");
		SoftEngine.getInstance().setFocusDecodeCalibration();
	}

	public boolean ScanSet(String nGroup, String nFunc, String pSetEntity) {
		LogUtility.myLogDebug(TAG, "ScanSet  Id=" + nGroup + "  Param1="
				+ nFunc + "  Param2=" + pSetEntity);
		// A non-negative engine return counts as success.
		return SoftEngine.getInstance().ScanSet(nGroup, nFunc,
				pSetEntity) >= 0;
	}

	public String ScanGet(String nGroup, String nFunc) {
		LogUtility.myLogDebug(TAG, "ScanGet  Id=" + nGroup + "  Param1="
				+ nFunc);
		return SoftEngine.getInstance().ScanGet(nGroup, nFunc);
	}

	// 以下新大陆添加的----------------------

	public List<CodeEnableBean> get1DCodeEnableList() {
		return ServiceTools.getInstance().get1DCodeEnableList();
	}

	/**
	 * These getters return ServiceTools results directly.
	 */
	public List<CodeEnableBean> get2DCodeEnableList() {
		return ServiceTools.getInstance().get2DCodeEnableList();
	}

	public List<CodeEnableBean> getOtherCodeEnableList() {
		return ServiceTools.getInstance().getOtherCodeEnableList();
	}

	public List<AttrHelpBean> getAttrHelpsBeans(String Id) {
		return ServiceTools.getInstance().getAttrHelpsBeans(Id);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BarcodeEntity barcodeEntity = null;
			byte[] msgBytes = null;
			String aimId = null;
			int decodeTime = 0;
			switch (msg.what) {
			case 0:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(0);
					barcodeEntity.setResultCode(DECODE_FAILURE);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 1:
				msgBytes = msg.getData().getByteArray("msgBytes");
				aimId = msg.getData().getString("aimId");
				decodeTime = msg.getData().getInt("decodeTime");

				// The text is built with the platform default charset, and the raw bytes are
				// stored alongside so callers can decode them another way.
				String barcodeData = new String(msgBytes);
				LogUtility.myLogDebug(TAG, "aimId:" + aimId + " data:"
						+ barcodeData);

				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setResultCode(DECODE_SUCCESS);
					barcodeEntity.setBarcodeData(barcodeData);
					barcodeEntity.setBarcodeByteData(msgBytes);
					// The symbology must be set before the name, because the name is looked up
					// from it.
					barcodeEntity.setBarcodeSymbology(DlBarcodeSymbol
							.getInstance().getSymbolIdByAIM(aimId));
					barcodeEntity.setBarcodeName(BarcodeSymbolUtility
							.getInstance().getBarcodeName(
									barcodeEntity.getBarcodeSymbology()));
					barcodeEntity.setAimId(aimId);
					barcodeEntity.setDecodeTime(decodeTime);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 2:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(2);
					barcodeEntity.setResultCode(DECODE_CANCEL);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 3:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(3);
					barcodeEntity.setResultCode(DECODE_FAILURE);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 4:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(4);
					barcodeEntity.setResultCode(DECODE_TIMEOUT);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 5:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(5);
					barcodeEntity.setResultCode(DECODE_FAILURE);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			case 6:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(6);
					barcodeEntity.setResultCode(DECODE_FAILURE);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			// Catches the -1 posted for engine events other than 1.
			default:
				if (scanCallbackListener != null) {
					barcodeEntity = new BarcodeEntity();
					barcodeEntity.setErrCode(msg.what);
					barcodeEntity.setResultCode(DECODE_FAILURE);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
				break;
			}

		};
	};

	/**
	 * @Description 发送消息
	 * @param data
	 * @param what
	 * @return void
	 */
	private void sendMsg(String data, int what) {
		// Only what reaches the listener; the msg_str text is logged and bundled, but
		// handleMessage never reads it.
		LogUtility.myLogDebug(TAG, "sendMsg  data=" + data);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("msg_str", data);
		msg.setData(bundle);
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	public void setDecodeCallback(DecodeCallback scanCallback) {
		// Replaces any earlier listener; passing null stops delivery, and the handler reads the
		// field on the main thread.
		this.scanCallbackListener = scanCallback;
	}
}
