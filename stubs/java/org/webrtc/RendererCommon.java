// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/**
 * WebRTC's ScalingType also has SCALE_ASPECT_FIT and SCALE_ASPECT_BALANCED.
 */
public class RendererCommon {
    /** How a frame is fitted into its part of the view. */
    public enum ScalingType { SCALE_ASPECT_FILL }
}
