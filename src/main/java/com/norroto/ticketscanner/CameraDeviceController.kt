/*
 * JavaScript bridge the page reaches as CameraDeviceController. Each showCamera call logs the
 * request, then posts scanner.startScan(webView) through a Handler 10 ms later instead of running
 * it inside the bridge call.
 */
package com.norroto.ticketscanner

import android.content.Context
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

class CameraDeviceController(private val context: Context, private val webView: WebView) {
    private val scanner = Scanner(context)

    @JavascriptInterface
    public fun showCamera() {
        Log.d(TAG, "Got request from client")
        val handler = Handler()
        handler.postDelayed({
            scanner.startScan(webView)
        }, 10)
    }

    companion object {
        private const val TAG = "TicketScanner"
    }
}
