/*
 * Checks the decoder that the 2D factory returns when the manufacturer property is "sprd". One
 * scan decodes a label that is set as a system property. A scan with no label times out after a
 * timeout given in seconds. The decoder's private engine callback is also built directly and fed
 * raw events, so it gets buffers that a scan never produces.
 */
package com.syderix.barcode.barcode2d

import com.syderix.barcode.Barcode2DSHardwareInfo
import com.telvavio.decoderapijni.SoftEngine
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class DL2DSoftDecoderTest {

    @After
    fun tearDown() {
        // System properties are JVM-wide, so a label left set here would be read by the next
        // test's scans.
        System.clearProperty(SoftEngine.LABEL_PROPERTY)
    }

    private fun openDecoder(): DL2DSoftDecoder {
        // This is set before the factory call and the hardware checks that follow.
        ShadowSystemProperties.override("ro.product.manufacturer", "sprd")
        val decoder = Barcode2DFactory.getInstance().barcodeDecoder as DL2DSoftDecoder
        assertEquals(Barcode2DSHardwareInfo.MANUFACTOR_NEWLAND, Barcode2DSHardwareInfo.getCurrentHardwareManufactor())
        assertEquals(Barcode2DSHardwareInfo.Model_DL_CM60, Barcode2DSHardwareInfo.getCurrentHardwareType())
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()))
        return decoder
    }

    @Test
    fun sprdPlatformGivesTheNewlandDecoderWhichDecodesTheLabel() {
        val decoder = openDecoder()
        val results = DecodeResults(decoder)
        // The first three characters are the AIM id and the rest is the data. The engine reports a
        // length of 128 + 6 = 134, with the data starting at byte 128.
        System.setProperty(SoftEngine.LABEL_PROPERTY, "]Q1T-1001")
        assertTrue(decoder.startScan())
        val entity = results.next()
        assertEquals(1, entity.resultCode)
        assertEquals("T-1001", entity.barcodeData)
        assertArrayEquals("T-1001".toByteArray(), entity.barcodeByteData)
        assertEquals(25, entity.barcodeSymbology)
        assertEquals("QR Code", entity.barcodeName)
        assertEquals("]Q1", entity.aimId)
        assertTrue(entity.decodeTime >= 0)

        // Scanning is disabled though the camera was never started.
        assertTrue(decoder.scanDisable())
    }

    @Test
    fun timeoutIsGivenInSecondsAndShortBuffersAreErrors() {
        val decoder = openDecoder()
        val results = DecodeResults(decoder)
        decoder.setTimeOut(1)
        val start = System.nanoTime()
        decoder.startScan()
        val timedOut = results.next()
        // At least 900 ms shows that the 1 was taken as one second, with slack for timer
        // granularity.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 900)
        assertEquals(-2, timedOut.resultCode)
        assertEquals(-1, timedOut.errCode)

        // The engine's raw events, as its callback gets them.
        val callback = Class.forName(DL2DSoftDecoder::class.java.name + "\$ScanningCallback")
            .getDeclaredConstructor(DL2DSoftDecoder::class.java)
            .apply { isAccessible = true }
            .newInstance(decoder) as SoftEngine.ScanningCallback
        // A length of 128 ends where the data would begin, so no data bytes follow. A zeroed
        // buffer and a null buffer must both give error 6.
        for (buffer in listOf(ByteArray(128), null)) {
            callback.onScanningCallback(1, 0, buffer, 128)
            val error = results.next()
            assertEquals(6, error.errCode)
            assertEquals(-2, error.resultCode)
        }
    }
}
