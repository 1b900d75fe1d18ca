/*
 * Keeps a camera zoom ratio within fixed bounds and derives from it a linear zoom value between 0
 * and 1.
 */
package app.camera;

import core.ZoomInfo;

public class ZoomControl implements ZoomInfo {
    public float linearZoom;
    public final float maxZoom;
    public final float minZoom;
    public float zoomRatio;

    public ZoomControl(float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    /**
     * Both bounds are inclusive; a ratio outside them throws and leaves both zoom fields
     * unchanged.
     */
    public void setZoomRatio(float zoomRatio) throws IllegalArgumentException {
        if (!(zoomRatio > maxZoom) && !(zoomRatio < minZoom)) {
            this.zoomRatio = zoomRatio;

            // Linear zoom is interpolated on the reciprocal of the ratio.
            float ratio = 0;
            if (minZoom != maxZoom) {
                if (zoomRatio == maxZoom) {
                    ratio = 1;
                } else if (zoomRatio == minZoom) {
                    ratio = 0f;
                } else {
                    float oRatio = 1 / minZoom;
                    // With minZoom 1, maxZoom 4 and ratio 2: (0.5 − 1) / (0.25 − 1) ≈ 0.667. When
                    // the bounds are equal, linearZoom stays 0.
                    ratio = ((1 / zoomRatio) - oRatio) / ((1 / maxZoom) - oRatio);
                }
            }

            linearZoom = ratio;
        } else {
            throw new IllegalArgumentException("Requested zoomRatio " + zoomRatio + " is not within valid range [" + minZoom + " , " + maxZoom + "]");
        }
    }
}
