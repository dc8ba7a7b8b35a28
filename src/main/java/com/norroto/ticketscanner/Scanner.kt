/*
 * Runs the Google Play services code scanner for Code 39 and QR codes with auto-zoom, and reports
 * the outcome to a page in a WebView through JavaScript calls. startScan() first asks
 * ModuleInstall whether the scanner module is on the device. If it is, the scan starts at once.
 * Otherwise an install is requested, and the progress listener starts the scan when the install
 * completes. A successful scan calls window.BarcodeScannedFromAndroidWithSound with the raw value,
 * and each failure or cancel path calls window.SwitchViewFromAndroid('home').
 */
package com.norroto.ticketscanner

import android.content.Context
import android.util.Log
import android.webkit.WebView

import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import org.json.JSONObject

class Scanner(appContext: Context) {
    private val options = GmsBarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_CODE_39, Barcode.FORMAT_QR_CODE)
        .enableAutoZoom()
        .build()
    /**
     * Both the module check and the install request go through this one client, which is also
     * where the progress listener is unregistered.
     */
    private val moduleInstallClient = ModuleInstall.getClient(appContext)
    /**
     * This unconfigured client serves only to name the scanner module in the availability check.
     * The configured client below is the one that scans.
     */
    private val optionalModuleApi = GmsBarcodeScanning.getClient(appContext)
    private val scanner = GmsBarcodeScanning.getClient(appContext, options)

    fun startScan(webView: WebView) {
        moduleInstallClient
            .areModulesAvailable(optionalModuleApi)
            .addOnSuccessListener { response ->
                if (response.areModulesAvailable()) {
                    Log.d(TAG, "Modules are present on the device")
                    // Call startBarcodeScanner only when modules are available
                    startBarcodeScanner(webView)
                } else {
                    Log.d(TAG, "Modules are not present on the device, starting module install")
                    // Call moduleInstall when modules are not available; the scan starts once they are installed
                    moduleInstall(webView)
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Module availability check failed: ${getErrorMessage(e)}")
                webView.evaluateJavascript("window.SwitchViewFromAndroid('home')", null)
            }
    }

    private fun startBarcodeScanner(webView: WebView) {
        // Each Task outcome (success, cancel or failure) tells the page something, so the web view
        // is never left waiting.
        scanner.startScan()
            .addOnSuccessListener { barcode ->
                val value = barcode.rawValue
                Log.d(TAG, "Barcode scanned: $value")
                // Quote the value so it is passed to the page as a plain string literal
                webView.evaluateJavascript("window.BarcodeScannedFromAndroidWithSound(" + JSONObject.quote(value.toString()) + ")", null)
            }
            .addOnCanceledListener {
                Log.d(TAG, "Barcode scanning cancelled")
                // Switch the web page back to home when barcode scanning is cancelled
                webView.evaluateJavascript("window.SwitchViewFromAndroid('home')", null)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Barcode scanning failed: ${getErrorMessage(e)}")
                // Switch the web page back to home in case of failure
                webView.evaluateJavascript("window.SwitchViewFromAndroid('home')", null)
            }
    }

    private fun moduleInstall(webView: WebView) {
        val listener = ModuleInstallProgressListener(webView)

        // A fresh client from the WebView's context identifies the API to install. It is not used
        // for scanning.
        val scanner = GmsBarcodeScanning.getClient(webView.context)
        val moduleInstallRequest =
            ModuleInstallRequest.newBuilder()
                .addApi(scanner)
                .setListener(listener)
                .build()

        // If the modules were not already installed, success here only means the request was
        // accepted. In that case the scan is started later by the progress listener.
        moduleInstallClient
            .installModules(moduleInstallRequest)
            .addOnSuccessListener { response ->
                if (response.areModulesAlreadyInstalled()) {
                    Log.d(TAG, "Modules are already installed when the request is sent.")
                    startBarcodeScanner(webView)
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Module installation failed: ${getErrorMessage(e)}")
                webView.evaluateJavascript("window.SwitchViewFromAndroid('home')", null)
            }
    }

    private inner class ModuleInstallProgressListener(private val webView: WebView) : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            update.progressInfo?.let {
                // Multiplying by 100 before dividing keeps the integer result exact to the
                // percent. For example, 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                // 10,000,000 = 25.
                val progress = (it.bytesDownloaded * 100L / it.totalBytesToDownload).toInt()
                Log.d(TAG, "Module install progress: $progress%")
            }

            if (isTerminateState(update.installState)) {
                // Unregister the ModuleInstallClient listener when installation terminates
                moduleInstallClient.unregisterListener(this)
                // The scan starts once the modules are installed; a failed or cancelled install switches the page back home
                if (update.installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED) startBarcodeScanner(webView)
                else webView.evaluateJavascript("window.SwitchViewFromAndroid('home')", null)
            }
        }

        /**
         * Only completed, failed and canceled count as terminal. Any other state returns false, so
         * the listener stays registered.
         */
        fun isTerminateState(installState: Int) =
            installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED ||
                    installState == ModuleInstallStatusUpdate.InstallState.STATE_FAILED ||
                    installState == ModuleInstallStatusUpdate.InstallState.STATE_CANCELED
    }

    /**
     * A message that is null appears as "Error: null".
     */
    private fun getErrorMessage(e: Exception): String {
        return "Error: ${e.message}"
    }

    companion object {
        /**
         * The inner listener class also uses this tag for its progress logs.
         */
        const val TAG = "ScannerAppContext"
    }
}
