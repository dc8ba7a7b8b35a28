/*
 * Receives broadcasts with action "scanner-output", trims and strips line breaks from the bcr_data
 * extra, and hands it to window.BarcodeScannedFromAndroid. JSONObject.quote turns it into a
 * JavaScript string literal.
 */
package com.norroto.ticketscanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import org.json.JSONObject

class EloScannerOutputReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "scanner-output") {
            // A broadcast without the extra sends nothing to the page.
            val barCodeData: String = intent.getStringExtra("bcr_data")?.trim()
                ?.replace("\n", "")
                ?.replace("\r", "") ?: return
            myWebView?.evaluateJavascript("window.BarcodeScannedFromAndroid(${JSONObject.quote(barCodeData)})", null)
        }
    }

    companion object {
        /**
         * Shared by every receiver instance and null until MainActivity sets it, so scans
         * broadcast before that are dropped.
         */
        private var myWebView: WebView? = null
        fun setWebView(webView: WebView) {
            myWebView = webView
        }
    }
}
