/*
 * Groups control of every ad format: a global enable and disable, access to banner, interstitial,
 * rewarded and open-app ads, a background flag for interstitials, Yandex switching and the
 * personalized-ads setting.
 */
package pl.weldevo.coreapi.ads

interface IAds {
    fun enable()

    fun disable()

    fun getBannerAd(): IBannerAd

    val interstitialAd: IInterstitialAd

    val rewardedAd: IRewardedAd

    fun getOpenAppAd(): IOpenAppAd

    fun interstitialAdIsInBackground(isInBackground: Boolean)

    fun enableYandex()

    fun getPersonalizedAdsEnabled(): Boolean

    fun setPersonalizedAdsEnabled(enabled: Boolean)

}
