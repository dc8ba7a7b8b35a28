/*
 * Checks the two scanner paths that MainActivity picks by manufacturer. On one path scans arrive
 * as a scanner-output broadcast with a bcr_data extra. On the other the app configures a scanner
 * service through command broadcasts and takes its results from a result broadcast. Each test
 * sends broadcasts through the application, idles the main looper so the receivers run, and then
 * reads the last script the WebView evaluated.
 */
package com.norroto.ticketscanner

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import com.norroto.ticketscanner.AppLauncher.app
import com.norroto.ticketscanner.AppLauncher.launch
import com.norroto.ticketscanner.AppLauncher.webView
import com.syderix.scanner.service.ScannerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class ScannerDevicesTest {

    /**
     * Runs even when an assertion fails, so a label set by one test cannot reach the next.
     */
    @After
    fun tearDown() {
        System.clearProperty(ScannerService.LABEL_PROPERTY)
    }

    @Test
    fun eloScansReachThePageOnlyAfterItHasLoaded() {
        ShadowBuild.setManufacturer("ELO")
        val activity = launch().get()
        val webView = webView(activity)
        // Idling after each send is what delivers the broadcast to the registered receivers under
        // Robolectric.
        fun scan(extras: Intent.() -> Unit) {
            app.sendBroadcast(Intent("scanner-output").apply(extras))
            shadowOf(Looper.getMainLooper()).idle()
        }

        scan { putExtra("bcr_data", "T-1000") }
        // Before the page has finished, a scan is expected to produce no script at all.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // The leading space and the CR LF ending are expected to be trimmed, leaving T-1001.
        scan { putExtra("bcr_data", " T-1001\r\n") }
        assertEquals("window.BarcodeScannedFromAndroid(\"T-1001\")", shadowOf(webView).lastEvaluatedJavascript)
        webView.evaluateJavascript("marker", null)
        // A broadcast without bcr_data must not reach the page.
        scan { }
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        // dispatchKeyEvent returns false: a digit key is not consumed as scanner input on this
        // path.
        assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1)))
    }

    @Test
    fun panlingConfiguresTheScannerServiceAndTakesItsResults() {
        ShadowBuild.setManufacturer("PANLING")
        // Hardware type 2 in Global settings is expected to show up as function 2 in the enable
        // command checked below.
        Settings.Global.putInt(app.contentResolver, "Hardware_type", 2)
        ScannerService.start(app)
        val controller = launch()
        val activity = controller.get()
        val webView = webView(activity)
        // Only broadcasts addressed to the scanner service package count, and single fails if
        // either command was sent more than once.
        val commands = shadowOf(app).broadcastIntents.filter { it.`package` == "com.syderix.scanner" }
        assertEquals(2, commands.single { it.action.endsWith("ENABLE_FUNCTION_BARCODE_RFID") }.getIntExtra("function", -1))
        assertEquals(2, commands.single { it.action.endsWith("OUTPUT_BARCODE_RFID") }.getIntExtra("mode", -1))
        fun pressTrigger() {
            // Sends the start command the service listens for, then idles so its result reaches
            // the activity.
            app.sendBroadcast(Intent("com.syderix.scanner.action.START_BARCODE_RFID").setPackage("com.syderix.scanner"))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The label the service reports when triggered; its trailing newline is expected to be
        // dropped.
        System.setProperty(ScannerService.LABEL_PROPERTY, "T-1001\n")
        pressTrigger()
        assertEquals("window.BarcodeScannedFromAndroid(\"T-1001\")", shadowOf(webView).lastEvaluatedJavascript)

        webView.evaluateJavascript("marker", null)
        System.clearProperty(ScannerService.LABEL_PROPERTY)
        pressTrigger()
        // With no label set, the trigger yields nothing, and a result whose SCAN_STATE is cancel
        // is expected to be ignored even though it carries data.
        app.sendBroadcast(Intent("com.scanner.broadcast").putExtra("data", "T-1002").putExtra("SCAN_STATE", "cancel"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1)))

        // After destroy, a result without any cancel state must still not reach the page, so the
        // activity is expected to stop taking results once it is destroyed.
        controller.pause().stop().destroy()
        app.sendBroadcast(Intent("com.scanner.broadcast").putExtra("data", "T-1003"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
    }
}
