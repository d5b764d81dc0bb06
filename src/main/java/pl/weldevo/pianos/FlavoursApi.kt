/*
 * Factory that creates a new NativeAdmobAdsManager on every call.
 */
package pl.weldevo.pianos

import android.app.Application

object FlavoursApi {
    fun getNativeAds(application: Application): NativeAdmobAdsManager {
        return NativeAdmobAdsManager(application)
    }
}
