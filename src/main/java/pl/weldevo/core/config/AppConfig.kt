/*
 * Answers the shared layer's configuration questions with fixed values: ad ids come from
 * FlavoursConst, debug mode follows the build's DEBUG flag, and only the store varies, taken from
 * the constructor.
 */
package pl.weldevo.core.config

import pl.weldevo.coreapi.main.IAppConfig
import pl.weldevo.coreapi.main.Store
import pl.weldevo.guitarstuner.FlavoursConst
import pl.weldevo.pianos.BuildConfig

/**
 * This app's configuration of the shared layer: AdMob ids of FlavoursConst, no open-app ad.
 */
class AppConfig(private val store: Store) : IAppConfig {
    override fun getShowAnyAdOnSplash(): Boolean = true
    override fun getOpenAppAdId(): String = ""
    /**
     * The banner's container is given as an id name, not as a resource id.
     */
    override fun getBannerLayoutIdName(): String = "adFrame"
    override fun getBannerAdId(): String = FlavoursConst.BANNER_AD_ID
    override fun getInterstitialAdId(): String = FlavoursConst.INTERSTITIAL_AD_ID
    override fun getRewardedAdId(): String = FlavoursConst.REWARDED_AD_ID
    override fun getTestDevices(): List<String> = emptyList()
    override fun getInDebugMode(): Boolean = BuildConfig.DEBUG
    override fun getInYandexDebugMode(): Boolean = false
    override fun isNoAdsAvailable(): Boolean = true
    /**
     * ViewModelFactory passes Store.GOOGLE_PLAY here.
     */
    override fun getStore(): Store = store
    override fun getDonateActive(): Boolean = false
    override fun getDaysForFlexibleUpdate(): Int = IAppConfig.DEFAULT_DAYS_FOR_FLEXIBLE_UPDATE
}
