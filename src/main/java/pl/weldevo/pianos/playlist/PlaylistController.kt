/*
 * Fills a playlist list with song rows and ad rows, sends each row action (like, rename, share,
 * delete) to `gameController`, and keeps both the full song list and the adapter's shown contents
 * up to date. `showPlaylist` must run first: it sets `fragment`, which `onItemClick` reads, loads
 * the songs and subscribes to the fragment's search text. Each debounced search text filters
 * `songs` into the adapter contents. Rows are reused only when the tag of `convertView` names the
 * same layout kind, so a row of another kind is inflated again.
 */
package pl.weldevo.pianos.playlist

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import pl.weldevo.pianos.R
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.dialog.DialogsFactory
import pl.weldevo.pianos.dialog.EditTextDialog
import pl.weldevo.pianos.game.GameControllerListener
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.MidiSongData
import pl.weldevo.pianos.utils.AndroidUtils

/**
 * Adapter for playlist rows that also serves ad rows at the positions `isAdPosition` reports.
 * `songs` keeps the full unfiltered list, while the adapter's own contents hold only what the
 * current search shows.
 */
class PlaylistController(application: Application, private val gameController: GameControllerListener, var languageCode: String = "en") : AdsList(application, 0) {
    private val application: Application = application
    /**
     * Full list that searches filter. `showPlaylist` stores the caller's list itself, not a copy,
     * so the removals and inserts made here also change that caller's list.
     */
    private var songs = ArrayList<ISongData>()
    /**
     * Set only in `showPlaylist`; an item click before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var fragment: PlaylistFragment
    /**
     * Current search subscription, kept so the next `showPlaylist` can take it out of
     * `disposables` before it subscribes again.
     */
    private var textChangesDisposable: Disposable? = null

    companion object {
        private val STAR_ON = R.drawable.ic_star_filled_32

        private val STAR_OFF = R.drawable.ic_star_border_32

        /**
         * Tags are stored on inflated rows to record which layout a recycled `convertView` came
         * from.
         */
        private const val PLAYLIST_MIDI_ELEMENT = "playlist_midi_element"

        private const val PLAYLIST_USER_ELEMENT_LIKES = "playlist_user_element_likes"

        private const val PLAYLIST_USER_ELEMENT_SHARE = "playlist_user_element_share"
        /**
         * Names must be shorter than this. A name of exactly 255 characters is already rejected.
         */
        private const val MAX_TRACK_NAME_LENGTH = 255

        /**
         * Clears focus from the activity's focused view only when `context` is an `Activity`; any
         * other context does nothing.
         */
        fun AdsList.clearFocus() {
            val activity: Activity? = when (context) {
                is Activity -> context as Activity
                else -> null
            }
            activity?.let {
                val view = activity.currentFocus
                view?.let {
                    view.clearFocus()
                }
            }
        }
    }

    /**
     * The branches are checked in this order: an ad position or null item gives an ad view, an
     * invalid item gives the empty layout, and a MIDI item gives a star row. Anything else gives a
     * user row. Only the last two get their name and time filled in.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        clearFocus()
        // Rows inflate through a context wrapped with `Locale(languageCode)` rather than the plain
        // adapter context.
        val ctx = LocalizedContextWrapper.wrap(context, Locale(languageCode))
        val inflater = LayoutInflater.from(ctx)
        val item = getItem(position)

        val ret: View
        if (isAdPosition(position) || item == null) {
            ret = getAdView(parent, inflater, position)
        } else {
            // Invalid items get the empty layout, and no name, time or listeners are set on it.
            if (!item.isValid()) {
                ret = getEmpty(inflater, parent)
            } else {
                // class type 0 is a MIDI song, every other type is a user song
                ret = if (item.classType == ISongData.ClassType.MIDI_SONG_DATA) {
                    // The cast depends on `classType` matching the item's real class.
                    getMidiRow(parent, inflater, item as MidiSongData, convertView)
                } else {
                    getUserRow(parent, inflater, item, convertView)
                }
                // Both song layouts must hold `playlistTextView` and `timeTextView`, because a
                // missing view here throws.
                val textView = ret.findViewById<TextView>(R.id.playlistTextView)
                textView.text = item.getFullName(languageCode)
                val timeTextView = ret.findViewById<TextView>(R.id.timeTextView)
                timeTextView.text = item.getTimeString()
            }
        }
        return ret
    }

    private fun getEmpty(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.playlist_noads_element, parent, false)
    }


    /**
     * Cloud songs get the likes layout, and every other user song gets the share layout. Listeners
     * are set again on every bind, so a recycled row never keeps the actions of its previous item.
     */
    private fun getUserRow(parent: ViewGroup, inflater: LayoutInflater, userData: ISongData, convertView: View?): View {
        return if (userData.classType == ISongData.ClassType.CLOUD_SONG_DATA) {
            var ret = convertView
            if (convertView == null || convertView.getTag() == null || convertView.getTag() != PLAYLIST_USER_ELEMENT_LIKES) {
                ret = inflater.inflate(R.layout.playlist_user_element_likes, parent, false)
                ret.setTag(PLAYLIST_USER_ELEMENT_LIKES)
            }

            val deleteButton = ret!!.findViewById<View>(R.id.deleteSongButton)
            deleteButton.setOnClickListener {
                deleteElementClick(userData)
            }
            val editNameButton = ret.findViewById<View>(R.id.editNameButton)
            editNameButton.setOnClickListener {
                editElementClick(userData)
            }
            val likesCountTextView = ret.findViewById<TextView>(R.id.likesCountTextView)
            // The cast depends on the `CLOUD_SONG_DATA` check above.
            likesCountTextView.text = (userData as CloudSongData).getLikesCountString()
            val likeButton = ret.findViewById<ImageView>(R.id.likeSongButton)
            // The icon is set on both branches so that a recycled row does not keep the liked
            // state of its previous song.
            if (userData.isLiked)
                likeButton.setImageResource(R.drawable.ic_liked_32)
            else
                likeButton.setImageResource(R.drawable.ic_like_32)

            likeButton.setOnClickListener {
                likeElementClick(userData, likesCountTextView, likeButton)
            }
            // Tapping the count acts the same as tapping the like button.
            likesCountTextView.setOnClickListener {
                likeElementClick(userData, likesCountTextView, likeButton)
            }
            ret
        } else {
            var ret = convertView
            if (convertView == null || convertView.tag == null || convertView.tag != PLAYLIST_USER_ELEMENT_SHARE) {
                ret = inflater.inflate(R.layout.playlist_user_element_share, parent, false)
                ret.tag = PLAYLIST_USER_ELEMENT_SHARE
            }

            val deleteButton = ret!!.findViewById<View>(R.id.deleteSongButton)
            deleteButton.setOnClickListener {
                deleteElementClick(userData)
            }
            val editNameButton = ret.findViewById<View>(R.id.editNameButton)
            editNameButton.setOnClickListener {
                editElementClick(userData)
            }
            val shareButton = ret.findViewById<View>(R.id.shareButton)
            shareButton.setOnClickListener {
                shareElementClick(userData)
            }
            ret
        }
    }

