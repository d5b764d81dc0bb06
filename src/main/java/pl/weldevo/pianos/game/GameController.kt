/*
 * Coordinates the piano game's song flow by sitting between a MIDI recorder, a MIDI player and a
 * repository module that handles selection, saving, renaming, removal, sharing and liking of
 * songs. All UI work goes through an optional listener: dialogs, snackbars, string lookup and
 * "current song refreshed" notices. With no listener, strings resolve to empty and UI calls are
 * skipped. A finished recording becomes a temporary user file, then a named song saved in Realm,
 * and then it may be offered for sharing. Sharing passes validity checks, an optional rewarded ad
 * and a repository upload, whose result callback receives the cloud copy.
 */
package pl.weldevo.pianos.game

import javax.inject.Inject
import javax.inject.Singleton

import pl.weldevo.pianos.R
import pl.weldevo.pianos.dialog.DialogsFactory
import pl.weldevo.pianos.dialog.EditTextDialog
import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.net.CloudSongBody
import pl.weldevo.pianos.piano.PianoMode
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.recorder.MidiRecorder
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.MidiSongData
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.repository.UserSongData
import pl.weldevo.pianos.repository.Utils
import pl.weldevo.pianos.room.migrate

import timber.log.Timber

@Singleton
class GameController @Inject constructor(
  private val recorder: MidiRecorder,
  private val midiPlayer: MidiPlayer,
  val oldRepositoryModule: OldRepositoryModule
) {
  /**
   * A getter rather than a stored value, so each read calls the repository again; loadLastMidiFile
   * reads it twice.
   */
  private val currentSong: ISongData
    get() = oldRepositoryModule.getLastMidiSongData()

  var gameControllerListener: GameControllerListener? = null
  /**
   * Chooses the share dialog's text and button label, and lets shareSong skip the rewarded ad
   * entirely.
   */
  var isNoAdsBought: Boolean = false

  init {
    // Gives the recorder a reference back to this controller before the repository is initialised.
    recorder.gameController = this
    oldRepositoryModule.init()
  }

  /**
   * A MIDI song goes straight to setMidiFile. Any other type goes through onPlaylistItemSelected,
   * which also saves it back as the selected song.
   */
  fun loadLastMidiFile() {
    if (currentSong.classType == ISongData.ClassType.MIDI_SONG_DATA) {
      setMidiFile(currentSong as MidiSongData)
    } else {
      onPlaylistItemSelected(currentSong)
    }
  }

  fun <T : IMidiNote> onFinishedRecording(midiNotes: List<T>) {
    Timber.d("midiNotes = [$midiNotes]")
    midiPlayer.setUserRecordedNotes(midiNotes)

    // The recording is shown at once as a temporary file, before any name is given. If the dialog
    // is cancelled, that temporary file stays as the displayed song.
    val userFile = Utils.createTmpUserFile(midiNotes, getString(R.string.user_record))
    gameControllerListener?.onCurrentSongRefreshed(userFile)

    // The save callback runs with text the validator below has accepted.
    val customDialog = DialogsFactory.createEditTextDialog(
      getString(R.string.save_dialog_title),
      getString(R.string.save_dialog_text),
      getString(R.string.cancel),
      getString(R.string.save),
      { resultText -> onSavedSong(midiNotes, resultText) },
      getTrackNameValidator(),
      {}
    )
    gameControllerListener?.showDialog(customDialog)
  }

  private fun <T : IMidiNote> onSavedSong(midiNotes: List<T>, resultText: String) {
    // The managed object from the repository's Realm is used for the share check. Only a detached
    // copy from copyFromRealm is handed to the listener.
    val locRealm = oldRepositoryModule.realm
    val userSongData = Utils.createNewUserFile(midiNotes, locRealm, resultText)
    val detachedData = locRealm.copyFromRealm(userSongData)

    gameControllerListener?.onCurrentSongRefreshed(detachedData)

    // The share offer needs a listener to show it. Its callback ignores the result.
    if (isValidToShare(userSongData) && gameControllerListener != null) {
      showShareDialog(detachedData, isNoAdsBought) { _, _ -> }
    }
  }

  private fun getString(stringResId: Int): String {
    // Returns an empty string when no listener is attached, so dialogs built without one have
    // blank texts.
    return gameControllerListener?.getString(stringResId) ?: ""
  }

  private fun getTrackNameValidator(): EditTextDialog.Validator {
    return object : EditTextDialog.Validator {
      override fun isValid(result: String) = isValidTrackName(result)

      /**
       * Names of MAX_TRACK_NAME_LENGTH characters or more get the long-name message. Every other
       * rejected name, empty or not, gets the short-name message.
       */
      override fun getErrorMsg(result: String): String {
        return if (result.length >= MAX_TRACK_NAME_LENGTH) {
          getString(R.string.error_long_track_name)
        } else {
          getString(R.string.error_short_track_name)
        }
      }
    }
  }

  /**
   * Accepts 1 to 254 characters: "a" and a 254-character name pass, while "" and a 255-character
   * name fail.
   */
  private fun isValidTrackName(result: String): Boolean {
    return result.isEmpty().not()
      && result.length < MAX_TRACK_NAME_LENGTH
  }

  private fun onPlaylistItemSelected(songData: ISongData) {
    gameControllerListener?.onCurrentSongRefreshed(songData)
    // The selection is persisted before the player is given the song's notes.
    oldRepositoryModule.saveSelectedMidiFile(songData)

    if (songData.classType == ISongData.ClassType.MIDI_SONG_DATA) {
      setMidiFile(songData as MidiSongData)
    } else {
      // Songs that are not MIDI files supply their notes through the repository and play as
      // user-recorded notes.
      val userNotes = songData.getMidiNotes(oldRepositoryModule)
      midiPlayer.setUserRecordedNotes(userNotes)
    }
  }

  fun setMidiFile(midiSongData: MidiSongData) {
    // The player gets the migrated file for playback and also keeps the original song data.
    midiPlayer.setMidiFile(midiSongData.migrate(oldRepositoryModule))
    midiPlayer.setMidiSongData(midiSongData)
    gameControllerListener?.onCurrentSongRefreshed(midiSongData)
  }

  fun load(onLoaded: () -> Unit = {}) {
    oldRepositoryModule.loadMidiFiles(onLoaded)
  }

  fun remove(songPlaylistItem: ISongData) {
    // An invalid object is ignored silently, with no snackbar.
    if (songPlaylistItem.isValid.not()) {
      return
    }

    if (songPlaylistItem.classType == ISongData.ClassType.CLOUD_SONG_DATA) {
      // Cloud songs are only taken off the user's list, not deleted
      with(oldRepositoryModule.realm) {
        executeTransaction { locRealm ->
          val cloudSongData = songPlaylistItem as CloudSongData
          if (cloudSongData.isValid) {
            cloudSongData.isAdded = false
            cloudSongData.userName = null
          }
        }
      }
      // Reloads the repository's last song so the player and listener follow it after the removal.
      loadLastMidiFile()
    } else {
      oldRepositoryModule.remove(songPlaylistItem)
    }

    // Shown after both the cloud and the local removal paths.
    gameControllerListener?.showSnackbar(R.string.song_removed_info)
  }

  fun rename(songData: ISongData, result: String) {
    if (songData.isValid.not()) {
      return
    }

    if (songData.classType == ISongData.ClassType.CLOUD_SONG_DATA) {
      with(oldRepositoryModule.realm) {
        executeTransaction { _ ->
          (songData as CloudSongData).userName = result
        }
      }
    } else {
      with(oldRepositoryModule.realm) {
        executeTransaction { _ ->
          songData.setTitle(result)
        }
      }
    }

    // Ids are compared because currentSong is a fresh repository object, not the same instance.
    // The listener is refreshed only when the renamed song is the current one.
    if (currentSong.id == songData.id) {
      gameControllerListener?.onCurrentSongRefreshed(songData)
    }
  }

  fun onStop() {
    reset()
  }

  /**
   * Stops recording, then playback, then returns the UI to PLAY mode.
   */
  private fun reset() {
    recorder.onStop()
    midiPlayer.onStop()
    gameControllerListener?.reset(PianoMode.PLAY)
  }

  /**
   * Restores the last saved song before resetting, so the player is not left with an empty
   * recording.
   */
  fun onFinishedRecordingEmptyList() {
    loadLastMidiFile()
    reset()
  }

  /**
   * Checks run in this order: an invalid song gives the not-valid notice; a cloud song or an
   * already shared user song gives the already-shared notice; a song too short to share gives the
   * not-valid notice; anything else opens the share dialog.
   */
  fun tryShareSong(
    userData: ISongData,
    callback: (userSongData: ISongData, cloudUserSongData: CloudSongData) -> Unit
  ) {
    if (userData.isValid.not()) {
      showNotValidSongInfo()
      return
    }

    if (userData.classType == ISongData.ClassType.CLOUD_SONG_DATA) {
      showSongSharedInfo()
      return
    }

    val userSongData = userData as UserSongData
    if (userSongData.isShared) {
      showSongSharedInfo()
      return
    }

    if (isValidToShare(userSongData)) {
      showShareDialog(userSongData, isNoAdsBought, callback)
    } else {
      showNotValidSongInfo()
    }
  }

  /**
   * Picks the message and confirm label from the purchase flag. Both paths lead to the same
   * dialog.
   */
  private fun showShareDialog(
    userSongData: UserSongData,
    isNoAdsBought: Boolean,
    callback: (userSongData: ISongData, cloudUserSongData: CloudSongData) -> Unit
  ) {
    if (isNoAdsBought) {
      showShareDialog(
        userSongData,
        getString(R.string.add_song_to_playlist_info_no_ads),
        getString(R.string.share),
        callback
      )
    } else {
      showShareDialog(
        userSongData,
        getString(R.string.add_song_to_playlist_info),
        getString(R.string.watch_ad_and_share),
        callback
      )
    }
  }

  private fun showNotValidSongInfo() {
    val customDialog = DialogsFactory.createSingleButtonDialog(
      getString(R.string.information),
      getString(R.string.to_short_song_info),
      getString(R.string.ok_text)
    ) {
    }
    gameControllerListener?.showDialog(customDialog)
  }

  /**
   * Both minimums must be met and are inclusive. For example, 12 seconds with 9 notes is rejected,
   * and 10 seconds with 10 notes passes.
   */
  private fun isValidToShare(userSongData: UserSongData): Boolean {
    return (userSongData.lengthSeconds >= MIN_LENGTH_SONG_SECONDS
      && userSongData.midiNotes.size >= MIN_LENGTH_SONG_NOTES)
  }

  private fun showShareDialog(userSongData: UserSongData, title: String, okText: String, callback: (userSongData: ISongData, cloudUserSongData: CloudSongData) -> Unit) {
    val customDialog = DialogsFactory.createStandardDialog(
      getString(R.string.information),
      title,
      getString(R.string.cancel),
      okText,
      { _ -> },
      { _ ->
        shareSong(userSongData, callback)
      }
    )
    gameControllerListener?.showDialog(customDialog)
  }

  private fun showSongSharedInfo() {
    val customDialog = DialogsFactory.createSingleButtonDialog(
      getString(R.string.information),
      getString(R.string.already_shared_song_info),
      getString(R.string.ok_text)
    ) {
    }
    gameControllerListener?.showDialog(customDialog)
  }

  private fun shareSong(
    userSongData: UserSongData,
    callback: (userSongData: ISongData, cloudUserSongData: CloudSongData) -> Unit
  ) {
    // Without an ad object, or when no-ads is bought, sharing goes ahead directly. Otherwise a
    // loaded ad is shown and sharing happens only if it reports success. If the ad is not loaded,
    // only a snackbar appears and nothing is shared.
    val rewardedAd = gameControllerListener?.rewardedAd
    if (rewardedAd != null) {
      if (isNoAdsBought.not()) {
        if (rewardedAd.isLoaded) {
          rewardedAd.showRewardedAd { success ->
            if (success) {
              onRewardShareSuccess(userSongData, callback)
            }
          }
        } else {
          gameControllerListener?.showSnackbar(R.string.no_reward_ad_info)
        }
      } else {
        onRewardShareSuccess(userSongData, callback)
      }
    } else {
      onRewardShareSuccess(userSongData, callback)
    }
  }

  private fun onRewardShareSuccess(
    userSongData: UserSongData,
    callback: (userSongData: ISongData, cloudUserSongData: CloudSongData) -> Unit
  ) {
    val flowable = oldRepositoryModule.shareUserSongData(userSongData)
    // On success the repository records the share and hands the cloud copy to the caller's
    // callback. The success snackbar is shown right after onSongShared is called. Any stream error
    // only shows the connection snackbar.
    flowable.subscribe(
      { cloudSongBody ->
        oldRepositoryModule.onSongShared(cloudSongBody, {
          callback(userSongData, it!!)
        }, userSongData)
        gameControllerListener?.showSnackbar(R.string.song_shared_success_info)
      }, { songShareError ->
        onSongShareError(songShareError)
      })
  }

  private fun onSongShareError(error: Throwable) {
    Timber.e("GameController.onSongShareError() called with: error = [$error]")
    gameControllerListener?.showSnackbar(R.string.song_share_error_check_internet_connection_info)
  }

  fun addToUserSongs(cloudSongData: CloudSongData, consumer: (() -> Unit)?) {
    addSong(cloudSongData, consumer)
  }

  private fun addSong(cloudSongData: CloudSongData, consumer: (() -> Unit)?) {
    // A song already on the list only triggers a snackbar, and the consumer is not called.
    if (cloudSongData.isAdded) {
      gameControllerListener?.showSnackbar(R.string.song_is_already_on_list_info)
    } else {
      oldRepositoryModule.addSongToUserList(cloudSongData)
      gameControllerListener?.showSnackbar(R.string.song_added_to_list_info)
      // Exceptions from the caller's consumer are caught and printed, so the song stays added and
      // the snackbar already shown.
      try {
        consumer?.invoke()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  fun likeSong(cloudSongData: CloudSongData, callback: (userSongData: ISongData) -> Unit) {
    // An already liked song only triggers a snackbar, with no repository call.
    if (cloudSongData.isLiked) {
      gameControllerListener?.showSnackbar(R.string.sound_is_already_liked_info)
    } else {
      val flowable = oldRepositoryModule.likeSong(cloudSongData)
      flowable.subscribe({ songBody ->
        onLikeSuccess(callback, songBody)
      }, { error ->
        onLikeSongError(error)
      })
    }
  }

  @Throws(Exception::class)
  private fun onLikeSuccess(callback: (userSongData: ISongData) -> Unit, songBody: CloudSongBody) {
    // Marks the song liked through the repository, which passes the song to the callback, then
    // refreshes it and confirms with a snackbar.
    oldRepositoryModule.setLiked(songBody, callback)
    oldRepositoryModule.refreshSongIfNeeded(songBody)
    gameControllerListener?.showSnackbar(R.string.like_success_info)
  }

  private fun onLikeSongError(error: Throwable) {
    Timber.e("GameController.onLikeSongError() called with: error = [$error]")
    gameControllerListener?.showSnackbar(R.string.like_song_check_internet_connection_info)
  }

  fun onRefreshSongsError(error: Throwable) {
    Timber.e("GameController.onRefreshSongsError() called with: error = [$error]")
    gameControllerListener?.showSnackbar(R.string.load_songs_internet_error_info)
  }

  companion object {
    /**
     * Exclusive upper bound: names must be shorter than 255 characters.
     */
    private const val MAX_TRACK_NAME_LENGTH = 255
    /**
     * Both share minimums are inclusive, in seconds and in note count.
     */
    private const val MIN_LENGTH_SONG_SECONDS = 10
    private const val MIN_LENGTH_SONG_NOTES = 10
  }
}
