/*
 * JavaScript bridge the page reaches as KeyboardController. disableKeyboard posts a task 10 ms
 * later that closes the soft keyboard for two window tokens: the root view's and the WebView's
 * own.
 */
package com.norroto.ticketscanner

import android.content.Context
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

class KeyboardController(private val context: Context, private val webView: WebView) {
    @JavascriptInterface
    public fun disableKeyboard() {
        val handler = Handler()
        handler.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(webView.rootView.windowToken, 0)
            imm.hideSoftInputFromWindow(webView.windowToken, 0)
        }, 10)
    }

    companion object {
        private const val TAG = "KeyboardController"
    }
}
