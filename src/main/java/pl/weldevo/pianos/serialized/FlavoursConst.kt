/*
 * Holds build-specific constants: layout margins, ad unit ids and a more-apps link.
 * Store-dependent vals pick the Google Play or Amazon value from ViewModelFactory.store, which is
 * read once when the object is first initialized, so later changes to the store do not alter them.
 */
package pl.weldevo.pianos.serialized

import pl.weldevo.ViewModelFactory
import pl.weldevo.coreapi.main.Store
import pl.weldevo.pianos.repository.MidiSongData

object FlavoursConst{

     const val TOP_PIANO_BUTTON_TOP_MARGIN = 40
     const val TOP_PIANO_BUTTON_BOTTOM_MARGIN = 60
     const val ONE_ADS_PACKAGE_NAME = "pl.weldevo.pianolessons"

    /**
     * Private, so callers reach these only through the store-selected vals below.
     */
    private const val ADMOB_BANNER_ID   = "YOUR_ADMOB_BANNER_ID"
    private const val ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID"
    private const val ADMOB_REWARD_ID = "YOUR_ADMOB_REWARD_ID"
    private const val ADMOB_NATIVE_AD_ID = "YOUR_ADMOB_NATIVE_AD_ID"
    private const val AMAZON_BANNER_ID   = "YOUR_AMAZON_BANNER_ID"
    private const val AMAZON_INTERSTITIAL_ID = "YOUR_AMAZON_INTERSTITIAL_ID"
    private const val AMAZON_REWARD_ID = "YOUR_AMAZON_REWARD_ID"
    private const val AMAZON_NATIVE_AD_ID = "YOUR_AMAZON_NATIVE_AD_ID"

    // Ad unit ids depend on the store the app was built for
    val BANNER_AD_ID = if(ViewModelFactory.store == Store.GOOGLE_PLAY) ADMOB_BANNER_ID else AMAZON_BANNER_ID
    /**
     * Any store other than GOOGLE_PLAY falls to the Amazon branch.
     */
    val INTERSTITIAL_AD_ID = if(ViewModelFactory.store == Store.GOOGLE_PLAY) ADMOB_INTERSTITIAL_ID else AMAZON_INTERSTITIAL_ID
    val REWARD_AD_ID = if(ViewModelFactory.store == Store.GOOGLE_PLAY) ADMOB_REWARD_ID else AMAZON_REWARD_ID
    val NATIVE_AD_ID = if(ViewModelFactory.store == Store.GOOGLE_PLAY) ADMOB_NATIVE_AD_ID else AMAZON_NATIVE_AD_ID
    /**
     * Yandex ids are the same whatever the store.
     */
    val YANDEX_BANNER_AD_ID = "YOUR_YANDEX_BANNER_AD_ID"
    val YANDEX_INTERSTITIAL_AD_ID = "YOUR_YANDEX_INTERSTITIAL_AD_ID"
    val YANDEX_REWARD_AD_ID = "YOUR_YANDEX_REWARD_AD_ID"

    const val IS_DESIGNED_FOR_FAMILY = false

    private const val MORE_APPS_GMS = "https://play-store.example/store/apps/dev?id=0000000000000000000"
    private const val MORE_APPS_AMAZON = "https://app-market.example/s?i=mobile-apps&rh=p_4%3ADEVELOPER&search-type=ss"

    /**
     * Same store rule as the ad ids: non-Google stores get the Amazon link.
     */
    val MORE_APPS_URL = if(ViewModelFactory.store == Store.GOOGLE_PLAY) MORE_APPS_GMS else MORE_APPS_AMAZON

    /**
     * Returns true for every song; the argument is not inspected.
     */
    fun isThisSongInThisPiano(midiSongData: MidiSongData): Boolean = true
}
