/*
 * Exercises three things. The first is the 2D module's scan, timeout and stop. The second is
 * Module's power, init and serial exchange, including argument checks. The third is powering
 * module 3 by broadcast, gated by a system setting. Labels come from the "barcodeapi.label"
 * property, which tear-down clears.
 */
package com.syderix.deviceapi

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SerialModuleTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty("barcodeapi.label")
    }

    @Test
    fun barcode2DScansTheLabelInFrontOfTheModule() {
        val barcode2D = Barcode2D.getInstance()
        assertTrue(barcode2D.open(context))
        assertTrue(barcode2D.isPowerOn)
        System.setProperty("barcodeapi.label", "T-1001")
        assertEquals("T-1001", barcode2D.scan())

        // 100 ms is raised to 500 ms, which the module takes as 5 tenths of a second.
        System.clearProperty("barcodeapi.label")
        barcode2D.setTimeOut(100)
        var start = System.nanoTime()
        // With no label the scan gives an empty string once the timeout ends. The 450 ms lower
        // bound reflects the 500 ms minimum.
        assertEquals("", barcode2D.scan())
        assertTrue(((System.nanoTime() - start) / 1_000_000) in 450..2000)

        barcode2D.setTimeOut(10000)
        start = System.nanoTime()
        // This stops the scan from another thread while scanBarcode blocks. Finishing well inside
        // the 10 s timeout shows the stop ended the wait, and a stopped scan gives null.
        val stopper = Thread {
            Thread.sleep(200)
            assertTrue(barcode2D.stopScan())
        }.apply { start() }
        assertNull(barcode2D.scanBarcode())
        stopper.join()
        assertTrue((System.nanoTime() - start) / 1_000_000 < 5000)

        assertTrue(barcode2D.close())
        assertFalse(barcode2D.isPowerOn)
    }

    @Test
    fun modulePowerInitAndSerialExchange() {
        val module = Module.getInstance()
        // free fails before any init, and it succeeds at the end after the inits and a serial open
        // and close.
        assertFalse(module.free())
        assertTrue(module.powerOn(1))
        assertTrue(module.powerOff(1))
        // Id 3 is refused here, though the context overload powers it in the last test.
        assertFalse(module.powerOn(3))
        assertFalse(module.powerOff(3))
        assertFalse(module.powerOn(5))
        assertTrue(module.init(2))
        assertTrue(module.init(10))
        assertTrue(module.init(4, 57600, 8, 1, 0))
        assertFalse(module.init(7))

        assertTrue(module.send(byteArrayOf(1, 2, 3)))
        // Bytes that are sent are read back unchanged. Empty and null sends are refused.
        assertArrayEquals(byteArrayOf(1, 2, 3), module.receive())
        assertFalse(module.send(ByteArray(0)))
        assertFalse(module.send(null))
        val reply = ByteArray(2)
        // The reply holds only two bytes, so the echo of 7, 8, 9 is cut to 7, 8 and the count is
        // 2. An empty request or an empty reply gives -1.
        assertEquals(2, module.sendAndReceive(byteArrayOf(7, 8, 9), reply))
        assertArrayEquals(byteArrayOf(7, 8), reply)
        assertEquals(-1, module.sendAndReceive(ByteArray(0), reply))
        assertEquals(-1, module.sendAndReceive(byteArrayOf(1), ByteArray(0)))

        assertTrue(module.openSerail("/dev/ttyS1", 9600, 7, 2, 2))
        // Each triple puts one field outside the values accepted above: 6 data bits, 3 stop bits,
        // or check 3.
        for ((dataBits, stopBits, check) in listOf(Triple(6, 1, 0), Triple(8, 3, 0), Triple(8, 1, 3))) {
            assertThrows(IllegalArgumentException::class.java) { module.openSerail("/dev/ttyS1", 9600, dataBits, stopBits, check) }
        }
        assertTrue(module.closeSerail())
        assertTrue(module.free())
    }

    @Test
    fun uhfModuleIsPoweredByBroadcastAndReadBack() {
        val module = Module.getInstance()
        Settings.System.putString(context.contentResolver, "com.syderix.uhf_power_status", "1")
        assertTrue(module.powerOn(context, 3))
        assertTrue(module.powerOff(context, 3))
        assertEquals(
            listOf("com.syderix.action.UHF_POWER_ON", "com.syderix.action.UHF_POWER_OFF"),
            shadowOf(context).broadcastIntents.map { assertEquals("com.syderix.customized", it.`package`); it.action }
        )
        Settings.System.putString(context.contentResolver, "com.syderix.uhf_power_status", "0")
        assertFalse(module.powerOn(context, 3))
        assertFalse(module.powerOn(context, 1))
        assertFalse(module.powerOn(null, 3))
    }
}
