/*
 * Runs the cloud song list on the playlist screen as an adapter. Rows are built from stored
 * CloudSongData, and AdsList supplies the ad rows. Two streams from PlaylistFragment drive it:
 * debounced search text and throttled mode changes. Each picks which repository query fills the
 * list through replaceAll. In top mode, building rows near the end of the loaded data asks the
 * server for the next page, with lastRefreshedPage and totalPages keeping a page from being
 * requested twice or past the last one. showPlaylist must run first, because several handlers
 * dereference fragment with !!.
 */
package pl.weldevo.pianos.playlist

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.RealmResults
import java.util.Locale
import java.util.concurrent.TimeUnit
import pl.weldevo.pianos.R
import pl.weldevo.pianos.game.GameControllerListener
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.utils.AndroidUtils
import timber.log.Timber

/**
 * languageCode is read each time a row is built, so a change applies only to rows built
 * afterwards.
 */
class CloudPlaylistController(
    private val application: Application,
    private val gameController: GameControllerListener,
    private val oldRepositoryModule: OldRepositoryModule,
    var languageCode: String = "en"
) :
    AdsList(application, 0) {

    /**
     * Set by showPlaylist; onItemClick, onModeChanged and onSearchTextChanged throw if they run
     * while it is still null.
     */
    private var fragment: PlaylistFragment? = null
    /**
     * Kept apart from songsDisposable so that a repeated showPlaylist can end the earlier search
     * subscription before subscribing again.
     */
    private var textChangesDisposable: Disposable? = null

    /** The stored songs that fill the list; a new one (mode or search) ends the one before. */
    private var songsDisposable: Disposable? = null
        set(value) {
            // On the first assignment the old value is null, so nothing is removed.
            field?.let { disposables.remove(it) }
            field = value
            value?.let { disposables.add(it) }
        }
    /**
     * Highest server page requested since the last reset; 0 means no page has been requested yet.
     */
    private var lastRefreshedPage = 0
    /**
     * Starts unbounded, so any page passes the upper check until a response reports the real page
     * count.
     */
    private var totalPages = Integer.MAX_VALUE
    /**
     * Null or empty both count as "no search" in refreshListModeSongs, but refreshSongs sends no
     * request at all when this is null.
     */
    private var searchText: CharSequence? = ""

    @ListMode
    private var listMode = MODE_TOP


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        with(PlaylistController) { clearFocus() }
        val locale = Locale(languageCode)
        // Rows are inflated from a context wrapped with the Locale built from languageCode.
        val layoutInflater = LayoutInflater.from(LocalizedContextWrapper.wrap(context, locale))
        val cloudSongData = getItem(position)

        // Ad positions and positions without an item both fall through to an ad row.
        return if (!isAdPosition(position) && cloudSongData != null) {
            // Building any real row in top mode may start loading the next page.
            checkIfRefreshSongs(position)
            Timber.d(cloudSongData.toString())
            getView(parent, layoutInflater, cloudSongData as CloudSongData, convertView)
        } else
            getAdView(parent, layoutInflater, position)
    }

    private fun checkIfRefreshSongs(position: Int) {
        if (listMode == MODE_TOP) {
            // Integer division: position 24 gives (25+24)/50+1 = 1 and position 25 gives 50/50+1 =
            // 2, so page 2 is requested once the row 25 places before the end of page 1 is built.
            val page = SONGS_BUFFER_COUNT.plus(position).div(SONGS_PER_PAGE).plus(1)
            refreshSongsIfNeeded(page, searchText)
        }
    }

    private fun getView(
        parent: ViewGroup, layoutInflater: LayoutInflater,
        cloudSongData: CloudSongData, convertView: View?
    ): View {
        // Only views tagged as cloud rows are reused; ad rows and untagged views get a fresh
        // inflation. When inflateNew is false, convertView is known to be non-null, so the !!
        // below holds.
        val inflateNew = convertView == null || convertView.tag == null || convertView.tag != PLAYLIST_CLOUD_ELEMENT
        val view: View
        view = if (inflateNew) {
            val layoutResId = R.layout.playlist_cloud_element
            val viewElement = layoutInflater.inflate(layoutResId, parent, false)
            viewElement.tag = PLAYLIST_CLOUD_ELEMENT
            viewElement

        } else convertView!!

        val playlistTextView = view.findViewById<TextView>(R.id.playlistTextView)
        val timeTextView = view.findViewById<TextView>(R.id.timeTextView)
        val likesCountTextView = view.findViewById<TextView>(R.id.likesCountTextView)
        val likeSongButton = view.findViewById<ImageView>(R.id.likeSongButton)
        val addSongButton = view.findViewById<ImageView>(R.id.addSongButton)
        playlistTextView.text = cloudSongData.cloudName
        timeTextView.text = cloudSongData.timeString
        // Listeners are set again on every bind so that a recycled view acts on its current item,
        // not on the one it showed before.
        likesCountTextView.setOnClickListener { likeClick(cloudSongData) }
        likesCountTextView.text = cloudSongData.likesCountString
        likeSongButton.setOnClickListener { likeClick(cloudSongData) }
        // Both branches set an icon so that a recycled view never keeps the previous item's liked
        // or added state.
        if (cloudSongData.isLiked) {
            likeSongButton.setImageResource(R.drawable.ic_liked_32)
        } else {
            likeSongButton.setImageResource(R.drawable.ic_like_32)
        }

        if (cloudSongData.isAdded)
            addSongButton.setImageResource(R.drawable.ic_added_to_songbook_32)
        else
            addSongButton.setImageResource(R.drawable.ic_add_to_songbook_32)

        addSongButton.setOnClickListener { addClick(cloudSongData) }
        return view
    }

    private fun addClick(cloudSongData: CloudSongData) {
        gameController.playMidiSound(SoundsManager.SOUND_CLICK2)
        gameController.addToUserSongs(cloudSongData)
    }

    private fun likeClick(cloudSongData: CloudSongData) {
        Timber.d(cloudSongData.toString())
        gameController.playMidiSound(SoundsManager.SOUND_CLICK4)
        gameController.likeSong(cloudSongData) {}
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View, position: Int, id: Long
    ) {
        gameController.playMidiSound(SoundsManager.SOUND_CLICK3)
        if (isAdPosition(position)) {
            // Ad rows open the ad handler and never close the fragment.
            gameController.onPlaylistAdClick()
        } else {
            val cloudSongData = getItem(position)
            cloudSongData?.let {
                gameController.onPlaylistItemSelected(it)
                // The list closes only after a real item is selected.
                fragment!!.close()
            }
        }
    }

    fun showPlaylist(playlistFragment: PlaylistFragment) {
        fragment = playlistFragment
        // The old rows are cleared before the new subscriptions start feeding the list.
        clear()
        // The text stream emits the current text on subscription. After the debounce,
        // onSearchTextChanged therefore loads top mode with page 1, which is why top mode needs no
        // explicit refresh below.
        textChanges(playlistFragment.textViewChanges)
        modeChanges(playlistFragment.getModeChanges(listMode))
        if (listMode != MODE_TOP) {
            refreshListModeSongs()
        }
    }

    /**
     * The passed songs are ignored; this list always fills itself from the repository.
     */
    override fun showPlaylist(
        songs: java.util.ArrayList<ISongData>,
        playlistFragment: PlaylistFragment
    ) {
        showPlaylist(playlistFragment)
    }

    private fun modeChanges(observable: Observable<Int>) {
        // throttleLast delivers only the latest mode chosen within each 300 ms window.
        val subscribe = observable
            .throttleLast(THROTTLE_DURATION.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onModeChanged(it) },
                AndroidUtils.logError("CloudPlaylistController.textChanges: ")
            )
        disposables.add(subscribe)
    }

    private fun onModeChanged(@ListMode modeId: Int) {
        listMode = modeId
        // Scrolling to the top first keeps getView from asking for a deep page of the new list.
        fragment!!.scrollToTop()
        refreshListModeSongs()

    }

    private fun refreshListModeSongs() {
        when (listMode) {
            MODE_TOP -> {
                // The elvis operator binds before ==, so null text counts as length 0. An active
                // search in top mode keeps its results instead of reloading the full list.
                if (searchText?.length ?: 0 == 0) {
                    showSongs("")
                }
            }

            MODE_HOT -> {
                // The server refresh and the stored-data subscription run side by side; only a
                // non-null error resets paging.
                gameController.refreshHotSongs { it?.let(this::onRefreshSongsError) }
                showHotSongs()

            }
            MODE_NEW -> {
                gameController.refreshNewSongs { it?.let(this::onRefreshSongsError) }
                showNewSongs()
            }
        }
    }

    private fun showHotSongs() {
        // Assigning through the songsDisposable setter ends whichever list query was feeding the
        // adapter before.
        songsDisposable = oldRepositoryModule
            .hotSongs
            .subscribe(
                { this.replaceAll(it) },
                AndroidUtils.logError("CloudPlaylistController.showHotSongs: "))
    }

    private fun showNewSongs() {
        songsDisposable = oldRepositoryModule
            .newSongs
            .subscribe(
                { this.replaceAll(it) },
                AndroidUtils.logError("CloudPlaylistController.showNewSongs: "))
    }

    private fun refreshSongsIfNeeded(page: Int, searchText: CharSequence?) {
        // Example: with lastRefreshedPage = 2, page 2 returns early because 3 > 2, while page 3 or
        // a jump to page 5 passes, provided it does not exceed totalPages.
        if (page > totalPages || lastRefreshedPage + 1 > page) {
            return
        }
        // The page is recorded before the request is sent; a failed request undoes this through
        // onRefreshSongsError.
        lastRefreshedPage = page
        refreshSongs(page, searchText)
    }

    private fun showSongs(searchText: CharSequence) {
        songsDisposable = if (searchText.isEmpty()) {
            showAllSongs()
        } else
            searchSongs(searchText)
    }

    private fun searchSongs(searchText: CharSequence): Disposable {
        return oldRepositoryModule
            .searchSongs(searchText)
            .subscribe(
                { this.replaceAll(it) },
                AndroidUtils.logError("CloudPlaylistController.searchSongs: "))
    }

    private fun showAllSongs(): Disposable {
        return oldRepositoryModule
            .getSongs()
            .subscribe(
                { this.replaceAll(it) },
                AndroidUtils.logError("CloudPlaylistController.showAllSongs: "))
    }

    private fun refreshSongs(cloudPage: Int, searchText: CharSequence?) {
        searchText?.let {
            // Empty text pages through all songs; any other text pages through the search results
            // for that text.
            val subscribeAllSongs = if (it.isEmpty())
                refreshAllSongs(cloudPage) else refreshSearchSongs(cloudPage, it)
            disposables.add(subscribeAllSongs)
        }
    }

    private fun refreshSearchSongs(cloudPage: Int, searchText: CharSequence): Disposable {
        return oldRepositoryModule
            .refreshSongs(searchText, cloudPage) { this.onRefreshSongsError(it) }
            .first(totalPages)
            .subscribe(
                { totalPages = it },
                AndroidUtils.logError("CloudPlaylistController.refreshSearchSongs: ")
            )
    }

    private fun onRefreshSongsError(throwable: Throwable) {
        gameController.onRefreshSongsError(throwable)
        // Resetting both counters lets the next row build request page 1 again.
        lastRefreshedPage = 0
        totalPages = Integer.MAX_VALUE
    }

    private fun refreshAllSongs(cloudPage: Int): Disposable {
        return oldRepositoryModule
            .refreshSongs(cloudPage) { this.onRefreshSongsError(it) }
            .first(totalPages)
            .subscribe(
                { totalPages = it },
                { this.onRefreshSongsError(it) })
    }

    private fun replaceAll(cloudSongData: RealmResults<CloudSongData>) {
        clear()
        addAll(cloudSongData)
    }

    private fun textChanges(observable: InitialValueObservable<TextViewTextChangeEvent>) {
        if (textChangesDisposable != null) {
            // Ends the subscription from an earlier showPlaylist so that text events are not
            // handled twice.
            textChangesDisposable!!.dispose()
        }
        textChangesDisposable = observable
            .debounce(IPlaylistController.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map<CharSequence>({ it.text() })
            .subscribe(
                { this.onSearchTextChanged(it) },
                AndroidUtils.logError("CloudPlaylistController.textChanges: "))
        disposables.add(textChangesDisposable!!)
    }

    private fun onSearchTextChanged(searchText: CharSequence) {
        this.searchText = searchText

        // Empty text in hot or new mode only stores the text; the current list stays as it is.
        if (searchText.isEmpty() && listMode == MODE_TOP) {
            clear()
            // Resetting both counters lets page 1 pass the guard in refreshSongsIfNeeded.
            lastRefreshedPage = 0
            totalPages = Integer.MAX_VALUE
            refreshSongsIfNeeded(1, searchText)
            showSongs(searchText)
        } else if (searchText.length >= 2) {
            clear()
            lastRefreshedPage = 0
            totalPages = Integer.MAX_VALUE
            refreshSongsIfNeeded(1, searchText)
            showSongs(searchText)

            // Searches run only in top mode, so the fragment's mode control is switched to match.
            if (listMode != MODE_TOP) {
                fragment!!.setModeTop()
                listMode = MODE_TOP
            }
        }
    }

    companion object {
        const val MODE_TOP = 0
        const val MODE_HOT = 1
        const val MODE_NEW = 2
        const val SONGS_PER_PAGE = 50
        /**
         * How many rows before the end of a page the next page is requested.
         */
        private const val SONGS_BUFFER_COUNT = 25
        private const val THROTTLE_DURATION = 300
        private const val PLAYLIST_CLOUD_ELEMENT = "playlist_cloud_element"
    }


    /**
     * Source retention means the annotation only feeds lint checks on the mode values and is
     * absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(MODE_TOP, MODE_HOT, MODE_NEW)
    annotation class ListMode
}
