package com.syderix.barcode.barcode2d

import android.os.Looper
import com.syderix.barcode.BarcodeDecoder
import com.syderix.deviceapi.entity.BarcodeEntity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Collects what a decoder delivers on the main looper. */
class DecodeResults(decoder: BarcodeDecoder) {
    private val results = mutableListOf<BarcodeEntity>()

    init {
        // Results are added only when the main looper runs, which next() does on the test thread.
        decoder.setDecodeCallback { results += it }
    }

    /** Runs the main looper until the one result of a scan has come, at most for the given time. */
    fun next(timeoutMillis: Long = 5000): BarcodeEntity {
        val end = System.currentTimeMillis() + timeoutMillis
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // Posted callbacks run only while the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one result must come. None before the time-out, or a second one, fails the test.
        assertEquals(1, results.size)
        return results.removeAt(0)
    }
}
