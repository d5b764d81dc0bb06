package pl.weldevo.pianos.playlist

import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.playlist.PianoScreens.call
import pl.weldevo.pianos.playlist.PianoScreens.click
import pl.weldevo.pianos.playlist.PianoScreens.closePiano
import pl.weldevo.pianos.playlist.PianoScreens.position
import pl.weldevo.pianos.playlist.PianoScreens.settle
import pl.weldevo.pianos.playlist.PianoScreens.destination
import pl.weldevo.pianos.playlist.PianoScreens.dialog
import pl.weldevo.pianos.playlist.PianoScreens.list
import pl.weldevo.pianos.playlist.PianoScreens.row
import pl.weldevo.pianos.playlist.PianoScreens.screen
import pl.weldevo.pianos.playlist.PianoScreens.titles
import pl.weldevo.pianos.playlist.PianoScreens.startPiano
import pl.weldevo.pianos.playlist.PianoScreens.waitFor
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.MidiSongData
import pl.weldevo.pianos.repository.Utils

@RunWith(RobolectricTestRunner::class)
class PlaylistFragmentTest {

    @After
    fun closeThePiano() = closePiano()

    /**
     * Returns only once the list has an adapter with rows, because callers read rows right away;
     * waiting on the destination alone would race the first load.
     */
    private fun PianoActivity.openPlaylist() {
        click(R.id.songsButton)
        waitFor { destination() == R.id.playlistsFragment && list().adapter != null && list().adapter.count > 0 }
    }

    /** Waits for the dialog, lets [fill] set its fields, then clicks the button and waits until it is gone. */
    private fun PianoActivity.answerDialog(button: Int, fill: android.view.View.() -> Unit = {}) {
        waitFor { dialog()?.view != null }
        // The instance is kept before clicking, since dialog() looks up whichever dialog is added
        // and would give null or a newer one after this one leaves; the last wait watches this
        // very dialog go.
        val dialog = dialog()!!
        dialog.requireView().fill()
        dialog.requireView().findViewById<android.view.View>(button).performClick()
        waitFor { !dialog.isAdded }
    }

    /**
     * Writes the song into the repository's realm through Utils rather than the UI; each note's
     * first argument steps by 1200, so notes = 12 gives 0, 1200 and so on up to 13200.
     */
    private fun PianoActivity.addUserSong(title: String, notes: Int = 1) =
        Utils.createNewUserFile((0 until notes).map { MidiNote(it * 1200, 0, 60, 100) }, gameController.oldRepositoryModule.realm, title)

