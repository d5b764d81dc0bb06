/*
 * Declares the callbacks a game controller uses to reach its host: reporting score, time and song
 * changes, playing sounds, showing ads, dialogs, snackbars and the playlist, and running song
 * operations such as refresh, like, share, rename and remove. Asynchronous operations hand their
 * results back through lambda parameters rather than return values.
 */
package pl.weldevo.pianos.game

import pl.weldevo.coreapi.ads.IRewardedAd
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.piano.PianoMode
import pl.weldevo.pianos.player.ErrorActions
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.playlist.PlaylistState
import pl.weldevo.pianos.repository.CloudSongData

interface GameControllerListener {

    val rewardedAd: IRewardedAd

    fun onGameScoreRefreshed(gameSongScore: GameSongScore)
    fun onRefreshedPlayerTime(seconds: Long)
    fun playMidiSound(noteNumber: Int)
    fun showFullAdIfPossible()
    fun onRefreshSongsError(throwable: Throwable)
    fun onLessonsFinished(gameSongScore: GameSongScore)
    fun onCurrentSongRefreshed(songData: ISongData)
    fun refreshNewSongs(function: (Throwable?) -> Unit)
    fun refreshHotSongs(function: (Throwable?) -> Unit)
    fun likeSong(cloudSongData: CloudSongData, callback: (ISongData) -> Unit)
    fun remove(songPlaylistItem: ISongData)
    fun rename(userData: ISongData, newName: String)
    fun tryShareSong(userSongData: ISongData, callback: (ISongData, CloudSongData) -> Unit)
    fun addToUserSongs(cloudSongData: CloudSongData)

    /**
     * Calling reset() without an argument resets into PianoMode.LESSONS; implementations inherit
     * this default and cannot redeclare it.
     */
    fun reset(pianoMode: PianoMode = PianoMode.LESSONS)
    fun getString(stringId: Int): String
    fun errorAction(action: ErrorActions)
    fun showDialog(customDialog: CustomDialog)
    fun onPlaylistItemSelected(item: ISongData)
    fun onPlaylistAdClick()
    fun showPlaylist(playlistState: PlaylistState)
    fun showSnackbar(text: Int)
    fun onFinishedPlaying()
}
