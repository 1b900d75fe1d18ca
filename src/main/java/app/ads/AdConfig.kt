/*
 * Plain mutable holder for ad settings plus a nested AdIds for each network's unit ids. Every
 * value is nullable, so "not set" is kept apart from false or zero. Readers such as AdManager
 * compare with == true, so null counts as off. AdConfigStore.config is the instance AdManager
 * reads.
 */
package app.ads

/**
 * The ad config document, as SplashConfigListener reads it. Every field may be missing.
 */
class AdConfig {
    var splashTime: Long? = null
    var isAdEnabled: Boolean? = null
    var isRewardEnabled: Boolean? = null
    var intAdInterval: Long? = null
    var backPressInterval: Long? = null
    var appOpenPriority: Long? = null
    var isAppOpenBackFill: Boolean? = null
    var bannerPriority: Long? = null
    var isBannerBackFill: Boolean? = null
    var intPriority: Long? = null
    var isIntBackFill: Boolean? = null
    var nativePriority: Long? = null
    var isNativeBackFill: Boolean? = null
    var rewardPriority: Long? = null
    var isRewardBackFill: Boolean? = null
    var isBackPressEnabled: Boolean? = null
    var backPressPriority: Long? = null
    var backPressType: String? = null
    var isBackPressFill: Boolean? = null
    var isAppOpenOnInt: Boolean? = null
    /**
     * Defaults to an empty list rather than null, so the list can be iterated without a check.
     */
    var adNetworks: List<AdIds> = emptyList()
    var qLink: String? = null
    var qEnabled: Boolean? = null

    class AdIds {
        var appOpenId: String? = null
        var bannerId: String? = null
        var intId: String? = null
        var nativeId: String? = null
        var smallNativeId: String? = null
        var rewardedIntAd: String? = null
    }
}
