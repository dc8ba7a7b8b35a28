/*
 * Checks the command broadcasts that BarcodeUtility, the scanner interface from ScannerUtility and
 * SGSBarcode2D send to the scanner service. sent drains Robolectric's recorded broadcasts, checks
 * that each one is addressed to the service package, and reduces each to its action suffix and
 * extras. Because every call empties the record, each assert sees only the commands sent since the
 * previous one, compared as ordered lists.
 */
package com.syderix.barcode

import android.content.Intent
import android.provider.Settings
import com.norroto.ticketscanner.IBarcodeResult
import com.norroto.ticketscanner.SGSBarcode2D
import com.syderix.barcode.BarcodeUtility.ModuleType
import com.syderix.scanner.utility.ScannerUtility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeUtilityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefix = "com.syderix.scanner.action."

    /** The commands sent since the last call, as action (less the common prefix) and extras. */
    private fun sent(): List<Pair<String, Map<String, Any?>>> {
        // Copied before the clear, so the list returned does not depend on the clear.
        val intents = shadowOf(context).broadcastIntents.toList()
        shadowOf(context).clearBroadcastIntents()
        intents.forEach { assertEquals("com.syderix.scanner", it.`package`) }
        return intents.map { it.action!!.removePrefix(prefix) to extras(it) }
    }

    /**
     * Bundle.get reads every extra without knowing its type, so ints, booleans, strings and int
     * arrays all compare in one map; an intent with no extras gives an empty map.
     */
    private fun extras(intent: Intent): Map<String, Any?> =
        intent.extras?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } } ?: emptyMap()

    @Test
    fun commandsGoToTheScannerServiceWithTheirExtras() {
        // A shared instance, so its state carries across the tests in this class.
        val utility = BarcodeUtility.getInstance()
        // Automatic adaptation is expected to request the keyboard helper parameters first and
        // then enable function 101.
        utility.open(context, ModuleType.AUTOMATIC_ADAPTATION)
        assertEquals(
            listOf("SCAN_KEYBOARD_HELPER_PARAM_REQUEST" to emptyMap(), "ENABLE_FUNCTION_BARCODE_RFID" to mapOf("function" to 101)),
            sent()
        )
        utility.setScanResultBroadcast(context, "com.example.RESULT", "barcode")
        utility.setOutputMode(context, 2)
        utility.setSuffix(context, ">")
        utility.enableContinuousScan(context, true)
        // Module types map to function numbers: BARCODE_1D sends 0, BARCODE_2D_H sends 1 and
        // BARCODE_2D sends 2, as the expected extras below show.
        utility.startScan(context, ModuleType.BARCODE_1D)
        utility.stopScan(context, ModuleType.BARCODE_2D_H)
        utility.close(context, ModuleType.BARCODE_2D)
        assertEquals(
            listOf(
                "SCAN_RESULT_BROADCAST" to mapOf("resultAction" to "com.example.RESULT", "data" to "barcode"),
                "OUTPUT_BARCODE_RFID" to mapOf("mode" to 2),
                "SUFFIX_CHARACTER_BARCODE_RFID" to mapOf("suffix" to ">"),
                "CONTINUOUS_SCAN_BARCODE_RFID" to mapOf("isContinuous" to true),
                "START_BARCODE_RFID" to mapOf("function" to 0),
                "STOP_BARCODE_RFID" to mapOf("function" to 1),
                "DISABLE_FUNCTION_BARCODE_RFID" to mapOf("function" to 2),
            ),
            sent()
        )

        // A null context or a null module type is expected to send nothing and throw nothing.
        utility.open(null, ModuleType.BARCODE_2D)
        utility.startScan(null, ModuleType.BARCODE_2D)
        utility.startScan(context, null)
        utility.setPrefix(null, "<")
        assertEquals(emptyList<Any>(), sent())
    }

    @Test
    fun scanKeysAndUhfState() {
        val scanner = ScannerUtility.getScannerInerface()
        // Type 1 with three keys is expected to arrive paired, with the last key left out: 139,
        // 140, 141 becomes 139, 139, 140, 140, while type 2 sends its single key as given.
        scanner.setScanKey(context, 1, intArrayOf(139, 140, 141))
        scanner.setScanKey(context, 2, intArrayOf(139))
        // Destructuring takes the extras of the first two commands, in the order they were sent.
        val (twoKeys, oneKey) = sent().map { it.second }
        assertEquals(1, twoKeys["type"])
        assertArrayEquals(intArrayOf(139, 139, 140, 140), twoKeys["scanKey"] as IntArray)
        assertArrayEquals(intArrayOf(139), oneKey["scanKey"] as IntArray)

        assertFalse(scanner.isUhfWorking(context))
        // Only the value 1 counts as working; an unset value and 2 both give false.
        Settings.System.putInt(context.contentResolver, "com_scanner_uhf_inventory_working", 1)
        assertTrue(scanner.isUhfWorking(context))
        Settings.System.putInt(context.contentResolver, "com_scanner_uhf_inventory_working", 2)
        assertFalse(scanner.isUhfWorking(context))
        // A null context throws IllegalArgumentException instead of returning false.
        assertThrows(IllegalArgumentException::class.java) { scanner.isUhfWorking(null) }
    }

    @Test
    fun sgsBarcode2DDrivesTheModuleOfItsHardwareType() {
        val noResult = object : IBarcodeResult {
            override fun getBarcode(barcode: String) {}
        }
        // Hardware type 2 gives a 2D scanner that drives function 2; type 0 is not 2D and drives
        // function 0.
        for ((hardwareType, function) in listOf(2 to 2, 0 to 0)) {
            Settings.Global.putInt(context.contentResolver, "Hardware_type", hardwareType)
            val barcode2D = SGSBarcode2D(context, noResult)
            assertEquals(hardwareType == 2, barcode2D.is2DScanner())
            barcode2D.startScan()
            // Only the last command is checked, so any commands sent while the object is created
            // do not matter.
            assertEquals("START_BARCODE_RFID" to mapOf("function" to function), sent().last())
            barcode2D.stopScan()
            assertEquals(listOf("STOP_BARCODE_RFID" to mapOf("function" to function)), sent())
            // Anything close sends is drained by the next call to sent in the following pass.
            barcode2D.close()
        }

        val barcode2D = SGSBarcode2D(context, noResult)
        // Laser mode 4 turns continuous scan on, 8 turns it off, and 1 sends nothing, as the
        // expected list shows.
        barcode2D.setScanLaserMode(4)
        barcode2D.setScanLaserMode(8)
        barcode2D.setScanLaserMode(1)
        barcode2D.setOutScanMode(0)
        barcode2D.setScanSound(true)
        barcode2D.setScanVibrator(false)
        barcode2D.setScanEnterKey(true)
        barcode2D.setScanPrefix("<")
        assertEquals(
            listOf(
                "CONTINUOUS_SCAN_BARCODE_RFID" to mapOf("isContinuous" to true),
                "CONTINUOUS_SCAN_BARCODE_RFID" to mapOf("isContinuous" to false),
                "OUTPUT_BARCODE_RFID" to mapOf("mode" to 0),
                "SUCCESS_SOUND_BARCODE_RFID" to mapOf("successSound" to true),
                "VIBRATE_BARCODE_RFID" to mapOf("vibrate" to false),
                "ENABLE_ENTER_BARCODE_RFID" to mapOf("enter" to true),
                "PREFIX_CHARACTER_BARCODE_RFID" to mapOf("prefix" to "<"),
            ),
            sent()
        )
    }
}
