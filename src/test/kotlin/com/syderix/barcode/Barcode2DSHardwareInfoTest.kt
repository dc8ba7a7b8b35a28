/*
 * Checks how Barcode2DSHardwareInfo turns system properties into a platform name, and what it
 * reports when nothing identifies the device. The cases run in order against properties set
 * through Robolectric's ShadowSystemProperties, which are reset before each case so no case leaks
 * into the next.
 */
package com.syderix.barcode

import com.syderix.barcode.barcode2d.Barcode2DFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class Barcode2DSHardwareInfoTest {

    @Test
    fun platformComesFromTheFirstMatchingProperty() {
        // Case matters for some properties: mtk in ro.hardware.egl matches but MTK does not, while
        // QCOM in ro.boot.hardware still gives qcom. Where two properties disagree, the expected
        // value shows which one wins; for example, board mt6762 beats boot hardware qcom.
        val cases = listOf(
            mapOf("ro.hardware" to "MT6765") to "mtk",
            mapOf("ro.hardware.egl" to "mtk") to "mtk",
            mapOf("ro.hardware.egl" to "MTK") to "unknown",
            mapOf("ro.build.product" to "mssi_64_cn_armv82") to "mtk",
            mapOf("ro.board.platform" to "mt6762", "ro.boot.hardware" to "qcom") to "mtk",
            mapOf("ro.boot.hardware" to "QCOM") to "qcom",
            mapOf("ro.hardware" to "msn8953") to "qcom",
            mapOf("ro.product.manufacturer" to "Sprd", "ro.board.platform" to "qcom") to "qcom",
            mapOf("ro.product.manufacturer" to "Sprd") to "sprd",
            emptyMap<String, String>() to "unknown",
        )
        for ((properties, platform) in cases) {
            ShadowSystemProperties.reset()
            properties.forEach { (key, value) -> ShadowSystemProperties.override(key, value) }
            // The property map is the failure message, so a failing case names its own input.
            assertEquals(properties.toString(), platform, Barcode2DSHardwareInfo.getPlatform())
        }
    }

    @Test
    fun unknownHardwareHasNoDecoder() {
        // With no hardware set, manufacturer and type read Unknown, and the factory is expected to
        // give no decoder.
        assertEquals("Unknown", Barcode2DSHardwareInfo.getCurrentHardwareManufactor())
        assertEquals("Unknown", Barcode2DSHardwareInfo.getCurrentHardwareType())
        assertFalse(Barcode2DSHardwareInfo.getCurrentHardwareSupported2D())
        assertNull(Barcode2DFactory.getInstance().barcodeDecoder)
    }
}
