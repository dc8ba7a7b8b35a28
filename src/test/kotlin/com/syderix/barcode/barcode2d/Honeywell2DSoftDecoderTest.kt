package com.syderix.barcode.barcode2d

import android.os.Looper
import com.hsm.barcode.Decoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Honeywell2DSoftDecoderTest {

    @After
    fun tearDown() {
        // A label left in the system property would decode in a later test.
        System.clearProperty(Decoder.LABEL_PROPERTY)
    }

    @Test
    fun decodesTimesOutAndCancelsOnTheImager() {
        val decoder = Honeywell2DSoftDecoder.getInstance()
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()))
        val results = DecodeResults(decoder)
        // A scan stopped before the worker has taken it up reports nothing.
        fun settle() = Thread.sleep(300)

        // Scans started at once after open and after the last scan's result are taken up.
        System.setProperty(Decoder.LABEL_PROPERTY, "sT-1001")
        assertTrue(decoder.startScan())
        val decoded = results.next()
        assertEquals(1, decoded.resultCode)
        assertEquals("T-1001", decoded.barcodeData)
        // The code id is the first character of the label as a byte: 's' gives 115.
        assertEquals('s'.code, decoded.barcodeSymbology)

        System.clearProperty(Decoder.LABEL_PROPERTY)
        // With the label cleared, the scan times out. On this decoder that gives result 0, not the
        // -2 of the Newland decoder.
        decoder.setTimeOut(1)
        assertTrue(decoder.startScan())
        assertEquals(0, results.next().resultCode)

        decoder.setTimeOut(10)
        assertTrue(decoder.startScan())
        // A second start while a scan is under way is refused.
        assertFalse(decoder.startScan())
        settle()
        decoder.stopScan()
        // A stopped scan reports -1.
        assertEquals(-1, results.next().resultCode)

        // Closing during a decode ends the decode before the library is let go.
        assertTrue(decoder.startScan())
        settle()
        decoder.close()
        // Closing during a decode also reports -1.
        assertEquals(-1, results.next().resultCode)
        assertFalse(decoder.isOpen)
        // A closed decoder refuses to scan.
        assertFalse(decoder.startScan())

        // Opened from another thread, the decoder is connected and set up before open returns.
        var opened = false
        val opener = Thread { opened = decoder.open(RuntimeEnvironment.getApplication()) }.apply { start() }
        // The main looper is idled while open runs on the other thread, so work it posts there
        // does not leave open waiting.
        while (opener.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(opened)
        System.setProperty(Decoder.LABEL_PROPERTY, "sT-1002")
        assertTrue(decoder.startScan())
        assertEquals("T-1002", results.next().barcodeData)
        // The decoder is a singleton, so it is closed again before the next test uses it.
        decoder.close()
    }

    @Test
    fun versionInfoIsBuiltFromTheEngineAnswers() {
        // The version text is built without opening the decoder.
        val info = Honeywell2DSoftDecoder.getInstance().decoderSVersionInfo
        assertTrue(info, info.startsWith("== Engine Information ==\nEngineID: 0x0(0)\nS/N: stand-in\n"))
        assertTrue(info, info.endsWith("API: stand-in\nDecoder: stand-in\nDCL: stand-in\nScan Driver: stand-in"))
    }
}
