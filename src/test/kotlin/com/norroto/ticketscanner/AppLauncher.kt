package com.norroto.ticketscanner

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.WebView
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the app as Android does, and calls into it as its page does. */
object AppLauncher {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The package's launcher intent, resolved from the manifest, started through its whole lifecycle. */
    fun launch(): ActivityController<out Activity> {
        // On a device the system runs ML Kit's init provider; Robolectric creates no providers.
        MlKitContext.initializeIfNeeded(app)
        // Fails at once if the manifest declares no launcher activity for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by name, so the tests follow whichever activity the manifest marks
        // as launcher.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** The WebView that MainActivity loads; it joins the screen only when the page has finished. */
    fun webView(activity: Activity): WebView =
        MainActivity::class.java.getDeclaredField("myWebView").apply { isAccessible = true }.get(activity) as WebView

    /** Runs a JavaScript interface call on a JavaBridge thread, as the page's calls run, and lets its posts run. */
    fun callFromPage(call: () -> Unit) {
        val bridge = HandlerThread("JavaBridge").apply { start() }
        Handler(bridge.looper).post(call)
        // The bridge looper runs nothing by itself; idling it runs the posted call and whatever it
        // posts within 10 ms.
        shadowOf(bridge.looper).idleFor(Duration.ofMillis(10))
        // The thread ends after each call, so repeated calls leave no threads behind.
        bridge.quitSafely()
        // Idling the main looper then runs what the call posted to the UI thread.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
