// Stand-in for the AdMob ad network, which can't be had here: no ad ever loads. Interstitial and
// open-app ads call back at once with "not shown", so the app goes on; the rewarded ad is never
// loaded.
package pl.weldevo.gms.ads

import android.app.Activity
import pl.weldevo.coreapi.ads.IAds
import pl.weldevo.coreapi.ads.IAdsConfig
import pl.weldevo.coreapi.ads.IBannerAd
import pl.weldevo.coreapi.ads.IInterstitialAd
import pl.weldevo.coreapi.ads.IOpenAppAd
import pl.weldevo.coreapi.ads.IRewardedAd

class AdMobAds(private val activity: Activity, private val appConfig: IAdsConfig) : IAds {

    private val bannerAd = NoFillAd(appConfig.getBannerAdId())
    override val interstitialAd: IInterstitialAd = NoFillAd(appConfig.getInterstitialAdId())
    override val rewardedAd: IRewardedAd = NoFillAd(appConfig.getRewardedAdId())
    private val openAppAd = NoFillAd(appConfig.getOpenAppAdId())
    private val allAds = listOf(bannerAd, interstitialAd as NoFillAd, rewardedAd as NoFillAd, openAppAd)
    private var personalizedAdsEnabled = true

    override fun enable() = allAds.forEach { it.enabled = true }

    override fun disable() = allAds.forEach { it.enabled = false }

    override fun getBannerAd(): IBannerAd = bannerAd

    override fun getOpenAppAd(): IOpenAppAd = openAppAd

    override fun interstitialAdIsInBackground(isInBackground: Boolean) {}

    override fun enableYandex() {}

    override fun getPersonalizedAdsEnabled(): Boolean = personalizedAdsEnabled

    override fun setPersonalizedAdsEnabled(enabled: Boolean) {
        personalizedAdsEnabled = enabled
    }

    private class NoFillAd(private val adId: String) : IBannerAd, IInterstitialAd, IRewardedAd, IOpenAppAd {
        override var enabled = false
        override val isLoaded = false

        override fun getAdId(): String = adId

        override fun getYandexAdId(): String = ""

        override fun enableYandex() {}

        override fun isLoadedAndValid(): Boolean = false

        override fun showIfCanBeShowed(force: Boolean, onFinished: (Boolean) -> Unit) = onFinished(false)

        override fun showRewardedAd(onResult: (Boolean) -> Unit) = onResult(false)
    }
}
