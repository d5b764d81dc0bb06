/*
 * Supplies ad unit ids, test devices and debug flags on top of the Yandex settings, and holds
 * shared ad constants.
 */
package pl.weldevo.coreapi.ads

interface IAdsConfig: YandexAdsConfig {

    fun getShowAnyAdOnSplash(): Boolean
    fun getOpenAppAdId(): String
    fun getBannerLayoutIdName(): String
    fun getBannerAdId(): String
    fun getInterstitialAdId(): String
    fun getRewardedAdId(): String
    fun getTestDevices(): List<String>
    fun getInDebugMode(): Boolean
    fun getInYandexDebugMode(): Boolean

    companion object {
        /**
         * A gap of 60 seconds between interstitial ads.
         */
        const val DEFAULT_DELAY_BETWEEN_INTERSTITIAL_ADS_MS = 60_000L
        const val REWARD_AD_MAX_RETRY_COUNT = 2
    }
}
