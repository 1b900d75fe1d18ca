/*
 * Checks that LogHelper.logWarning writes exactly one WARN entry under the given tag, whose text
 * is the prefix followed by the value. ShadowLog captures the entry.
 */
package com.dranevex.randomvideocall.listeners

import android.util.Log
import app.listeners.LogHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** LogHelper.logWarning. */
@RunWith(RobolectricTestRunner::class)
class LogHelperTest {

    @Test
    fun logsOneWarningWithPrefixAndValueUnderTheTag() {
        // A capacity smaller than the message only presizes the builder.
        LogHelper.logWarning(2, "Unexpected state: ", 42, "CameraTag")
        val logs = ShadowLog.getLogsForTag("CameraTag")
        assertEquals(1, logs.size)
        assertEquals(Log.WARN, logs[0].type)
        assertEquals("Unexpected state: 42", logs[0].msg)
    }
}
