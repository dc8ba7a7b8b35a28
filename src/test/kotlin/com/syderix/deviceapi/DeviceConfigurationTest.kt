/*
 * Checks how ro.scan.model "mtk.mt6765.c72" becomes the model name, the platform, the port
 * settings of each module and the scan LED.
 */
package com.syderix.deviceapi

import com.syderix.scanner.led.C7X_6765_ScanLed
import com.syderix.scanner.led.ScanLedManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class DeviceConfigurationTest {

    @Test
    fun scanModelPropertyGivesTheModelAndItsUarts() {
        ShadowSystemProperties.override("ro.scan.model", "mtk.mt6765.c72")
        // The name is the third part upper-cased, an underscore, then the second part without its
        // mt prefix, so c72 and mt6765 give C72_6765.
        assertEquals("C72_6765", DeviceConfiguration.getModel())
        assertEquals(DeviceConfiguration.Platform.MTK, DeviceConfiguration.getPlatform())
        val configurations = listOf(
            DeviceConfiguration.builder2DConfiguration(),
            DeviceConfiguration.builder1DConfiguration(),
            DeviceConfiguration.builderFingerprintConfiguration(),
            DeviceConfiguration.builderUHFConfiguration(),
        )
        // The order matches the list above: 2D, 1D, fingerprint, UHF. Both scanners share
        // /dev/ttyS0 and the other two share /dev/ttyS1, each at its own baud rate.
        assertEquals(
            listOf("/dev/ttyS0" to 9600, "/dev/ttyS0" to 115200, "/dev/ttyS1" to 57600, "/dev/ttyS1" to 115200),
            configurations.map { it.uart to it.baudrate }
        )
        configurations.forEach { assertEquals("C72_6765", it.deviceName) }
        assertTrue(ScanLedManage.getInstance().scanLed is C7X_6765_ScanLed)
    }
}
