/*
 * Checks where Barcode2DSoftCommon keeps scanner states. The methods ending in New read Global
 * settings before system properties and write to both stores. The static methods read and write
 * plain text files instead.
 */
package com.syderix.barcode

import android.os.SystemProperties
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Barcode2DSoftCommonTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun statesGoThroughSettingsPropertiesAndDotFiles() {
        val common = Barcode2DSoftCommon(context)
        // With neither a setting nor a property present, the read returns -1.
        assertEquals(-1, common.readCameraStateNew())
        assertEquals(-1, common.readFlashlightStateNew())
        SystemProperties.set("persist.sys.barcode.camera", "3")
        SystemProperties.set("persist.sys.barcode.flashlight", "4")
        assertEquals(3, common.readCameraStateNew())
        Settings.Global.putInt(context.contentResolver, "barcode.Camera", 1)
        Settings.Global.putInt(context.contentResolver, "barcode.Flashlight", 0)
        // Once the Global setting exists it wins over the property, so the camera reads 1, not 3.
        assertEquals(1, common.readCameraStateNew())
        assertEquals(0, common.readFlashlightStateNew())

        common.writeScannerStateNew(2)
        assertEquals(2, Settings.Global.getInt(context.contentResolver, "barcode.Scanner"))
        assertEquals("2", SystemProperties.get("persist.sys.barcode.scan"))

        // Creates the parent folder so the writes below can succeed, and deletes any file left
        // behind so the missing-file case reads -1.
        File(Barcode2DSoftCommon.CameraStateFile).apply { parentFile!!.mkdirs() }.delete()
        assertEquals(-1, Barcode2DSoftCommon.readCameraState())
        File(Barcode2DSoftCommon.CameraStateFile).writeText("5\n")
        // The trailing newline is dropped when the file is parsed, giving 5.
        assertEquals(5, Barcode2DSoftCommon.readCameraState())
        Barcode2DSoftCommon.writeScannerState(4)
        // The state is written with a trailing newline.
        assertEquals("4\n", File(Barcode2DSoftCommon.ScannerStateFile).readText())
    }
}
