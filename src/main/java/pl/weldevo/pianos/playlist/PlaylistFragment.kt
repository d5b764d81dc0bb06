/*
 * Shows the song list screen and switches it between the user's own collection and the cloud list.
 * Each new pair of playlist state and settings builds a fresh controller, which becomes the list's
 * adapter and item click listener. The previous controller is disposed and its observers are
 * removed, so only the latest one receives songs and no-ads updates. The fragment also supplies Rx
 * streams of search text and sort-mode choices, and tells the main view model when the screen is
 * shown or hidden.
 */
package pl.weldevo.pianos.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import javax.inject.Inject
import pl.weldevo.coreapi.ads.OnSplashAd
import pl.weldevo.extensions.safeNavigate
import pl.weldevo.extensions.zipLiveData
import pl.weldevo.pianos.BaseFragment
import pl.weldevo.pianos.MainViewModel
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.menu.SettingsViewModel
import pl.weldevo.pianos.playlist.PlaylistState.CLOUD
import pl.weldevo.pianos.playlist.PlaylistState.USER
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.room.settings.SettingsData
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class PlaylistFragment : Hilt_PlaylistFragment() {

    @Inject
    lateinit var oldRepositoryModule: OldRepositoryModule

    @BindView(R.id.searchEditText)
    lateinit var searchEditText: AppCompatEditText

    @BindView(R.id.playlistTitleTextView)
    lateinit var playlistTitleTextView: TextView

    @BindView(R.id.cloudListTitleTextView)
    lateinit var cloudListTitleTextView: TextView

    @BindView(R.id.playlistListView)
    lateinit var playlistListView: ListView

    @BindView(R.id.sortInfoSpinner)
    lateinit var sortInfoSpinner: Spinner

    @BindView(R.id.songBookTitle)
    lateinit var songBookTitle: TextView

    @BindView(R.id.noAdsButton)
    lateinit var noAdsButton: TextView

    lateinit var unbinder: Unbinder

    /**
     * True while the cloud list is shown. It is set in showPlaylist and read by the title click
     * listeners when they are clicked.
     */
    private var cloudActive = false

    /**
     * Controller of the list now shown, kept so it can be disposed when a new one replaces it or
     * the view is destroyed. It is null before the first list.
     */
    private var shownController: AdsList? = null

    private val mainViewModel: MainViewModel by activityViewModels()

    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * The updates the shown list observes, the same instances each time, so that a new list stops
     * them for the list shown before.
     */
    private val playlistSongs by lazy { mainViewModel.playlistSongs }

    /**
     * Lazy for the same reason as playlistSongs: removeObservers in showPlaylist only affects the
     * instance that was observed before.
     */
    private val noAdsActive by lazy { coreMainVM.noAdsActive.asLiveData() }


    /**
     * Cloud view: empty search, cloud hint and a visible sort spinner. The standard view below
     * differs only in its hint and a hidden spinner.
     */
    private fun showCloudPlaylistView(cloudActive: Boolean) {
        refreshButtonsViews(cloudActive)
        searchEditText.setText("")
        searchEditText.hint = resources.getString(R.string.users_songs)
        sortInfoSpinner.visibility = View.VISIBLE
    }

    private fun showStandardPlaylistView(cloudActive: Boolean) {
        refreshButtonsViews(cloudActive)
        searchEditText.setText("")
        searchEditText.hint = resources.getString(R.string.my_collection)
        sortInfoSpinner.visibility = View.GONE
    }

    /**
     * Styles exactly one of the two titles as selected: the playlist title when cloudActive is
     * false, the cloud title when it is true.
     */
    private fun refreshButtonsViews(cloudActive: Boolean) {
        playlistTitleTextView.setMenuButtonStyle(!cloudActive)
        cloudListTitleTextView.setMenuButtonStyle(cloudActive)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.playlist_fragment, container, false)
        // The binding is kept in unbinder and released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new pair of state and settings rebuilds the list, passed through the interstitial
        // ad's showIfCanBeShowed callback.
        mainViewModel.playlistState.zipLiveData(settingsViewModel.settings).observe(viewLifecycleOwner) { pair ->
            (coreMainVM.interstitialAd as OnSplashAd).showIfCanBeShowed { showPlaylist(pair) }
        }

        songBookTitle.setOnClickListener {
            requireActivity().onBackPressed()
            mainViewModel.onPlaylistHidden()
        }
        // Paired with the onPlaylistHidden calls in onDestroyView, close and the song book title
        // listener.
        mainViewModel.onPlaylistShowed()
        noAdsButton.setOnClickListener { coreMainVM.makeNoAdsPayment(requireActivity()) }
    }

    internal fun showPlaylist(playlistState: Pair<PlaylistState, SettingsData>) {
        Timber.d("playlistState = [$playlistState]")

        cloudActive = playlistState.first == CLOUD

        // Cloud state gets CloudPlaylistController, which also takes the repository; any other
        // state gets PlaylistController. Both use the language code from the settings.
        val playlistController = if (cloudActive) {
            CloudPlaylistController(
                requireActivity().application,
                mainViewModel,
                oldRepositoryModule,
                playlistState.second.languageCode
            )
        } else PlaylistController(requireActivity().application, mainViewModel, playlistState.second.languageCode)

        // The list shown before stops taking its data.
        shownController?.dispose()
        playlistSongs.removeObservers(viewLifecycleOwner)
        noAdsActive.removeObservers(viewLifecycleOwner)
        shownController = playlistController
        playlistListView.adapter = playlistController
        playlistListView.onItemClickListener = playlistController
        // Each title switches state only when the other list is shown, so clicking the active
        // title does nothing.
        playlistTitleTextView.setOnClickListener { if (cloudActive) mainViewModel.showPlaylist(USER) }
        cloudListTitleTextView.setOnClickListener { if (!cloudActive) mainViewModel.showPlaylist(CLOUD) }

        if (cloudActive) showCloudPlaylistView(cloudActive) else showStandardPlaylistView(cloudActive)
        // Starts from the activity's flag; the noAdsActive observer below updates it later.
        playlistController.setNoAdsBought((requireActivity() as PianoActivity).noAdsActive)

        // Songs are copied into a new ArrayList before they reach the controller, which also
        // receives this fragment.
        playlistSongs.observe(viewLifecycleOwner) { playlistController.showPlaylist(
            ArrayList(it),
            this
        ) }

        noAdsActive.observe(viewLifecycleOwner) {
            playlistController.setNoAdsBought(it)
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            noAdsButton.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bound views must not be touched after unbinding, so the list's subscriptions end first.
        shownController?.dispose()
        unbinder.unbind()
        // This also runs after close or the song book title have already called onPlaylistHidden.
        mainViewModel.onPlaylistHidden()
    }

    /**
     * Returns a new stream of search box text changes on each read; as an InitialValueObservable,
     * it emits the current text first.
     */
    val textViewChanges: InitialValueObservable<TextViewTextChangeEvent>
        get() = RxTextView.textChangeEvents(searchEditText)

    /**
     * Fills the spinner with listModeValues and selects listMode before returning its selection
     * stream. The stream's first item is the current selection: doOnNext still clears the search
     * for it, but skip(1) drops it, so subscribers only see later choices. Example: listMode 2
     * clears the search at once and emits nothing; picking 0 later emits 0 and keeps the text.
     */
    fun getModeChanges(listMode: Int): Observable<Int> {
        val items = resources.getStringArray(R.array.listModeValues)
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, items)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        sortInfoSpinner.adapter = adapter
        sortInfoSpinner.setSelection(listMode)

        return RxAdapterView.itemSelections(sortInfoSpinner)
            .doOnNext { refreshSearch(it) }
            .skip(1)
    }

    private fun refreshSearch(position: Int) {
        // Only position 0 keeps the search text.
        if (position != 0) {
            searchEditText.setText("")
        }
    }

    fun setModeTop() {
        // When getModeChanges' stream is subscribed, this selection reaches it as 0, which leaves
        // the search text unchanged.
        if (sortInfoSpinner.selectedItemPosition != 0) {
            sortInfoSpinner.setSelection(0)
        }
    }

    fun scrollToTop() {
        // Moves the selection to the first item, then animates the scroll to it.
        playlistListView.setSelectionAfterHeaderView()
        playlistListView.smoothScrollToPosition(0)
    }

    fun close() {
        // Navigates to the piano screen and marks the playlist hidden.
        safeNavigate(R.id.action_playlistsFragment_to_pianoFragment)
        mainViewModel.onPlaylistHidden()
    }

}
