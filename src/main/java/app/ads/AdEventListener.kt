/*
 * Callbacks an ad show reports to its caller; AdManager.showAd always ends with onAdClosed.
 */
package app.ads

interface AdEventListener {
    fun onAdClosed()
    fun onAdImpression()
}
