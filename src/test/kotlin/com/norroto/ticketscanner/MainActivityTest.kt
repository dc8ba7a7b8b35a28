/*
 * Exercises MainActivity under Robolectric through what a user or the page can see and do. The
 * tests cover the splash and its animated label, the URL the WebView loads with the device model
 * and manufacturer, failed loads and the retry button. They also cover hardware keyboard keys
 * collected into one barcode, the page's call that hides the soft keyboard, and the back key. Each
 * test launches the app anew through AppLauncher and checks views, the WebView's last loaded URL
 * and the last script it evaluated.
 */
package com.norroto.ticketscanner

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.norroto.ticketscanner.AppLauncher.callFromPage
import com.norroto.ticketscanner.AppLauncher.launch
import com.norroto.ticketscanner.AppLauncher.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Resets a static flag of MainActivity before each test, so no test sees a value left by an
     * earlier one.
     */
    @Before
    fun setUp() {
        MainActivity.notified = false
    }

    @Test
    fun startShowsSplashThenTheLoadedApp() {
        // A space, a slash and an ampersand in the model and manufacturer let the URL check below
        // prove that both values are form-encoded.
        ShadowBuild.setModel("TC 52/x")
        ShadowBuild.setManufacturer("Zebra & Co")
        val activity = launch().get()
        val label = activity.findViewById<TextView>(R.id.please_wait_label)
        // The label is expected to cycle through one, two and three dots and back to one, moving
        // on once per second of main-looper time.
        for (text in listOf("Please wait.", "Please wait..", "Please wait...", "Please wait.")) {
            assertEquals(text, label.text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        val webView = webView(activity)
        val url = shadowOf(webView).lastLoadedUrl
        // Only the scheme and the encoded end are checked: TC 52/x becomes TC+52%2Fx, and the &
        // becomes %26, so it cannot start a new parameter.
        assertTrue(url, url.startsWith("https://") && url.endsWith("&model=TC+52%2Fx&manufacturer=Zebra+%26+Co"))
        assertTrue(shadowOf(webView).getJavascriptInterface("KeyboardController") is KeyboardController)
        assertTrue(shadowOf(webView).getJavascriptInterface("CameraDeviceController") is CameraDeviceController)

        // After the finish callback the activity must find this same WebView by id, visible, with
        // the splash hidden.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertSame(webView, activity.findViewById(R.id.webview))
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash_screen).visibility)
    }

    @Test
    fun failedLoadsShowTheirTextAndRetryLoadsAgain() {
        val activity = launch().get()
        val webView = webView(activity)
        val url = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        val pleaseWait = activity.findViewById<TextView>(R.id.please_wait_label)
        val message = activity.findViewById<TextView>(R.id.no_internet_text)
        val retry = activity.findViewById<Button>(R.id.retry_button)

        // A WebView whose title reports a 502 error, so the client can judge the finished page by
        // its title even though the load itself succeeded.
        val gatewayPage = object : WebView(activity) {
            override fun getUrl() = url
            override fun getTitle() = "502 Bad Gateway"
        }
        client.onPageFinished(gatewayPage, url)
        assertEquals("Your scanner is currently offline, please contact support.", message.text)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(pleaseWait, message, retry).map { it.visibility })
        assertSame(retry, activity.findViewById(R.id.retry_button))

        // performClick returns true only when a click listener ran; the retry is expected to show
        // the wait label again, hide the message and button, and load the same URL.
        assertTrue(retry.performClick())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(pleaseWait, message, retry).map { it.visibility })
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // A minimal request in which only the main-frame flag varies between the two error calls
        // below.
        fun request(mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Read again after the retry, so the calls below go to whatever client the WebView holds
        // now.
        val retried = shadowOf(webView).webViewClient
        // An error on a sub-resource is expected to change nothing: the wait label stays and the
        // message and button stay hidden.
        retried.onReceivedError(webView, request(mainFrame = false), error)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(pleaseWait, message, retry).map { it.visibility })
        retried.onReceivedError(webView, request(mainFrame = true), error)
        // The failed page still finishes, and the offline text stays on the splash.
        retried.onPageFinished(webView, url)
        // A host lookup failure gets its own no-network text, not the offline text of the gateway
        // case.
        assertEquals(
            "Your device does not have a network connection. Please connect it to your network.",
            message.text
        )
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(pleaseWait, message, retry).map { it.visibility })
        // After a failed load the WebView must not be added to the layout.
        assertNull(activity.findViewById<View>(R.id.webview))
    }

    @Test
    fun keyboardWedgeKeysBecomeOneBarcodeOnEnter() {
        val activity = launch().get()
        val webView = webView(activity)
        // Shift together with its left-side flag, the meta state a hardware left shift key
        // reports.
        val shift = KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON

        // The first key down of a new barcode, even a modifier, is expected to make the page show
        // progress.
        activity.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, shift)
        assertEquals("window.DisplayProgress()", shadowOf(webView).lastEvaluatedJavascript)
        webView.evaluateJavascript("marker", null)
        // The shifted T gives T; the later keys come unshifted, so K gives k, KEYCODE_UNKNOWN adds
        // nothing, and minus, 4 and 2 give -42, which makes Tk-42.
        activity.press(KeyEvent.KEYCODE_T, shift)
        activity.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT)
        for (keyCode in listOf(KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2)) {
            activity.press(keyCode)
        }
        // Nothing reaches the page before Enter, so the marker is still the last script.
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        activity.press(KeyEvent.KEYCODE_ENTER)
        assertEquals("window.BarcodeScannedFromAndroid(\"Tk-42\")", shadowOf(webView).lastEvaluatedJavascript)

        // After Enter the buffer starts over: a lone 2 again shows progress first and is then sent
        // on its own as "2".
        activity.press(KeyEvent.KEYCODE_2)
        assertEquals("window.DisplayProgress()", shadowOf(webView).lastEvaluatedJavascript)
        activity.press(KeyEvent.KEYCODE_ENTER)
        assertEquals("window.BarcodeScannedFromAndroid(\"2\")", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageHidesTheSoftKeyboard() {
        val activity = launch().get()
        val webView = webView(activity)
        // The page is finished first, as on a device, so the WebView is in the layout when the
        // soft keyboard is shown on it.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val imm = activity.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(webView, 0)
        assertTrue(shadowOf(imm).isSoftInputVisible)

        val keyboard = shadowOf(webView).getJavascriptInterface("KeyboardController") as KeyboardController
        // The hide runs on a JavaBridge thread as the page's call does; callFromPage drains the
        // main looper so a hide posted there has already run.
        callFromPage { keyboard.disableKeyboard() }
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun backGoesBackInTheWebViewElseFinishesOnEveryDevice() {
        // Both manufacturer values must give the same Back behaviour.
        for (manufacturer in listOf("Zebra", "ELO")) {
            // Set before launch, so the new activity starts with this manufacturer.
            ShadowBuild.setManufacturer(manufacturer)
            val activity = launch().get()
            val webView = webView(activity)
            shadowOf(webView).setCanGoBack(true)
            // With history, Back is expected to go back once in the WebView and keep the activity
            // open.
            activity.press(KeyEvent.KEYCODE_BACK)
            assertEquals(manufacturer, 1, shadowOf(webView).goBackInvocations)
            assertFalse(manufacturer, activity.isFinishing)

            shadowOf(webView).setCanGoBack(false)
            activity.press(KeyEvent.KEYCODE_BACK)
            // Without history, Back finishes the activity; the count still being 1 proves that no
            // second goBack was made.
            assertEquals(manufacturer, 1, shadowOf(webView).goBackInvocations)
            assertTrue(manufacturer, activity.isFinishing)
        }
    }

    /** Sends a key event through the activity's window, as Android delivers it. */
    private fun Activity.key(action: Int, keyCode: Int, metaState: Int = 0) =
        window.decorView.dispatchKeyEvent(KeyEvent(0, 0, action, keyCode, 0, metaState))

    /**
     * A full key press, down then up with the same meta state, so a shifted key stays shifted in
     * both events.
     */
    private fun Activity.press(keyCode: Int, metaState: Int = 0) {
        key(KeyEvent.ACTION_DOWN, keyCode, metaState)
        key(KeyEvent.ACTION_UP, keyCode, metaState)
    }
}
