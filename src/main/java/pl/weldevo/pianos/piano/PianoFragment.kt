package pl.weldevo.pianos.piano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import pl.weldevo.extensions.safeNavigate
import pl.weldevo.pianos.BaseFragment
import pl.weldevo.pianos.MainViewModel
import pl.weldevo.pianos.R
import pl.weldevo.pianos.databinding.PianoFragmentBinding
import pl.weldevo.pianos.player.PlayState
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.playlist.PlaylistState
import pl.weldevo.pianos.repository.CloudSongData

/**
 * The piano screen: the controls above the mini-piano and the keyboard. Its buttons go to
 * MainViewModel; the song's title, time, score and likes come back from it.
 */
@AndroidEntryPoint(BaseFragment::class)
class PianoFragment : Hilt_PianoFragment() {

    private var _binding: PianoFragmentBinding? = null
    private val binding get() = _binding!!
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The song shown; like and add act on it when it is a cloud song.
     */
    private var song: ISongData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PianoFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            playPauseButton.setOnClickListener { mainViewModel.playPauseClick() }
            stopButton.setOnClickListener { mainViewModel.stopClick() }
            recordButton.setOnClickListener { mainViewModel.recordClick() }
            // The switch shows the mode that comes back in pianoState, not its own toggle.
            learnSwitch.setOnClickListener { mainViewModel.onLearnSwitched() }
            songsButton.setOnClickListener {
                mainViewModel.showPlaylist(PlaylistState.USER)
                safeNavigate(R.id.action_pianoFragment_to_playlistsFragment)
            }
            menuButton.setOnClickListener { safeNavigate(R.id.action_pianoFragment_to_settingsFragment) }
            shopButton.setOnClickListener { coreMainVM.makeNoAdsPayment(requireActivity()) }
            adButton.setOnClickListener { mainViewModel.onPlaylistAdClick() }
            fullScreenButton.setOnClickListener { mainViewModel.fullScreenClick() }
            likeButton.setOnClickListener { (song as? CloudSongData)?.let { mainViewModel.likeClick(it) } }
            addButton.setOnClickListener { (song as? CloudSongData)?.let { mainViewModel.addToUserSongs(it) } }
        }

        mainViewModel.pianoState.observe(viewLifecycleOwner) { showPianoState(it) }
        mainViewModel.songWithLanguage.observe(viewLifecycleOwner) { (song, languageCode) ->
            showSong(song, languageCode)
        }
        mainViewModel.timeElapsed.observe(viewLifecycleOwner) { showTimeElapsed(it.toLong()) }
        mainViewModel.recordTimeRefreshed.observe(viewLifecycleOwner) { showTimeElapsed(it) }
        mainViewModel.gameScore.observe(viewLifecycleOwner) {
            binding.totalCountTextView.text = "${it.userGoodClicks}/${it.midiSongNotesLength}"
        }
        coreMainVM.noAdsActive.asLiveData().observe(viewLifecycleOwner) {
            binding.shopButton.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onPianoFragmentVisible()
    }

    private fun showPianoState(pianoState: PianoState) {
        binding.apply {
            playPauseButton.setImageResource(
                if (pianoState.playState == PlayState.PLAYING) R.drawable.piano_ic_pause else R.drawable.piano_ic_play
            )
            recordButton.setImageResource(
                if (pianoState.playState == PlayState.RECORDING) R.drawable.piano_ic_record_active else R.drawable.piano_ic_record
            )
            learnSwitch.isChecked = pianoState.pianoMode == PianoMode.LESSONS
        }
        if (pianoState.fullScreenModeActive) {
            val window = requireActivity().window
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // The bars come back for a while on a swipe from the edge.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    private fun showSong(song: ISongData, languageCode: String) {
        this.song = song
        binding.apply {
            songTitleTextView.text = song.getFullName(languageCode)
            totalTimeTextView.text = song.getTimeString()
            // Only cloud songs can be liked and added to the user's songs.
            val cloudSong = song as? CloudSongData
            val cloudVisibility = if (cloudSong != null) View.VISIBLE else View.INVISIBLE
            likeButton.visibility = cloudVisibility
            likesCountTextView.visibility = cloudVisibility
            addButton.visibility = cloudVisibility
            if (cloudSong != null) {
                likesCountTextView.text = cloudSong.likesCountString
                likeButton.setImageResource(if (cloudSong.isLiked) R.drawable.ic_liked_32 else R.drawable.ic_like_32)
                addButton.setImageResource(
                    if (cloudSong.isAdded) R.drawable.ic_added_to_songbook_32 else R.drawable.ic_add_to_songbook_32
                )
            }
        }
    }

    /**
     * Like the songs' times: 75 s gives "01:15".
     */
    private fun showTimeElapsed(seconds: Long) {
        binding.timeElapsedTextView.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
