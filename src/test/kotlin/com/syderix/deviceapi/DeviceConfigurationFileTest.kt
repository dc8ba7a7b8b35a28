/*
 * Checks that a model line in PDAConfig.txt on external storage overrides the ro.scan.model
 * property, and checks what that model selects: its ports and no scan LED.
 */
package com.syderix.deviceapi

import android.os.Environment
import com.syderix.scanner.led.ScanLedManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceConfigurationFileTest {

    @Test
    fun pdaConfigFileWinsOverTheProperty() {
        // The parent directory is created before writing. The file names c6000 on mt6762, while
        // the property names c72 on mt6765.
        File(Environment.getExternalStorageDirectory(), "PDAConfig.txt").apply { parentFile!!.mkdirs() }
            .writeText("model=mtk.mt6762.c6000\nuart=/dev/ttyS3\n")
        ShadowSystemProperties.override("ro.scan.model", "mtk.mt6765.c72")
        assertEquals("C6000_6762", DeviceConfiguration.getModel())
        assertEquals("/dev/ttyS0", DeviceConfiguration.builder2DConfiguration().uart)
        assertEquals("/dev/ttyS1", DeviceConfiguration.builderFingerprintConfiguration().uart)
        assertNull(ScanLedManage.getInstance().scanLed)
    }
}
