/*
 * Drives the piano screen. At startup it loads sounds and the playlist, then turns button clicks
 * into calls on the MIDI player, recorder and game controller according to the current piano mode.
 * Every mode change goes through one cached PianoState, lastPianoState, which is updated at once
 * and then posted to observers. The view model registers itself as the listener of the player,
 * game controller and recorder, so their callbacks come back here and are published as LiveData or
 * single events. A language code from the settings flow replaces the context used to resolve
 * strings.
 */
package pl.weldevo.pianos

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.weldevo.coreapi.ads.IRewardedAd
import pl.weldevo.extensions.MutableSingleLiveEvent
import pl.weldevo.extensions.SingleLiveEvent
import pl.weldevo.extensions.filter
import pl.weldevo.extensions.launch
import pl.weldevo.extensions.launchMain
import pl.weldevo.extensions.nonNull
import pl.weldevo.extensions.zipLiveData
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.dialog.DialogsFactory
import pl.weldevo.pianos.game.GameController
import pl.weldevo.pianos.game.GameControllerListener
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.piano.PianoMode
import pl.weldevo.pianos.piano.PianoState
import pl.weldevo.pianos.player.ErrorActions
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.player.PlayState
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.playlist.LocalizedContextWrapper
import pl.weldevo.pianos.playlist.PlaylistState
import pl.weldevo.pianos.recorder.MidiRecorder
import pl.weldevo.pianos.recorder.MidiRecorderListener
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.MidiSongData
import pl.weldevo.pianos.repository.State
import pl.weldevo.pianos.room.settings.SettingsDao
import timber.log.Timber

/**
 * Handles Activity's data
 *
 * init loads sounds and the playlist songs
 */

