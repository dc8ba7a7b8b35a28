/*
 * Shows the web app full screen: a splash with an animated "Please wait" stays up while the
 * WebView loads in a layout that is inflated but not yet attached. When the main page finishes,
 * that layout replaces the splash. If it fails or returns a gateway error page, the splash shows a
 * message and a retry button. Scanned barcodes reach the page through
 * window.BarcodeScannedFromAndroid along three paths: key events buffered until Enter, the ELO
 * broadcast receiver, and the PANLING SGSBarcode2D callback into getBarcode.
 */
package com.norroto.ticketscanner

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class MainActivity : ComponentActivity(), IBarcodeResult {

    companion object {
        private const val TAG = "TicketScannerActivity"
        /**
         * Kept in the companion, so it is shared by all instances. It is true from the first
         * key-down of a scan until Enter, so DisplayProgress runs once per barcode.
         */
        var notified = false
    }

    private lateinit var pleaseWaitText: TextView
    private lateinit var noInternetText: TextView
    private lateinit var retryButton: Button

    /**
     * Device parameters are appended with '&', so this value must already carry a query string.
     */
    private var applicationURL =
        "https://app.example/?auth=YOUR_AUTH_TOKEN"
    /**
     * Holds the WebView while the splash is on screen; it becomes the content view only in
     * onPageFinished.
     */
    private var mainContent: View? = null
    /**
     * Collects the characters of key-downs until Enter sends them.
     */
    private var barcodeBuffer = StringBuilder()
    private lateinit var myWebView: WebView
    /**
     * Only assigned on PANLING devices, so every use must sit behind the same manufacturer check
     * or the lateinit access throws.
     */
    private lateinit var barcode2D: SGSBarcode2D

    private var loadingIndex = 0
    private val loadingTexts = arrayOf("Please wait.", "Please wait..", "Please wait...")
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Hide the status bar.
        hideSystemUI()

        mainContent = layoutInflater.inflate(R.layout.activity_main, null)
        // The splash views looked up next exist only in this layout, so setContentView must come
        // first.
        setContentView(R.layout.activity_splash)
        pleaseWaitText = findViewById(R.id.please_wait_label)
        noInternetText = findViewById(R.id.no_internet_text)
        retryButton = findViewById(R.id.retry_button)
        startLoadingAnimation()
        loadUrl()

        retryButton.setOnClickListener {
            loadUrl()
        }

        if (Build.MANUFACTURER == "PANLING") {
            barcode2D = SGSBarcode2D(this@MainActivity, this)
            barcode2D.ensureScannerEnabled()
        }
    }

    /**
     * Resets the splash to its waiting state, then sets up and loads the WebView. Retry calls this
     * again, which installs a new WebViewClient and so starts again with mainFrameFailed false.
     */
    private fun loadUrl() {
        pleaseWaitText.visibility = View.VISIBLE
        noInternetText.visibility = View.GONE
        retryButton.visibility = View.GONE
        mainContent?.let { content ->
            myWebView = content.findViewById(R.id.webview)
            myWebView.isClickable = false
            myWebView.settings.javaScriptEnabled = true
            myWebView.settings.allowContentAccess = true
            myWebView.settings.domStorageEnabled = true
            myWebView.settings.builtInZoomControls = false
            myWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Transparent background, so nothing shows until the page draws.
            myWebView.setBackgroundColor(0x00000000)
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            // URLEncoder uses form encoding, so a model of "Model X" is sent as "Model+X".
            val encodedModel = URLEncoder.encode(model, StandardCharsets.UTF_8.toString())
            val encodedManufacturer = URLEncoder.encode(manufacturer, StandardCharsets.UTF_8.toString())
            myWebView.loadUrl("$applicationURL&model=$encodedModel&manufacturer=$encodedManufacturer")

            val keyboardController = KeyboardController(this@MainActivity, myWebView)

            // The page calls it as window.KeyboardController.disableKeyboard().
            myWebView.addJavascriptInterface(keyboardController, "KeyboardController")

            val cdc = CameraDeviceController(this@MainActivity, myWebView)

            myWebView.addJavascriptInterface(cdc, "CameraDeviceController")

            myWebView.webViewClient = object : WebViewClient() {
                // Set when the main page fails to load; onPageFinished still fires for it afterwards.
                private var mainFrameFailed = false

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Keeps the network error message on screen instead of swapping in the failed
                    // page.
                    if (mainFrameFailed) return

                    if (view?.url != null) {
                        // The gateway error page is recognised only by its title, and the splash
                        // stays up with the offline message.
                        if (view?.title?.contains("502 Bad Gateway", ignoreCase = true) == true) {
                            networkNotAvailable("Your scanner is currently offline, please contact support.")
                            return
                        }
                        // Runs on every finished page load, not only the first one.
                        setContentView(content)

                        findViewById<View>(R.id.splash_screen)?.visibility = View.GONE

                        myWebView.visibility = View.VISIBLE

                        // The ELO receiver only gets the WebView once the page is visible.
                        if (Build.MANUFACTURER == "ELO") {
                            EloScannerOutputReceiver.setWebView(myWebView)
                        }
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only a failed main page switches the splash to the error state; a failed
                    // subresource does not.
                    if (request?.isForMainFrame != true) return
                    mainFrameFailed = true
                    networkNotAvailable("Your device does not have a network connection. Please connect it to your network.")
                }
            }

            myWebView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Log.d(
                        TAG,
                        "Console: ${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                    )

                    return super.onConsoleMessage(consoleMessage)
                }
            }
        }
    }

    /**
     * Turns keystrokes from a keyboard-style scanner into barcode strings.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back goes to the activity's own handling (onBackPressed) on every kind of device.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event)
        // On these devices scans arrive by broadcast or SDK callback, and returning false leaves
        // every other key event unhandled here.
        if (Build.MANUFACTURER == "ELO" //the eloScanners have a listener which is tied to the broadcastReceiver
            || Build.MANUFACTURER == "PANLING" ) {
            return false
        }
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (!notified) {
                    // Runs on the first key-down of each scan.
                    myWebView.evaluateJavascript("window.DisplayProgress()", null)
                    notified = true
                }
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BREAK, KeyEvent.KEYCODE_UNKNOWN -> {
                        // ignored, not part of the barcode
                    }

                    KeyEvent.KEYCODE_ENTER -> {
                        // Key-downs for '1', '2' and '3' followed by Enter send
                        // BarcodeScannedFromAndroid("123"). An Enter with an empty buffer sends
                        // "".
                        val currentValue = barcodeBuffer.toString()
                        barcodeBuffer.clear()
                        myWebView.evaluateJavascript(
                            "window.BarcodeScannedFromAndroid(${JSONObject.quote(currentValue)})",
                            null
                        )
                        // The next key-down begins a new scan and shows progress again.
                        notified = false
                    }



                    else -> {
                        // A key that gives no character (Shift, for one) is not part of the barcode.
                        if (event.unicodeChar != 0) barcodeBuffer.append(event.unicodeChar.toChar())
                    }
                }
                // Every other key-down is consumed, so the WebView never sees scanner keystrokes; key-up
                // falls through to the default handling.
                return true
            }

        }
        // Only events that are not key-downs, such as key-up, reach here.
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUI()
    }

    /**
     * Back walks the WebView history first and leaves the activity only when no earlier page is
     * left.
     */
    override fun onBackPressed() {
        if (myWebView.canGoBack()) {
            myWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode and keeps the screen on;
     * onResume calls it again each time the activity returns to the front.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * The runnable re-posts itself every second until onDestroy clears the handler. The index
     * cycles 0, 1, 2, 0, because after index 2 the step gives (2 + 1) % 3 = 0.
     */
    private fun startLoadingAnimation() {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                pleaseWaitText.text = loadingTexts[loadingIndex]
                loadingIndex = (loadingIndex + 1) % loadingTexts.size
                handler.postDelayed(this, 1000) // 1000 ms (1 second) delay
            }
        }
        handler.post(runnable)
    }


    override fun onDestroy() {
        // Stops the loading animation loop, which would otherwise keep re-posting itself.
        handler.removeCallbacksAndMessages(null) // This removes all pending messages and runnables
        // Same guard as in onCreate, since barcode2D is only assigned on PANLING devices.
        if(Build.MANUFACTURER == "PANLING") {
            barcode2D.close()
        }
        super.onDestroy()

    }

    /**
     * Stays on the splash. The animation keeps running, but its text is hidden.
     */
    private fun networkNotAvailable(errorMessage: String) {
        pleaseWaitText.visibility = View.GONE
        noInternetText.visibility = View.VISIBLE
        noInternetText.text = errorMessage
        retryButton.visibility = View.VISIBLE
    }

    /**
     * Called with results on PANLING devices. Input is trimmed and stripped of line breaks like
     * the ELO path, and a result equal to "Scan fail" is not forwarded.
     */
    override fun getBarcode(barcode: String) {
        val scannedBarcode: String = barcode.trim().replace("\n", "").replace("\r", "")
        if (scannedBarcode != "Scan fail") {
            myWebView.evaluateJavascript("window.BarcodeScannedFromAndroid(${JSONObject.quote(scannedBarcode)})", null)
        }
    }
}
