/*
 * Process-wide singleton holding the ad config and two ad switches, both null until assigned.
 */
package app.ads

object AdConfigStore {
    val config = AdConfig()
    /** Whether the video room list gets native ad slots. */
    var roomAd: Boolean? = null
    var openAdOnClick: Boolean? = null
}
