/*
 * Contract for loading, refreshing and rendering native ads as list items.
 */
package pl.weldevo.pianos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd

interface INativeAdsManager {
    fun getNativeAds(): List<NativeAd>
    fun isNativeAdLoaded(): Boolean
    fun onGdprReady()
    fun refreshNativeAds()
    fun getNativeListItem(inflater: LayoutInflater, parent: ViewGroup, nativeAd: NativeAd): View
    companion object {
        /**
         * Minimum gap in milliseconds (25 seconds) between throttled reloads.
         */
        const val RETRY_MIN_TIME_MS = 25000
        /**
         * Upper bound on cached ads and on the initial batch request.
         */
        const val MAX_ADS_COUNT = 3
    }
}