    /**
     * Plays the click sound and then asks `gameController` to like the song. The callback updates
     * the passed-in views only when it gets back a `CloudSongData`.
     */
    private fun likeElementClick(userData: ISongData, likesCountTextView: TextView, likeButton: ImageView) {
        gameController.playMidiSound(SoundsManager.SOUND_CLICK4)
        gameController.likeSong(userData as CloudSongData) { song ->
            if (song is CloudSongData) {
                likesCountTextView.text = song.getLikesCountString()
                likeButton.setImageResource(R.drawable.ic_liked_32)
            }
        }
    }

    /**
     * MIDI rows show only stars here, and `getView` sets their name and time.
     */
    private fun getMidiRow(parent: ViewGroup, inflater: LayoutInflater, midiSongData: MidiSongData, convertView: View?): View {
        var ret = convertView

        if (convertView == null || convertView.tag == null || convertView.tag != PLAYLIST_MIDI_ELEMENT) {

            ret = inflater.inflate(R.layout.playlist_midi_element, parent, false)
            ret.tag = PLAYLIST_MIDI_ELEMENT

        }

        val starsLayout = ret!!.findViewById<LinearLayout>(R.id.starsLayout)
        setStarsLayout(midiSongData, starsLayout)

        return ret

    }

    /**
     * Turns on the first `bestStarsScore` stars. For example, with 3 children and a score of 2,
     * stars 0 and 1 are on and star 2 is off, while a score of 0 leaves all of them off. Every
     * child must be an `ImageView`.
     */
    private fun setStarsLayout(midiSongData: MidiSongData, starsLayout: LinearLayout) {
        val cnt = starsLayout.childCount
        for (i in 0 until cnt) {
            val star = starsLayout.getChildAt(i) as ImageView
            if (midiSongData.bestStarsScore <= i) {
                star.setImageResource(STAR_OFF)
            } else {
                star.setImageResource(STAR_ON)
            }
        }
    }


    /**
     * Shows a rename dialog whose accepted text goes to `rename` and whose input is checked by
     * `getTrackNameValidator`. The last callback does nothing.
     */
    private fun editElementClick(userData: ISongData) {

        gameController.playMidiSound(SoundsManager.SOUND_CLICK2)

        val title = application.getString(R.string.change_name_dialog_title)
        val hint = application.getString(R.string.change_name_dialog_text)
        val negativeBtnLabel = application.getString(R.string.cancel)
        val positiveBtnLabel = application.getString(R.string.ok_text)

        val dialog: CustomDialog = DialogsFactory.createEditTextDialog(title, hint, negativeBtnLabel, positiveBtnLabel, { s: String -> rename(userData, s) }, getTrackNameValidator(), { })

        gameController.showDialog(dialog)

    }

    /**
     * Accepts lengths from 1 to 254. Null, empty and 255-or-more-character names are rejected.
     */
    private fun isValidTrackName(result: String?): Boolean {
        return result != null && result.isNotEmpty() && result.length < MAX_TRACK_NAME_LENGTH
    }

