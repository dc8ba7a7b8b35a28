/*
 * An ro.scan.model value with only two dotted parts is not used. The model falls back to
 * Build.DISPLAY in upper case, and the 2D port falls back to /dev/ttyMT3.
 */
package com.syderix.deviceapi

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class DeviceConfigurationShortModelTest {

    @Test
    fun scanModelWithoutThreePartsKeepsTheDefaults() {
        ShadowSystemProperties.override("ro.scan.model", "mtk.c72")
        assertEquals(Build.DISPLAY.uppercase(), DeviceConfiguration.getModel())
        assertEquals("/dev/ttyMT3", DeviceConfiguration.builder2DConfiguration().uart)
    }
}
