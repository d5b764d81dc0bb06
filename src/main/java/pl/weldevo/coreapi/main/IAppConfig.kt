/*
 * Combines the ad and splash settings with the store, donation and flexible-update options for the
 * app.
 */
package pl.weldevo.coreapi.main

import pl.weldevo.coreapi.ads.IAdsConfig
import pl.weldevo.coreapi.splash.ISplashConfig

interface IAppConfig: IAdsConfig, ISplashConfig {
    override fun getInDebugMode(): Boolean

    override fun isNoAdsAvailable(): Boolean

    fun getStore(): Store
    fun getDonateActive(): Boolean
    /**
     * Yandex debug applies only when both the general and the Yandex debug flags are true.
     */
    fun getDebugYandex() = getInDebugMode() && getInYandexDebugMode()
    fun getDaysForFlexibleUpdate(): Int

    companion object {
        const val DEFAULT_DAYS_FOR_FLEXIBLE_UPDATE = 3
    }
}