    @Test
    fun myCollectionListsSearchesPicksRenamesAndDeletes() {
        val activity = startPiano()
        val repository = activity.gameController.oldRepositoryModule
        // The row checked below for three filled stars is the one titled Johann Pachelbel - Canon
        // in D, so the score given to this id 5 song is what those stars are expected to show.
        val canon = repository.realm.where(MidiSongData::class.java).equalTo("id", 5).findFirst()!!
        repository.updateGameScore(GameSongScore(canon).apply { calculateScore() })
        activity.addUserSong("My etude")
        activity.openPlaylist()

        val list = activity.list()
        val titles = list.titles()
        assertEquals(7, titles.size)
        assertEquals("My etude", titles[0])
        assertTrue(titles.contains("Johann Pachelbel - Canon in D"))
        // titles() leaves out ad rows, and with seven songs an ad row sits at position 3 after the
        // third song, so a title at index 3 or later is one row further down; the +1 rests on
        // Canon being past that ad row.
        val canonRow = list.row(titles.indexOf("Johann Pachelbel - Canon in D") + 1)
        val stars = canonRow.findViewById<android.view.ViewGroup>(R.id.starsLayout)
        // Counts the star images whose drawable came from the filled star resource; three are
        // expected for the score set above.
        assertEquals(3, (0 until stars.childCount).count {
            shadowOf((stars.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.ic_star_filled_32
        })

        (activity.screen() as PlaylistFragment).searchEditText.setText("elise")
        // The lower-case query still finds Für Elise, and clearing the text brings back all seven
        // titles.
        waitFor { list.titles() == listOf("Ludwig van Beethoven - Für Elise") }
        (activity.screen() as PlaylistFragment).searchEditText.setText("")
        waitFor { list.titles().size == 7 }

        // Rename: the name rules are PlaylistController's; delete asks first.
        list.row(0).findViewById<android.view.View>(R.id.editNameButton).performClick()
        activity.answerDialog(R.id.secondButton) { findViewById<TextView>(R.id.editTextView).text = "Etude in C" }
        assertEquals("Etude in C", list.titles()[0])
        list.row(0).findViewById<android.view.View>(R.id.deleteSongButton).performClick()
        // firstButton dismisses the delete question and keeps the song; the second attempt
        // confirms with secondButton, which drops the titles from seven to six and leaves no user
        // song in the repository.
        activity.answerDialog(R.id.firstButton)
        assertEquals("Etude in C", list.titles()[0])
        list.row(0).findViewById<android.view.View>(R.id.deleteSongButton).performClick()
        activity.answerDialog(R.id.secondButton)
        assertEquals(6, list.titles().size)
        assertTrue(repository.getPlaylistFiles().none { it.classType == ISongData.ClassType.USER_SONG_DATA })

        // Picking a song closes the list and starts its lesson.
        list.performItemClick(list.row(5), 5, 5L)
        waitFor { activity.destination() == R.id.pianoFragment }
        waitFor { activity.screen().requireView().findViewById<TextView?>(R.id.songTitleTextView)?.text == "Johann Pachelbel - Canon in D" }
        assertTrue(activity.screen().requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.learnSwitch).isChecked)
    }

    @Test
    fun renameRefusesEmptyAndTooLongNames() {
        val activity = startPiano()
        activity.addUserSong("Short")
        activity.openPlaylist()
        val list = activity.list()
        list.row(0).findViewById<android.view.View>(R.id.editNameButton).performClick()
        waitFor { activity.dialog()?.view != null }
        val dialog = activity.dialog()!!.requireView()
        // The dialog stays open on a refused name and shows the error in its dialogTextView, so
        // the same view serves every try.
        fun tryName(name: String): CharSequence {
            dialog.findViewById<TextView>(R.id.editTextView).text = name
            dialog.findViewById<android.view.View>(R.id.secondButton).performClick()
            return dialog.findViewById<TextView>(R.id.dialogTextView).text
        }
        assertEquals(activity.getString(R.string.error_short_track_name), tryName(""))
        // Lengths 255 and 300 are refused as too long, while 254 below is accepted and closes the
        // dialog, so 254 characters is the longest name kept.
        assertEquals(activity.getString(R.string.error_long_track_name), tryName("x".repeat(255)))
        assertEquals(activity.getString(R.string.error_long_track_name), tryName("x".repeat(300)))
        tryName("y".repeat(254))
        waitFor { activity.dialog() == null }
        assertEquals("y".repeat(254), list.titles()[0])
    }

    @Test
    fun usersSongsListSearchLikeAndAdd() {
        val activity = startPiano()
        // Songs get ids 1, 2 and 3 in creation order, as the like calls and the check on id 2
        // below assume; Blues for two gets two likes from two instance ids and Moonlight walk one,
        // which fixes the top order.
        call("POST", "users-songs", """{"name":"Blues for two","duration":12}""")
        call("POST", "users-songs/like?id=1&instance_id=a")
        call("POST", "users-songs/like?id=1&instance_id=b")
        Thread.sleep(1100) // a later second for the new list
        call("POST", "users-songs", """{"name":"Morning song","duration":12}""")
        call("POST", "users-songs", """{"name":"Moonlight walk","duration":12}""")
        call("POST", "users-songs/like?id=3&instance_id=a")
        activity.openPlaylist()
        activity.click(R.id.cloudListTitleTextView)
        // Top order by likes is two, one, none; rows show the duration 12 as (00:12).
        val top = listOf("Blues for two(00:12)", "Moonlight walk(00:12)", "Morning song(00:12)")
        val list = activity.list()
        waitFor({ list.titles() }) { list.titles() == top }

        val fragment = activity.screen() as PlaylistFragment
        fragment.sortInfoSpinner.setSelection(CloudPlaylistController.MODE_NEW)
        // MODE_NEW lists the newest first, so Blues for two, created a second earlier, ends last.
        waitFor({ list.titles() }) { list.titles().size == 3 && list.titles().last() == top[0] }
        fragment.sortInfoSpinner.setSelection(CloudPlaylistController.MODE_HOT)
        waitFor({ list.titles() }) { list.titles() == top }

        fragment.searchEditText.setText("M")
        // A one-letter query leaves the list as it was, so after settling the top order is
        // unchanged.
        settle()
        assertEquals(top, list.titles())
        fragment.searchEditText.setText("mo")
        waitFor({ list.titles() }) { list.titles() == top.drop(1) }
        // The two-letter query keeps only the songs containing mo, and the spinner now reads
        // MODE_TOP although MODE_HOT was chosen before.
        assertEquals(CloudPlaylistController.MODE_TOP, fragment.sortInfoSpinner.selectedItemPosition)

        // Liking Morning song turns its icon to the liked drawable; a second click only reports it
        // as already liked, and the server still counts a single like for id 2.
        list.row(list.position(top[2])).findViewById<ImageView>(R.id.likeSongButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.like_success_info) }
        waitFor { shadowOf(list.row(list.position(top[2])).findViewById<ImageView>(R.id.likeSongButton).drawable).createdFromResId == R.drawable.ic_liked_32 }
        list.row(list.position(top[2])).findViewById<ImageView>(R.id.likeSongButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.sound_is_already_liked_info) }
        assertTrue(call("GET", "users-songs/view?id=2").contains("\"likes_count\":1,"))