@HiltViewModel
@Suppress("WeakerAccess")
class MainViewModel @Inject constructor(
    private val application: Application,
    private val soundsManager: SoundsManager,
    private val midiPlayer: MidiPlayer,
    private val recorder: MidiRecorder,
    private val gameController: GameController,
    private val settingsDao: SettingsDao
) : ViewModel(), GameControllerListener, MidiRecorderListener {

    /**
     * Set only by onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    override lateinit var rewardedAd: IRewardedAd

    /**
     * Starts as the plain application and is replaced by a wrapped context once the settings carry
     * a language code, so getString follows the chosen language.
     */
    private var customContext: Context = application

    private val _soundLoadingState = MutableLiveData<State<Unit>>()

    /**
     * Mode logic reads this field, not _pianoState.value: postValue delivers later, so the
     * LiveData value can lag behind the last update.
     */
    private var lastPianoState: PianoState = PianoState()
    private val _pianoState = MutableLiveData(lastPianoState)

    private val _playlistState = MutableLiveData(PlaylistState.USER)

    private val _songLoaded = MutableLiveData<ISongData?>()

    private val _timeElapsed = MutableLiveData(0)

    private val _recordTimeRefreshed = MutableLiveData(0L)

    private val _gameScore = MutableLiveData<GameSongScore?>()

    private val _dialog = MutableLiveData<CustomDialog>()

    private val _activityEvents = MutableSingleLiveEvent<ActivityEvents>()

    val soundsLoadState: LiveData<State<Unit>>
        get() = _soundLoadingState

    val pianoState: LiveData<PianoState>
        get() = _pianoState.nonNull()

    val playlistState: LiveData<PlaylistState>
        get() = _playlistState.nonNull()

    /**
     * The filter keeps only songs whose isValid() is true before pairing them with the language
     * code taken from the settings; the getter builds this chain again on every read.
     */
    val songWithLanguage: LiveData<Pair<ISongData, String>>
        get() = _songLoaded.nonNull().filter { it.isValid() }
            .zipLiveData(
                settingsDao.settingsNonNull().map { it.languageCode }
            )

    val timeElapsed: LiveData<Int>
        get() = _timeElapsed.nonNull()

    val recordTimeRefreshed: LiveData<Long>
        get() = _recordTimeRefreshed.nonNull()

    val gameScore: LiveData<GameSongScore>
        get() = _gameScore.nonNull()

    val dialog: LiveData<CustomDialog>
        get() = _dialog.nonNull()

    private val _playlistSongs = MutableLiveData<List<ISongData>>()
    val playlistSongs: LiveData<List<ISongData>>
        get() = _playlistSongs.nonNull()

    val activityEvents: SingleLiveEvent<ActivityEvents>
        get() = _activityEvents

    /**
     * Listeners are assigned before gameController.load, so callbacks raised while loading already
     * reach this view model.
     */
    init {
        loadSounds()
        midiPlayer.gameControllerListener = this
        gameController.gameControllerListener = this
        recorder.midiRecorderListener = this
        gameController.load {
            launchMain {
                // Only valid playlist files are posted here. Other reload paths post
                // getPlaylistFiles() unfiltered.
                _playlistSongs.postValue(gameController.oldRepositoryModule.getPlaylistFiles().filter { it.isValid() })
                gameController.loadLastMidiFile()
            }
        }
        launchMain {
            settingsDao.settings.collect { settings ->
                settings?.languageCode?.let {
                    // Each new language code rebuilds customContext; settings without a code leave
                    // the previous context in place.
                    customContext = LocalizedContextWrapper.wrap(application, Locale(it))
                    val param = Bundle()
                    param.putString(
                        "notes_txt",
                        if (settings.keyboardSettings.subtitlesState.enabled) "enabled" else "disabled"
                    )
                }
            }
        }
        Timber.d("()")
    }

    /**
     * onCreate runs on the calling thread. Loading and readiness polling run on
     * Dispatchers.Default. The loading state is posted only after loadSounds() returns, and
     * success only once isReady() turns true, checked every 100 ms. If it never does, the loop
     * runs until viewModelScope is cancelled, because delay is cancellable.
     */
    private fun loadSounds() {
        Timber.d("()")
        soundsManager.onCreate(application)
        viewModelScope.launch(Dispatchers.Default) {
            soundsManager.loadSounds()
            _soundLoadingState.postValue(State.loading())
            while (soundsManager.isReady().not()) {
                delay(100)
            }
            _soundLoadingState.postValue(State.success(Unit))
        }
    }

    fun fullScreenClick() {
        _pianoState.postValue(lastPianoState.copy(fullScreenModeActive = true))
    }

    override fun onCleared() {
        viewModelScope.launch(Dispatchers.Default) {
            soundsManager.onDestroy()
        }
        super.onCleared()
    }

    /**
     * Toggles lessons. From LESSONS it tries to go back to PLAY. From PLAY it stops playback
     * first. From RECORD, a switch while recording only stops the recorder and leaves the piano
     * state unchanged; a switch when not recording starts lessons.
     */
    fun onLearnSwitched() {
        Timber.d("()")
        when (lastPianoState.pianoMode) {
            PianoMode.LESSONS -> tryTurnOffLessons()
            PianoMode.PLAY -> {
                onStopPlaying()
                startLessons()
            }
            PianoMode.RECORD -> {
                if (recorder.isRecording) {
                    recorder.stopRecording()
                } else {
                    startLessons()
                }
            }
        }
    }

    /**
     * While a lesson note is sounding, the mode is not switched; the lesson is interrupted through
     * errorAction instead. Otherwise the mode becomes PLAY with playback stopped.
     */
    private fun tryTurnOffLessons() {
        Timber.d("()")
        if (midiPlayer.isMidiNotePlayed) {
            errorAction(ErrorActions.LessonsInterrupted)
        } else {
            updatePianoMode(PlayState.STOPPED, PianoMode.PLAY)
        }
    }

    fun likeClick(data: CloudSongData) {
        gameController.likeSong(data, ::onCurrentSongRefreshed)
    }

    /**
     * LESSONS goes through the note check. PLAY stops playback before recording. RECORD toggles
     * recording on or off depending on the play state.
     */
    fun recordClick() {
        when (lastPianoState.pianoMode) {
            PianoMode.LESSONS -> {
                recordClickInLessonsMode()
            }
            PianoMode.PLAY -> {
                onStopPlaying()
                startRecording()
            }
            PianoMode.RECORD -> {
                when (lastPianoState.playState) {
                    PlayState.RECORDING -> stopRecording()
                    else -> startRecording()
                }
            }
        }
    }

    /**
     * Starting a recording is refused while a lesson note plays, because that counts as an
     * interrupted lesson.
     */
    private fun recordClickInLessonsMode() {
        Timber.d("()")
        if (midiPlayer.isMidiNotePlayed) {
            errorAction(ErrorActions.LessonsInterrupted)
        } else {
            onStopPlaying()
            startRecording()
        }
    }

    /**
     * In RECORD mode, play/pause ends the recording instead of starting playback.
     */
    fun playPauseClick() {
        Timber.d("()")
        when (lastPianoState.pianoMode) {
            PianoMode.LESSONS -> {
                playPauseClickInLessons()
            }
            PianoMode.PLAY -> {
                playClickInPlayMode()
            }
            PianoMode.RECORD -> {
                stopRecording()
            }
        }
    }

    /**
     * Any state other than PLAYING, including STOPPED and PAUSED, starts playback. Only PLAYING
     * pauses.
     */
    private fun playClickInPlayMode() {
        Timber.d("()")
        if (lastPianoState.playState != PlayState.PLAYING) {
            midiPlayer.play()
            updatePianoMode(PlayState.PLAYING)
        } else {
            midiPlayer.pause()
            updatePianoMode(PlayState.PAUSED)
        }
    }

    /**
     * Switches to PLAY and calls playPauseClick again. updatePianoMode writes lastPianoState
     * synchronously, so the second call takes the PLAY branch and does not recurse further. For
     * example, LESSONS/STOPPED becomes PLAY/STOPPED and then PLAY/PLAYING.
     */
    private fun playPauseClickInLessons() {
        Timber.d("()")
        if (midiPlayer.isMidiNotePlayed) {
            errorAction(ErrorActions.LessonsInterrupted)
        } else {
            updatePianoMode(pianoMode = PianoMode.PLAY)
            playPauseClick()
        }
    }

    override fun onFinishedPlaying() {
        Timber.d("()")
        updatePianoMode(PlayState.STOPPED)
    }

    /**
     * The current song is refreshed before the caller's callback runs, so the callback sees the
     * updated song already posted.
     */
    override fun likeSong(cloudSongData: CloudSongData, callback: (ISongData) -> Unit) {
        gameController.likeSong(cloudSongData) {
            Timber.d("()")
            onCurrentSongRefreshed(it)
            callback(it)
        }
    }

    override fun rename(userData: ISongData, newName: String) {
        gameController.rename(userData, newName)
    }

    override fun remove(songPlaylistItem: ISongData) {
        gameController.remove(songPlaylistItem)
    }

    /**
     * The selection is published and saved first. MIDI_SONG_DATA items are cast to MidiSongData
     * and handed to the game controller; any other type passes its notes straight to the player.
     * Every selection then starts lessons.
     */
    override fun onPlaylistItemSelected(item: ISongData) {
        Timber.d("item = [$item]")
        onCurrentSongRefreshed(item)
        gameController.oldRepositoryModule.saveSelectedMidiFile(item)
        if (item.classType == ISongData.ClassType.MIDI_SONG_DATA) {
            gameController.setMidiFile(item as MidiSongData)
        } else {
            midiPlayer.userRecordedNotes = item.getMidiNotes(gameController.oldRepositoryModule)

        }
        startLessons()
    }

    override fun tryShareSong(userSongData: ISongData, callback: (ISongData, CloudSongData) -> Unit) {
        gameController.tryShareSong(userSongData, callback)
    }

    /**
     * The song is marked as added before it is republished, so observers see the new flag. The
     * user playlist is then reloaded.
     */
    override fun addToUserSongs(cloudSongData: CloudSongData) {
        gameController.addToUserSongs(cloudSongData) {
            cloudSongData.isAdded = true

            onCurrentSongRefreshed(cloudSongData)
            _playlistSongs.postValue(gameController.oldRepositoryModule.getPlaylistFiles())
        }
    }

    override fun refreshHotSongs(function: (Throwable?) -> Unit) {
        gameController.oldRepositoryModule.refreshHotSongs { function(it) }
    }

    override fun refreshNewSongs(function: (Throwable?) -> Unit) {
        gameController.oldRepositoryModule.refreshNewSongs { function(it) }
    }

    override fun onRefreshSongsError(throwable: Throwable) {
        // A Snackbar event that is still pending suppresses a second one, so repeated refresh
        // failures show one message.
        if (_activityEvents.value !is ActivityEvents.Snackbar) {
            _activityEvents.postValue(ActivityEvents.Snackbar(R.string.load_songs_internet_error_info))
        }
    }

    /**
     * The RECORD state is posted before the recorder starts, and the recorder is fed the player's
     * stream of user key clicks.
     */
    private fun startRecording() {
        Timber.d("()")
        updatePianoMode(PlayState.RECORDING, PianoMode.RECORD)
        recorder.startRecording(midiPlayer.keyNoteUserClicks)
    }

    /**
     * Returns false when the stop is refused. While recording, the recording is still stopped
     * through RecordingInterrupted. In LESSONS with a note sounding, the lesson is interrupted.
     * Any other case stops the player, resets it and returns true. For example, LESSONS/PAUSED
     * with no note sounding returns true.
     */
    fun stopPlaying(): Boolean {
        Timber.d("()")
        when (lastPianoState.playState) {
            PlayState.RECORDING -> {
                errorAction(ErrorActions.RecordingInterrupted)
                return false
            }
            PlayState.PLAYING -> {
                if (lastPianoState.pianoMode == PianoMode.LESSONS && midiPlayer.isMidiNotePlayed) {
                    errorAction(ErrorActions.LessonsInterrupted)
                    return false
                }
                onStopPlaying()
                reset(PianoMode.PLAY)

            }
            PlayState.PAUSED, PlayState.STOPPED -> {
                if (lastPianoState.pianoMode == PianoMode.LESSONS && midiPlayer.isMidiNotePlayed) {
                    errorAction(ErrorActions.LessonsInterrupted)
                    return false
                }
                onStopPlaying()
                reset(PianoMode.PLAY)
            }
        }
        return true
    }

    /**
     * The STOPPED state is published before the player is told to stop.
     */
    private fun onStopPlaying() {
        Timber.d("()")
        updatePianoMode(PlayState.STOPPED)
        midiPlayer.stopPlaying()
    }

    /**
     * Ending a recording always lands in PLAY/STOPPED, whatever the mode was before.
     */
    private fun stopRecording() {
        Timber.d("()")
        recorder.stopRecording()
        lastPianoState = lastPianoState.copy(
            playState = PlayState.STOPPED,
            pianoMode = PianoMode.PLAY
        )
        _pianoState.postValue(lastPianoState)
    }

    /**
     * Omitted arguments keep the current values. copy keeps every other field of the cached state,
     * and the cache is written before posting, so code that reads lastPianoState right after a
     * call sees the new mode.
     */
    private fun updatePianoMode(
        playState: PlayState = lastPianoState.playState,
        pianoMode: PianoMode = lastPianoState.pianoMode
    ) {
        Timber.d("playState = [$playState], pianoMode = [$pianoMode]")
        val state = lastPianoState.copy(playState = playState, pianoMode = pianoMode)
        lastPianoState = state
        _pianoState.postValue(state)
    }

    /**
     * Only the USER playlist reloads its song list. Other playlist states change just the visible
     * tab.
     */
    override fun showPlaylist(playlistState: PlaylistState) {
        if (playlistState == PlaylistState.USER) {
            _playlistSongs.postValue(gameController.oldRepositoryModule.getPlaylistFiles())
        }
        _playlistState.postValue(playlistState)
    }

    override fun onCurrentSongRefreshed(songData: ISongData) {
        _songLoaded.postValue(songData)
    }

    /**
     * Resolved through customContext, so the text follows the language from the settings, not the
     * device locale.
     */
    override fun getString(stringId: Int): String {
        return customContext.getString(stringId)
    }

    override fun showDialog(dialog: CustomDialog) {
        _dialog.postValue(dialog)
    }

    override fun onPlaylistAdClick() {
        _activityEvents.postValue(ActivityEvents.OpenAdLink)
    }

    override fun reset(pianoMode: PianoMode) {
        midiPlayer.reset()
    }

    override fun showFullAdIfPossible() {
        _activityEvents.postValue(ActivityEvents.ShowFullScreen)
    }

    override fun showSnackbar(text: Int) {
        _activityEvents.postValue(ActivityEvents.Snackbar(text))
    }

    /**
     * A false result from playMidiSound means the sound could not be played, which triggers the
     * audio error dialog.
     */
    override fun playMidiSound(noteNumber: Int) {
        if (soundsManager.playMidiNote(noteNumber).not()) {
            onErrorPlayingSound()
        }
    }

    /**
     * Playback stops before the dialog is shown. Pressing the button launches the sound reset on
     * Dispatchers.Default and posts Restart right away, without waiting for the reset to finish.
     */
    private fun onErrorPlayingSound() {
        midiPlayer.stopPlaying()
        showDialog(
            DialogsFactory.createSingleButtonDialog(
                getString(R.string.audio_service_error_title),
                getString(R.string.cant_start_audio_info),
                getString(R.string.ok_text)
            ) {
                launch {
                    withContext(Dispatchers.Default) {
                        soundsManager.reset(application)
                    }
                }
                _activityEvents.postValue(ActivityEvents.Restart)
            }
        )
    }

    override fun onRefreshedPlayerTime(seconds: Long) {
        // toInt() keeps only the low 32 bits, so second counts beyond the Int range wrap.
        _timeElapsed.postValue(seconds.toInt())
    }

    override fun onGameScoreRefreshed(gameSongScore: GameSongScore) {
        _gameScore.postValue(gameSongScore)
    }

    /**
     * Builds the message from the error count. With 3 wrong clicks it is the congratulation text,
     * a blank line, then "<total errors>: 3" and a newline. With 0 the last line is the no-errors
     * text followed by "!". Only lessons scores are stored and shown with stars. Other scores get
     * a plain dialog that requests a full-screen ad before lessons restart.
     */
    override fun onLessonsFinished(gameSongScore: GameSongScore) {
        Timber.d("gameSongScore = [$gameSongScore]")
        _gameScore.postValue(gameSongScore)
        var message = getString(R.string.congratulation_dialog_text) + "\n\n"
        message += if (gameSongScore.userWrongClicks > 0) {
            getString(R.string.total_errors) + ": " + gameSongScore.userWrongClicks + "\n"
        } else {
            getString(R.string.no_errors_info) + "!"
        }
        if (gameSongScore.isLessonsScore) {
            gameController.oldRepositoryModule.updateGameScore(gameSongScore)
            showDialog(
                DialogsFactory.createWinStarsDialog(
                    getString(R.string.congratulation_dialog_title),
                    message,
                    gameSongScore.starsScore
                ) {
                    startLessons()
                }
            )
        } else {
            showDialog(
                DialogsFactory.createSingleButtonDialog(
                    getString(R.string.congratulation_dialog_title),
                    message,
                    getString(R.string.ok_text)
                ) {
                    showFullAdIfPossible()
                    startLessons()
                }
            )
        }
    }

    /**
     * RecordingInterrupted returns to PLAY/STOPPED. LessonsInterrupted stops and resets the player
     * but keeps the current mode. EmptyNotes opens the classics playlist.
     */
    override fun errorAction(action: ErrorActions) {
        Timber.d("action = [$action]")
        when (action) {
            ErrorActions.RecordingInterrupted -> {
                stopRecording()
            }
            ErrorActions.LessonsInterrupted -> {
                midiPlayer.stopPlaying()
                reset(PianoMode.PLAY)
            }
            ErrorActions.EmptyNotes -> {
                showPlaylist(PlaylistState.CLASSICS)
            }
        }
    }

    override fun onRecordTimeRefreshed(timeElapsedSeconds: Long) {
        _recordTimeRefreshed.postValue(timeElapsedSeconds)
    }

    /**
     * The LESSONS state is posted at once, while the player starts 333 ms later on the main
     * dispatcher. If the view model is cleared during the delay, the coroutine is cancelled and
     * the lesson never starts.
     */
    fun startLessons() {
        Timber.d("()")
        viewModelScope.launch {
            updatePianoMode(PlayState.STOPPED, PianoMode.LESSONS)
            // short pause before the lesson starts
            delay(333)
            midiPlayer.startLessons()
        }
    }

    fun restart() {
        _activityEvents.postValue(ActivityEvents.Restart)
    }

    fun onPlaylistHidden() {
        _activityEvents.postValue(ActivityEvents.ShowBanner)
    }

    fun onPlaylistShowed() {
        _activityEvents.postValue(ActivityEvents.HideBanner)
    }

    fun onCreate(rewardedAd: IRewardedAd) {
        this.rewardedAd = rewardedAd
    }

    /**
     * Restarts lessons when the piano view returns in LESSONS mode, but not while a lesson note is
     * still sounding.
     */
    fun onPianoFragmentVisible() {
        if (lastPianoState.pianoMode == PianoMode.LESSONS && midiPlayer.isMidiNotePlayed.not()) {
            startLessons()
        }
    }

    /**
     * Ignored in LESSONS mode. Elsewhere the Boolean result of stopPlaying is discarded.
     */
    fun stopClick() {
        if (lastPianoState.pianoMode != PianoMode.LESSONS) {
            stopPlaying()
        }
    }
}
