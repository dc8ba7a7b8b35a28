/*
 * Drives the camera scan path under Robolectric from the page's call down to the JavaScript the
 * page gets back. Each test launches the app and puts dynamic proxies with scripted answers into
 * the Scanner that the page's CameraDeviceController holds. It then calls showCamera on a
 * JavaBridge thread and reads the last script the WebView evaluated. The installRequests list
 * records every installModules call, so a test can check whether an install happened and drive
 * that install's status listener by hand.
 */
package com.norroto.ticketscanner

import android.os.Looper
import android.webkit.WebView
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.InstallState
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.norroto.ticketscanner.AppLauncher.callFromPage
import com.norroto.ticketscanner.AppLauncher.launch
import com.norroto.ticketscanner.AppLauncher.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Google Play services can't run here: the test stands in for it at the two clients that Scanner
 * holds, ModuleInstall's and the code scanner's.
 */
@RunWith(RobolectricTestRunner::class)
class CameraScanTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test; only
     * the proxy built in scanWith adds to it.
     */
    private val installRequests = mutableListOf<ModuleInstallRequest>()

    @Test
    fun scannedValueCancelAndFailureReachThePage() {
        // launch runs the whole activity setup, so the page's JavaScript interfaces are already
        // registered when scanWith looks up CameraDeviceController.
        val webView = webView(launch().get())
        // With modules available, the scan task has already finished with a barcode whose value is
        // T-1001, which the page is expected to get quoted inside the sound variant of its scan
        // callback.
        scanWith(webView, modulesAvailable = true, Tasks.forResult(Barcode(barcodeSource("T-1001"))))
        assertEquals("window.BarcodeScannedFromAndroidWithSound(\"T-1001\")", shadowOf(webView).lastEvaluatedJavascript)

        // A canceled task and a failed one are both expected to send the page back to its home
        // view.
        for (outcome in listOf(Tasks.forCanceled<Barcode>(), Tasks.forException(IllegalStateException("no camera")))) {
            // Resets the last evaluated script, so each pass proves its own switch to home rather
            // than reading the one left by the pass before.
            webView.evaluateJavascript("marker", null)
            scanWith(webView, modulesAvailable = true, outcome)
            assertEquals("window.SwitchViewFromAndroid('home')", shadowOf(webView).lastEvaluatedJavascript)
        }
        // Modules were available in every scan, so no install may have been requested.
        assertTrue(installRequests.isEmpty())
    }

    @Test
    fun missingModulesAreInstalledThenTheScanStarts() {
        val webView = webView(launch().get())
        // The marker shows that nothing reaches the page while the modules are only being
        // installed.
        webView.evaluateJavascript("marker", null)
        scanWith(webView, modulesAvailable = false, Tasks.forResult(Barcode(barcodeSource("T-1001"))))
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        // single fails if no install request was made or if more than one was.
        val request = installRequests.single()
        assertEquals(1, request.apis.size)

        // A downloading update at 50 of 100 must not start the scan yet.
        request.listener!!.onInstallStatusUpdated(ModuleInstallStatusUpdate(1, InstallState.STATE_DOWNLOADING, 50L, 100L, 0))
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        request.listener!!.onInstallStatusUpdated(ModuleInstallStatusUpdate(1, InstallState.STATE_COMPLETED, 100L, 100L, 0))
        // Completion is expected to start the scan; idling the main looper lets work posted from
        // the listener run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.BarcodeScannedFromAndroidWithSound(\"T-1001\")", shadowOf(webView).lastEvaluatedJavascript)

        // Cleared so that single below sees only the second scan's request.
        installRequests.clear()
        scanWith(webView, modulesAvailable = false, Tasks.forResult(Barcode(barcodeSource("T-1001"))))
        // A failed install, with error code 1 and no byte counts, is expected to send the page
        // home without scanning.
        installRequests.single().listener!!.onInstallStatusUpdated(ModuleInstallStatusUpdate(2, InstallState.STATE_FAILED, null, null, 1))
        assertEquals("window.SwitchViewFromAndroid('home')", shadowOf(webView).lastEvaluatedJavascript)
    }

    /** Puts the stand-in clients into the page's CameraDeviceController, then calls showCamera as the page does. */
    private fun scanWith(webView: WebView, modulesAvailable: Boolean, scan: Task<Barcode>) {
        // The object registered on the WebView under the interface name the page calls.
        val controller = shadowOf(webView).getJavascriptInterface("CameraDeviceController") as CameraDeviceController
        val scanner = field(controller, "scanner") as Scanner
        // Overwrites the private field by reflection; the proxy answers availability from the
        // flag, records each install request and returns null for any other method.
        setField(scanner, "moduleInstallClient", proxy(ModuleInstallClient::class.java) { name, args ->
            when (name) {
                "areModulesAvailable" -> Tasks.forResult(ModuleAvailabilityResponse(modulesAvailable, 0))
                "installModules" -> Tasks.forResult(ModuleInstallResponse(1)).also { installRequests += args[0] as ModuleInstallRequest }
                else -> null
            }
        })
        // startScan hands back the given task, which has already finished, so its result, cancel
        // or failure is delivered without any camera.
        setField(scanner, "scanner", proxy(GmsBarcodeScanner::class.java) { name, _ -> if (name == "startScan") scan else null })
        // Runs on a JavaBridge thread as the page's calls do; callFromPage then drains the main
        // looper so UI work posted from there is done before the asserts.
        callFromPage { controller.showCamera() }
    }

    /**
     * The source behind an ML Kit Barcode: both raw and display value answer the given text, with
     * QR as the format and text as the type.
     */
    private fun barcodeSource(value: String) =
        proxy(BarcodeSource::class.java) { name, _ ->
            when (name) {
                "getRawValue", "getDisplayValue" -> value
                "getFormat" -> Barcode.FORMAT_QR_CODE
                "getValueType" -> Barcode.TYPE_TEXT
                else -> null
            }
        }

    /**
     * A JDK dynamic proxy that implements only the given interface; args is null for calls without
     * arguments, so an empty array is passed instead.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

    /**
     * getDeclaredField looks only at the runtime class itself and not at its superclasses, so the
     * field must be declared there.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    private fun setField(owner: Any, name: String, value: Any) =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
}
