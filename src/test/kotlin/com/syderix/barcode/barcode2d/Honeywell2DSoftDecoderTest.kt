package com.syderix.barcode.barcode2d

import com.hsm.barcode.Decoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Honeywell2DSoftDecoderTest {

    @After
    fun tearDown() {
        System.clearProperty(Decoder.LABEL_PROPERTY)
    }

    @Test
    fun decodesTimesOutAndCancelsOnTheImager() {
        val decoder = Honeywell2DSoftDecoder.getInstance()
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()))
        val results = DecodeResults(decoder)
        // The worker thread must be waiting before a scan is started, and back to waiting between
        // scans; a scan stopped before the worker has taken it up reports nothing.
        fun settle() = Thread.sleep(300)
        settle()

        System.setProperty(Decoder.LABEL_PROPERTY, "sT-1001")
        assertTrue(decoder.startScan())
        val decoded = results.next()
        assertEquals(1, decoded.resultCode)
        assertEquals("T-1001", decoded.barcodeData)
        assertEquals('s'.code, decoded.barcodeSymbology)

        System.clearProperty(Decoder.LABEL_PROPERTY)
        decoder.setTimeOut(1)
        settle()
        assertTrue(decoder.startScan())
        assertEquals(0, results.next().resultCode)

        decoder.setTimeOut(10)
        settle()
        assertTrue(decoder.startScan())
        assertFalse(decoder.startScan())
        settle()
        decoder.stopScan()
        assertEquals(-1, results.next().resultCode)

        decoder.close()
        assertFalse(decoder.isOpen)
        assertFalse(decoder.startScan())
    }

    @Test
    fun versionInfoIsBuiltFromTheEngineAnswers() {
        val info = Honeywell2DSoftDecoder.getInstance().decoderSVersionInfo
        assertTrue(info, info.startsWith("== Engine Information ==\nEngineID: 0x0(0)\nS/N: stand-in\n"))
        assertTrue(info, info.endsWith("API: stand-in\nDecoder: stand-in\nDCL: stand-in\nScan Driver: stand-in"))
    }
}