    private fun getTrackNameValidator(): EditTextDialog.Validator {
        return object : EditTextDialog.Validator {
            override fun isValid(result: String): Boolean {
                return isValidTrackName(result)
            }

            override fun getErrorMsg(result: String): String {
                // Names of `MAX_TRACK_NAME_LENGTH` characters or more get the long-name message.
                // Every other rejected name gets the short-name message.
                return when {
                    result.length >= MAX_TRACK_NAME_LENGTH -> application.getString(R.string.error_long_track_name)
                    else -> application.getString(R.string.error_short_track_name)
                }
            }

        }
    }


    /**
     * `notifyDataSetChanged` redraws the rows so that `getView` reads the names again after
     * `gameController` renames the song.
     */
    private fun rename(userData: ISongData, result: String) {
        gameController.rename(userData, result)
        notifyDataSetChanged()
    }

    private fun shareElementClick(userSongData: ISongData) {
        gameController.playMidiSound(SoundsManager.SOUND_CLICK3)
        // `onShared` is passed as the callback that swaps in the shared cloud song.
        gameController.tryShareSong(userSongData, ::onShared)
    }

    /**
     * Swaps the local entry for its shared cloud version and puts it at the top of the shown list
     * and of the list that searches filter.
     */
    internal fun onShared(userSongData: ISongData, cloudSongData: CloudSongData) {
        // The full list is updated as well as the adapter, so later searches find the cloud
        // version and no longer find the local one.
        songs.remove(userSongData)
        songs.add(0, cloudSongData)
        remove(userSongData)
        insert(cloudSongData, 0)
        notifyDataSetChanged()
        gameController.onCurrentSongRefreshed(cloudSongData)
    }

    /**
     * Asks for confirmation first. The negative button does nothing, and the positive button
     * removes the song.
     */
    private fun deleteElementClick(songPlaylistItem: ISongData) {
        gameController.playMidiSound(SoundsManager.SOUND_CLICK1)

        val title = application.getString(R.string.delete_track_dialog_title)
        val msg = application.getString(R.string.delete_track_dialog_text)
        val negativeBtnLabel = application.getString(R.string.no_text)
        val positiveBtnLabel = application.getString(R.string.yes_text)
        val dialog = DialogsFactory.createStandardDialog(title, msg, negativeBtnLabel, positiveBtnLabel, { _ ->
            //do nothing
        }) { _ -> removeSongFromList(songPlaylistItem) }
        gameController.showDialog(dialog)
    }

    private fun removeSongFromList(songPlaylistItem: ISongData) {
        // An invalid item is left in both lists and never reaches `gameController.remove`.
        if (songPlaylistItem.isValid()) {
            songs.remove(songPlaylistItem)
            remove(songPlaylistItem)
            gameController.remove(songPlaylistItem)

        }
    }

    /**
     * Subscribing before `addAll` is harmless. The initial text that `InitialValueObservable`
     * emits passes through the debounce, so it filters only after `songs` is assigned and applies
     * any search text that is already typed.
     */
    override fun showPlaylist(songs: ArrayList<ISongData>, playlistFragment: PlaylistFragment) {
        this.fragment = playlistFragment
        this.clear()
        textChanges(playlistFragment.textViewChanges)
        this.addAll(songs)
        this.songs = songs
        notifyDataSetChanged()
    }

    private fun textChanges(observable: InitialValueObservable<TextViewTextChangeEvent>) {

        // Only text that stays unchanged for `DEBOUNCE_TIME` ms passes on. Typing "abc" quickly
        // gives one filter for "abc" rather than three.
        val debounceObserver = observable.debounce(IPlaylistController.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

        val mapObserver = debounceObserver.map { event -> event.text() }

        //and last operation on UI thread; the subscription of an earlier showPlaylist ends first
        textChangesDisposable?.let { disposables.remove(it) }
        // Errors go to the handler that `AndroidUtils.logError` builds with this prefix.
        textChangesDisposable = mapObserver.subscribe({ text ->
            onSearchTextChanged(text)
        }, AndroidUtils.logError("CloudPlaylistController.textChanges: "))
        disposables.add(textChangesDisposable!!)
    }

    /**
     * Keeps songs whose localized full name contains the text, ignoring case. For example, "moon"
     * matches "Moonlight", and empty text keeps every song. The adapter contents are replaced,
     * while `songs` stays whole.
     */
    private fun onSearchTextChanged(text: CharSequence) {
        val filtered = ArrayList<ISongData>()
        for (cd in songs) {
            if (cd.getFullName(languageCode).contains(text, true)) {
                filtered.add(cd)
            }
        }
        this.clear()
        this.addAll(filtered)
    }

    /**
     * Every click plays a sound. Ad positions go to `onPlaylistAdClick`, a song selects itself and
     * closes the fragment, and a null item does nothing more.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        gameController.playMidiSound(SoundsManager.SOUND_CLICK3)

        if (isAdPosition(position)) {
            gameController.onPlaylistAdClick()
        } else {
            val item: ISongData? = getItem(position)
            item?.let {
                gameController.onPlaylistItemSelected(item)
                fragment.close()
            }
        }

    }
}
