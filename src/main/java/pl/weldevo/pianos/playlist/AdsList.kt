/*
 * Abstract ArrayAdapter base for playlists that places ad rows among song rows. In every block of
 * 16 rows, the row at offset 3 is an ad. getCount adds those rows, getItem maps visible positions
 * back to song indices and returns null for ad rows, and getAdView renders either a placeholder or
 * a native ad. Native ads come from the application-wide manager, which is asked to refresh when
 * the adapter is built.
 */
package pl.weldevo.pianos.playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.disposables.CompositeDisposable
import pl.weldevo.pianos.INativeAdsManager
import pl.weldevo.pianos.R
import pl.weldevo.pianos.SetApplication
import timber.log.Timber

abstract class AdsList(context: Context, resource: Int) : ArrayAdapter<ISongData?>(context, resource), IPlaylistController {
    companion object {
        const val AD_POSITION_COUNTER = 16
        const val AD_POSITION = 3
    }

    private var noAdsBought = false

    /** The list's subscriptions: dispose ends them once the list is no longer shown. */
    protected val disposables = CompositeDisposable()
    private val nativeAdsManager: INativeAdsManager

    init {
        SetApplication.setApplication
        nativeAdsManager = SetApplication.nativeAdsManager
        nativeAdsManager.refreshNativeAds()
    }

    override fun showPlaylist(songs: ArrayList<ISongData>, playlistFragment: PlaylistFragment) {}

    fun dispose() = disposables.dispose()

    private fun getNativeAd(position: Int): NativeAd? {
        if (!nativeAdsManager.isNativeAdLoaded()) {
            return null
        }
        val nativeAds: List<NativeAd> = nativeAdsManager.getNativeAds()
        val size = nativeAds.size
        // Each block of 16 rows takes the next ad in turn, cycling: with 2 ads, position 3 uses
        // ads[0], 19 uses ads[1], and 35 uses ads[0] again.
        val ad_counter = position / AD_POSITION_COUNTER
        return nativeAds[ad_counter % size]
    }

    override fun getItem(position: Int): ISongData? {
        var item: ISongData? = null
        if (!isAdPosition(position) && position < count) {
            // Subtracts the number of ad rows before this position: position 4 gives 4 - 17/16 =
            // 3, and position 20 gives 20 - 33/16 = 18. Positions before the first ad stay
            // unchanged.
            val p = position - (position + AD_POSITION_COUNTER - AD_POSITION) / AD_POSITION_COUNTER
            try {
                item = super.getItem(p)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return item
    }

    override fun getCount(): Int {
        val count = super.getCount()
        // One ad row follows the first 3 songs, then one follows every further 15: 3 songs give 4
        // rows, and 18 songs give 20 rows (ads at 3 and 19). Fewer than 3 songs add no ad row.
        return if (count >= AD_POSITION) count + (count - AD_POSITION) / (AD_POSITION_COUNTER - 1) + 1 else count
    }

    fun isAdPosition(position: Int): Boolean {
        return position % AD_POSITION_COUNTER == AD_POSITION
    }

    fun getAdView(parent: ViewGroup, inflater: LayoutInflater, position: Int): View {
        // With the no-ads flag set, every ad row shows this placeholder layout instead.
        if (noAdsBought) {
            return inflater.inflate(R.layout.playlist_noads_element, parent, false)
        }
        Timber.d("xxx.+nativeAds.size = [" + nativeAdsManager.getNativeAds().size + "]")
        val nativeAd = getNativeAd(position)
        return if (nativeAd != null) {
            nativeAdsManager.getNativeListItem(inflater, parent, nativeAd)
        } else inflater.inflate(R.layout.playlist_ad_element, parent, false)
    }

    fun setNoAdsBought(noAdsBought: Boolean) {
        this.noAdsBought = noAdsBought
    }
}
