/*
 * Wraps the BarcodeUtility scan service so the app receives decoded barcodes as strings. open()
 * configures the service to send each result as a broadcast with action "com.scanner.broadcast",
 * carrying the code in the "data" extra. It also picks the 1D or 2D module from the Hardware_type
 * global setting and registers an inner receiver for that action. startScan() calls open() on
 * demand before triggering a scan, and stopScan() targets the same module. The receiver passes
 * every result whose state is not "cancel" to IBarcodeResult. close() unregisters the receiver,
 * and the remaining setters pass their argument straight to the utility.
 */
package com.norroto.ticketscanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings

import com.syderix.barcode.BarcodeUtility

class SGSBarcode2D(private val context: Context, private val barcodeResult: IBarcodeResult) {

    private val TAG = "API_SCAN"
    private val barcodeUtility = BarcodeUtility.getInstance()
    private var barcodeDataReceiver: BarcodeDataReceiver? = null
    /**
     * Set only by open(), where it makes later open() calls return at once, so configuration and
     * receiver registration run a single time per instance.
     */
    private var isScannerEnabled = false
    // 2 means the device has a 2D scan module, anything else is treated as 1D
    private var scannerType: Int = Settings.Global.getInt(context.contentResolver, "Hardware_type", 0)


    /**
     * ensureScannerEnabled() runs first so the result broadcast and its receiver exist before the
     * first scan is triggered.
     */
    fun startScan() {
        ensureScannerEnabled()
        barcodeUtility?.let {
            if (scannerType == 2) {
                it.startScan(context, BarcodeUtility.ModuleType.BARCODE_2D)
            } else {
                it.startScan(context, BarcodeUtility.ModuleType.BARCODE_1D)
            }
        }
    }
    fun stopScan() {
        barcodeUtility?.let {
            if (scannerType == 2) {
                it.stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D)
            } else {
                it.stopScan(context, BarcodeUtility.ModuleType.BARCODE_1D)
            }
        }
    }

    /**
     * The action "com.scanner.broadcast" and the extra "data" set here must match the IntentFilter
     * below and the key read in BarcodeDataReceiver, or results never reach the callback.
     */
    fun open() {
        if (isScannerEnabled) return

        barcodeUtility?.let {
            it.setOutputMode(context, 2)
            it.setScanResultBroadcast(context, "com.scanner.broadcast", "data")
            if (scannerType == 2) {
                it.open(context, BarcodeUtility.ModuleType.BARCODE_2D)
            } else {
                it.open(context, BarcodeUtility.ModuleType.BARCODE_1D)
            }
            it.setReleaseScan(context, false)
            // Failure broadcasts are switched on, and BarcodeDataReceiver forwards them as well.
            it.setScanFailureBroadcast(context, true)
            it.enableContinuousScan(context, false)
            it.enablePlayFailureSound(context, false)
            it.enableEnter(context, false)
            it.setBarcodeEncodingFormat(context, 1)
            enableBarcodeNotRepeat(false)
            isScannerEnabled = true


            // The null check keeps a second receiver from being registered for the same action.
            if (barcodeDataReceiver == null) {
                barcodeDataReceiver = BarcodeDataReceiver()
                val filter = IntentFilter()
                filter.addAction("com.scanner.broadcast")
                context.registerReceiver(barcodeDataReceiver, filter)
            }
        }
    }

    fun close() {
        barcodeUtility?.let {
            // Nulling the field after unregistering means a second close() finds no receiver and
            // does nothing.
            barcodeDataReceiver?.let { receiver ->
                context.unregisterReceiver(receiver)
                barcodeDataReceiver = null
            }

        }
    }

    fun enableContinuousScan(enable: Boolean) {
        barcodeUtility.enableContinuousScan(context, enable)
    }

    fun setOutScanMode(mode: Int) {
        barcodeUtility.setOutputMode(context, mode)
    }

    fun setScanSound(on: Boolean) {
        barcodeUtility.enablePlaySuccessSound(context, on)
    }

    fun setScanVibrator(on: Boolean) {
        barcodeUtility.enableVibrate(context, on)
    }

    fun setScanEnterKey(on: Boolean) {
        barcodeUtility.enableEnter(context, on)
    }

    fun setScanPrefix(prefix: String) {
        barcodeUtility.setPrefix(context, prefix)
    }

    fun setScanSuffix(suffix: String) {
        barcodeUtility.setSuffix(context, suffix)
    }

    /**
     * Mode 4 turns continuous scanning on and 8 turns it off. Any other value is ignored.
     */
    fun setScanLaserMode(mode: Int) {
        when (mode) {
            4 -> barcodeUtility.enableContinuousScan(context, true)
            8 -> barcodeUtility.enableContinuousScan(context, false)
        }
    }

    /**
     * This setting goes out as a broadcast addressed to the package "com.syderix.scanner" rather
     * than through BarcodeUtility.
     */
    private fun enableBarcodeNotRepeat(enable: Boolean) {
        val intent = Intent("com.syderix.scanner.action.BARCODE_NOT_REPEAT")
        intent.putExtra("enable", enable)
        intent.setPackage("com.syderix.scanner")
        context.sendBroadcast(intent)
    }

    fun ensureScannerEnabled() {
        if (!isScannerEnabled) {
            open()
        }
    }

    fun is2DScanner(): Boolean {
        return scannerType == 2
    }

    private inner class BarcodeDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing "data" extra gives "Scan fail", which is still passed to
            // the callback.
            val barcode = intent?.getStringExtra("data") ?: "Scan fail"
            val state = intent?.getStringExtra("SCAN_STATE")

            // A missing SCAN_STATE extra yields null, which passes this check, so only an explicit
            // "cancel" is dropped.
            if (state != "cancel") {
                barcodeResult.getBarcode(barcode)
            }
        }
    }
}
