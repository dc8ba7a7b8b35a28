package com.norroto.ticketscanner

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A device's system runs ML Kit's init provider; Robolectric creates no providers.
        MlKitContext.initializeIfNeeded(app)
        MainActivity.notified = false
    }

    @Test
    fun startShowsSplashAndLoadsTheAppWithDeviceParameters() {
        ShadowBuild.setModel("TC 52/x")
        ShadowBuild.setManufacturer("Zebra & Co")
        val activity = launch().get()
        val label = activity.findViewById<TextView>(R.id.please_wait_label)
        for (text in listOf("Please wait.", "Please wait..", "Please wait...", "Please wait.")) {
            assertEquals(text, label.text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        val webView = webView(activity)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.endsWith("&model=TC+52%2Fx&manufacturer=Zebra+%26+Co"))
        assertTrue(shadowOf(webView).getJavascriptInterface("KeyboardController") is KeyboardController)
        assertTrue(shadowOf(webView).getJavascriptInterface("CameraDeviceController") is CameraDeviceController)

        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertSame(webView, activity.findViewById(R.id.webview))
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash_screen).visibility)
    }

    private fun launch(): ActivityController<out Activity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    private fun webView(activity: Activity): WebView =
        MainActivity::class.java.getDeclaredField("myWebView").apply { isAccessible = true }.get(activity) as WebView
}
