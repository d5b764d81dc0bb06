/*
 * Splash settings: only whether the no-ads purchase is offered.
 */
package pl.weldevo.coreapi.splash

interface ISplashConfig {
    fun isNoAdsAvailable(): Boolean
}
