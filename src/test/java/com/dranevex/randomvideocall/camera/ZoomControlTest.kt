/*
 * Checks ZoomControl's mapping from a zoom ratio to a linear zoom between 0 and 1, and its range
 * check. For a control built with 4 and 1, ratio 2 gives (1/1 − 1/2)/(1/1 − 1/4) = 0.5/0.75 ≈
 * 0.667, not the 1/3 that the ratio itself would give. Equal bounds give 0. A ratio outside the
 * range throws and leaves the previous ratio and linear zoom unchanged.
 */
package com.dranevex.randomvideocall.camera

import app.camera.ZoomControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ZoomControl.setZoomRatio. */
@RunWith(RobolectricTestRunner::class)
class ZoomControlTest {

    @Test
    fun linearZoomIsInterpolatedOnTheReciprocalOfTheRatio() {
        val zoom = ZoomControl(4f, 1f)
        zoom.setZoomRatio(2f)
        assertEquals(2f, zoom.zoomRatio, 0f)
        assertEquals(0.667f, zoom.linearZoom, 0.001f)
        val fixed = ZoomControl(2f, 2f)
        fixed.setZoomRatio(2f)
        assertEquals(0f, fixed.linearZoom, 0f)
    }

    @Test
    fun boundsAreInclusiveAndRatiosOutsideThemThrow() {
        val zoom = ZoomControl(4f, 1f)
        zoom.setZoomRatio(1f)
        assertEquals(0f, zoom.linearZoom, 0f)
        zoom.setZoomRatio(4f)
        assertEquals(1f, zoom.linearZoom, 0f)
        for (outside in floatArrayOf(0.99f, 4.01f)) {
            val error = assertThrows(IllegalArgumentException::class.java) { zoom.setZoomRatio(outside) }
            assertEquals("Requested zoomRatio $outside is not within valid range [1.0 , 4.0]", error.message)
        }
        assertEquals(4f, zoom.zoomRatio, 0f)
        assertEquals(1f, zoom.linearZoom, 0f)
    }
}
