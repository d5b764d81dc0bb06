/*
 * Loads AdMob native ads and keeps up to three of the newest in an in-memory list, which it hands
 * out and renders as list items. Loading starts once onGdprReady is called. An empty cache
 * requests a batch of MAX_ADS_COUNT; otherwise a single ad is requested. Each loaded ad goes
 * through addAd, which drops the oldest ad when the list is full. Load failures and
 * refreshNativeAds both go through checkIfLoad, which reloads at most once per RETRY_MIN_TIME_MS.
 */
package pl.weldevo.pianos

import android.app.Application
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import pl.weldevo.pianos.serialized.FlavoursConst
import timber.log.Timber

class NativeAdmobAdsManager(val application: Application) : INativeAdsManager {
    private val nativeAds = ArrayList<NativeAd>()
    /**
     * Wall-clock time of the last throttled reload; the initial 0 lets the first check pass.
     */
    private var lastLoadTime: Long = 0
    /**
     * Returns the live backing list, not a copy, so callers see later additions and evictions.
     */
    override fun getNativeAds(): MutableList<NativeAd> {
        return nativeAds
    }

    override fun onGdprReady() {
        // Defers loading to a later pass of the current thread's Looper.
        Handler().post { loadNativeAds() }
    }

    override fun isNativeAdLoaded(): Boolean = !nativeAds.isEmpty()

    private fun loadNativeAds() {
        Timber.d("xxx.+()")
        val adLoader = getAdLoader()
        val adRequest = adBuilder
        if (nativeAds.isEmpty()) {
            adLoader.loadAds(adRequest, INativeAdsManager.MAX_ADS_COUNT)
        } else {
            loadNativeAd()
        }
    }

    /**
     * Builds a fresh, empty request on each access.
     */
    private val adBuilder: AdRequest
        get() {
            val builder = AdRequest.Builder().build()
            return builder
        }

    private fun loadNativeAd() {
        Timber.d("xxx.+()")
        getAdLoader().loadAd(adBuilder)
    }

    private fun getAdLoader(): AdLoader {
        return AdLoader
                .Builder(application, FlavoursConst.NATIVE_AD_ID)
                .forNativeAd(NativeAd.OnNativeAdLoadedListener { ad -> addAd(ad) })
                .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build())
                .withAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        Timber.d("xxx.+()")
                        super.onAdLoaded()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Timber.d("xxx.+adError = [$adError]")
                        checkIfLoad()
                    }
                })
                .build()
    }

    private fun addAd(ad: NativeAd) {
        Timber.d("xxx.+ad = [$ad]")
        // Example: with three ads held, the one at index 0 is evicted before the fourth is
        // appended, so the size stays at three.
        if (nativeAds.size >= INativeAdsManager.MAX_ADS_COUNT) {
            nativeAds.removeAt(0)
        }
        nativeAds.add(ad)
    }

    private fun checkIfLoad() {
        val currentTime = System.currentTimeMillis()
        // Example: a call 10000 ms after the last reload does nothing; at 25000 ms or later,
        // lastLoadTime is updated and one ad is requested.
        if (currentTime - lastLoadTime >= INativeAdsManager.RETRY_MIN_TIME_MS) {
            lastLoadTime = currentTime
            loadNativeAd()
        }
    }

    override fun getNativeListItem(inflater: LayoutInflater, parent: ViewGroup, nativeAd: NativeAd): View {
        // Views are registered with the NativeAdView before setNativeAd; the button text is
        // replaced only when the ad supplies a call to action.
        val adLayout: NativeAdView = inflater.inflate(R.layout.layout_native_ad_medium, parent, false) as NativeAdView
        val cta: Button = adLayout.findViewById(R.id.btn_cta)
        adLayout.callToActionView = cta
        val headlineView: TextView = adLayout.findViewById(R.id.tv_headline)
        headlineView.text = nativeAd.headline
        adLayout.headlineView = headlineView
        val contentView: MediaView = adLayout.findViewById(R.id.mv_content)
        adLayout.mediaView = contentView
        adLayout.setNativeAd(nativeAd)
        val callToAction = nativeAd.callToAction
        if (callToAction != null) {
            cta.text = callToAction
        }
        return adLayout
    }

    override fun refreshNativeAds() {
        checkIfLoad()
    }

}
