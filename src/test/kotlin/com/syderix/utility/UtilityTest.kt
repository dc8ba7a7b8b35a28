/*
 * Checks that LogUtility appends one timestamped line per call while file logging is on, whatever
 * the debug flag, and that NumberTool rounds half up from the exact value of its input.
 */
package com.syderix.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilityTest {

    @Test
    fun fileLoggingAppendsOneLinePerCall() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "logs")
        LogUtility.setWriteLog(true, dir.path, "sdk.log")
        LogUtility.myLogDebug("Scan", "open")
        LogUtility.setDebug(false)
        LogUtility.myLogInfo("Scan", "start")
        LogUtility.myLogErr("Scan", "fail")
        LogUtility.myLogV("Scan", "stop")
        LogUtility.setWriteLog(false)
        LogUtility.myLogDebug("Scan", "close")

        val lines = File(dir, "sdk.log").readLines()
        // Each line is the date and time, three spaces, the tag, " >" and then the message.
        // "close" is absent because it was logged after file logging was switched off.
        assertEquals(listOf("open", "start", "fail", "stop"), lines.map { it.substringAfter("   Scan >") })
        lines.forEach { assertTrue(it, it.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d   Scan >\\w+"))) }
    }

    @Test
    fun numbersRoundHalfUpFromTheirExactValue() {
        // The double nearest 2.675 lies just below it, so it rounds to 2.67, while the string
        // keeps the exact value and gives 2.68. Likewise, 0.35f is just below 0.35.
        assertEquals(2.67, NumberTool.getPointDouble(2, 2.675), 0.0)
        assertEquals(2.68, NumberTool.getPointDouble(2, "2.675"), 0.0)
        assertEquals(-3.0, NumberTool.getPointDouble(0, "-2.5"), 0.0)
        assertEquals(7.0, NumberTool.getPointDouble(2, 7), 0.0)
        assertEquals(9.0E12, NumberTool.getPointDouble(1, 9_000_000_000_000L), 0.0)
        assertEquals(0.3f, NumberTool.getPointFloat(1, 0.25f), 0.0f)
        assertEquals(0.3f, NumberTool.getPointFloat(1, 0.35f), 0.0f)
    }
}
