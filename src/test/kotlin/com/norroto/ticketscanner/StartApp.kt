package com.norroto.ticketscanner

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (left out of the test run): starts the app in Robolectric as Android's
 * launcher does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Nothing is asserted: the test passes whenever launch succeeds, and the output is meant for a
     * person to read.
     */
    @Test
    fun start() {
        val activity = AppLauncher.launch().get()
        println("Started: ${activity.componentName.flattenToShortString()}")
        println("Splash: ${activity.findViewById<TextView>(R.id.please_wait_label).text}")
        println("WebView loads: ${shadowOf(AppLauncher.webView(activity)).lastLoadedUrl}")
    }
}