        // Adding Moonlight walk copies it to the local list, where it shows first and without the
        // duration suffix.
        list.row(list.position(top[1])).findViewById<ImageView>(R.id.addSongButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.song_added_to_list_info) }
        activity.click(R.id.playlistTitleTextView)
        waitFor { list.titles().firstOrNull() == "Moonlight walk" }
    }

    @Test
    fun shareWaitsForTheRewardedAdUnlessNoAdsIsBought() {
        val activity = startPiano()
        activity.addUserSong("Long enough", notes = 12)
        activity.openPlaylist()
        val list = activity.list()
        list.row(0).findViewById<android.view.View>(R.id.shareButton).performClick()
        activity.answerDialog(R.id.secondButton)
        // Without no-ads, the confirmed share ends in the no-reward-ad toast and the server's new
        // list stays empty, so nothing was sent.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_reward_ad_info) }
        assertEquals("[]", call("GET", "users-songs/new"))

        (activity.coreMainVM.noAdsActive as MutableStateFlow).value = true
        // With no-ads on, the share dialog shows its no-ads text, and confirming sends the song
        // straight to the server.
        list.row(0).findViewById<android.view.View>(R.id.shareButton).performClick()
        waitFor { activity.dialog()?.view != null }
        assertEquals(activity.getString(R.string.add_song_to_playlist_info_no_ads),
            activity.dialog()!!.requireView().findViewById<TextView>(R.id.dialogTextView).text)
        activity.answerDialog(R.id.secondButton)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.song_shared_success_info) }
        assertTrue(call("GET", "users-songs/new").contains("\"name\":\"Long enough\""))
        // The row gains a like button once it shows the shared song; the search that follows finds
        // one row of that kind.
        waitFor { list.row(0).findViewById<android.view.View?>(R.id.likeSongButton) != null }
        // A search afterwards finds the shared song, not the draft it replaced.
        (activity.screen() as PlaylistFragment).searchEditText.setText("Long")
        settle()
        assertEquals(1, list.titles().size)
        assertNotNull(list.row(0).findViewById<android.view.View?>(R.id.likeSongButton))
    }

    @Test
    fun adRowsEverySixteenRowsOpenTheAdLinkAndThankOnceNoAdsIsBought() {
        val activity = startPiano()
        repeat(12) { activity.addUserSong("Song $it") }
        activity.openPlaylist()
        val list = activity.list()
        fun adText(position: Int) = list.row(position).findViewById<TextView?>(R.id.playlistAdTextView)?.text?.toString()
        val houseAd = activity.getString(R.string.piano_house_ad)
        // Twelve added songs plus six others make 18 songs and 20 rows: songs at 0 to 2, an ad at
        // 3, fifteen songs at 4 to 18 and an ad at 19.
        assertEquals(20, list.adapter.count) // 18 songs
        assertEquals(listOf(3, 19), (0 until 20).filter { adText(it) == houseAd })

        // Clicking the ad row starts an ACTION_VIEW intent whose data ends with the pianolessons
        // package name.
        list.performItemClick(list.row(19), 19, 19L)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.endsWith("pl.weldevo.pianolessons"))

        // The no-ads button alone does not turn the flag on here, so the button stays visible;
        // only setting the flow hides it and swaps the ad row's text for the thanks.
        activity.click(R.id.noAdsButton)
        settle()
        assertFalse(activity.coreMainVM.noAdsActive.value)
        assertEquals(android.view.View.VISIBLE, activity.screen().requireView().findViewById<android.view.View>(R.id.noAdsButton).visibility)
        (activity.coreMainVM.noAdsActive as MutableStateFlow).value = true
        settle(100)
        assertEquals(android.view.View.INVISIBLE, activity.screen().requireView().findViewById<android.view.View>(R.id.noAdsButton).visibility)
        assertEquals(activity.getString(R.string.piano_no_ads_thanks), adText(3))
        // Row 3 still exists as an ad row with new text, and the song count stays at 18.
        assertEquals(18, list.titles().size)
    }

    @Test
    fun aListLeftForTheOtherTabTakesNoLaterSongLists() {
        val activity = startPiano()
        activity.openPlaylist()
        // The local list's controller is kept across the tab switch; after a song is added and the
        // local tab reopens, a new list shows it first while this kept controller keeps its old
        // row count.
        val left = activity.list().adapter as PlaylistController
        val rows = left.count
        activity.click(R.id.cloudListTitleTextView)
        waitFor { activity.list().adapter is CloudPlaylistController }
        activity.addUserSong("Later")
        activity.click(R.id.playlistTitleTextView)
        waitFor { activity.list().titles().firstOrNull() == "Later" }
        assertEquals(rows, left.count)
    }

    @Test
    fun usersSongsShowOnlyTheLastChosenMode() {
        val activity = startPiano()
        call("POST", "users-songs", """{"name":"Fresh tune","duration":12}""")
        activity.openPlaylist()
        activity.click(R.id.cloudListTitleTextView)
        val list = activity.list()
        waitFor({ list.titles() }) { list.titles() == listOf("Fresh tune(00:12)") }
        (activity.screen() as PlaylistFragment).sortInfoSpinner.setSelection(CloudPlaylistController.MODE_HOT)
        settle()
        // A song of long ago is stored: not a hot one.
        activity.gameController.oldRepositoryModule.realm.executeTransaction {
            it.insertOrUpdate(CloudSongData().apply { id = 9; title = "Old tune" })
        }
        settle()
        // The row inserted straight into the realm does not reach the hot list, which still holds
        // only Fresh tune.
        assertEquals(listOf("Fresh tune(00:12)"), list.titles())
    }

    @Test
    fun aSearchAfterOneThatFoundNothingAsksTheServer() {
        val activity = startPiano()
        call("POST", "users-songs", """{"name":"Blues for two","duration":12}""")
        activity.openPlaylist()
        activity.click(R.id.cloudListTitleTextView)
        val list = activity.list()
        waitFor({ list.titles() }) { list.titles().size == 1 }
        val fragment = activity.screen() as PlaylistFragment
        fragment.searchEditText.setText("zz")
        // This empty result for zz is where the test starts from: the next query must go to the
        // server, since Morning song is added there only afterwards.
        waitFor({ list.titles() }) { list.titles().isEmpty() }
        settle()
        call("POST", "users-songs", """{"name":"Morning song","duration":12}""")
        fragment.searchEditText.setText("morn")
        waitFor({ list.titles() }) { list.titles() == listOf("Morning song(00:12)") }
    }
}
