/*
 * Walks songs and playlists through the metronome's save, load, edit and list screens, then checks
 * what the data sources stored. Each screen the metronome opens is reached by clicking a view,
 * pausing and stopping the metronome's controller and building the started activity. The back
 * helper replays restart, start and resume, then idles. Direct reads and writes go through
 * database, which opens and closes the shared MainDS around a block. The last test measures and
 * scrolls short lists to check that recycled rows show their own item.
 */
package pl.weldevo.guitarstuner.metronome

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.weldevo.guitarstuner.metronome.DataSource.MainDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistSongDS
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS
import pl.weldevo.guitarstuner.metronome.Model.Song
import pl.weldevo.pianos.R

@RunWith(RobolectricTestRunner::class)
class SongsAndPlaylistsTest : MetroTestSupport() {

    @Test
    fun saveNewAndOverwriteLoadAndDeleteSongs() {
        val controller = metronome()
        val screen = controller.get()
        // Progress 100 is 120 bpm, saved as Intro; progress 70 is 90 bpm, saved as Verse.
        drag(screen, R.id.TempoSeekBar, 100)
        saveSong(controller, "Intro")
        assertEquals("Intro", text(screen, R.id.songNameTextView))
        drag(screen, R.id.TempoSeekBar, 70)
        saveSong(controller, "Verse")

        // A tap on a listed song overwrites it with the current settings.
        drag(screen, R.id.TempoSeekBar, 80)
        val save = openFromMenu(controller, R.id.main_menu_song_save, SongSaveActivity::class.java)
        val saved = rows(save, R.id.songSave_listViewSongs)
        // The list shows the newest song first.
        assertEquals(listOf("Verse", "Intro"), saved.map { title(it) })
        // Each row also shows the tempo, the metre as a fraction and the subdivision text.
        assertEquals(listOf("90", "2/4", "No subdivision"), saved[0].let {
            listOf(text(it, R.id.song_detail_tempo), text(it, R.id.song_detail_metrum), text(it, R.id.song_detail_division))
        })
        // Row 1 is Intro. Tapping it stores 100 there and leaves Verse at 90.
        saved[1].findViewById<View>(R.id.song_detail_clickableEnclosing).performClick()
        assertEquals(mapOf("Verse" to 90, "Intro" to 100), storedSongs())
        back(controller)

        var load = openFromMenu(controller, R.id.main_menu_song_load, SongLoadActivity::class.java)
        // Row 0, Verse, loads at 90 bpm and closes the list.
        rows(load, R.id.song_load_listViewSongs)[0].findViewById<View>(R.id.song_detail_clickableEnclosing).performClick()
        assertTrue(load.isFinishing)
        assertEquals("Song loaded", ShadowToast.getTextOfLatestToast())
        assertEquals(90, TickManager.GetInstance().GetTempo())
        back(controller)
        // The song name shows once the metronome has resumed.
        assertEquals("Verse", text(screen, R.id.songNameTextView))

        // Deleting asks first: Cancel keeps the song, Delete removes it.
        load = openFromMenu(controller, R.id.main_menu_song_load, SongLoadActivity::class.java)
        rows(load, R.id.song_load_listViewSongs)[1].findViewById<View>(R.id.song_detail_buttonDelete).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete song: Intro?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cancel closes the dialog, and both rows remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(2, rows(load, R.id.song_load_listViewSongs).size)
        rows(load, R.id.song_load_listViewSongs)[1].findViewById<View>(R.id.song_detail_buttonDelete).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Verse"), rows(load, R.id.song_load_listViewSongs).map { title(it) })
        assertEquals(mapOf("Verse" to 90), storedSongs())
    }

    @Test
    fun editLoadAndPickAPlaylistAndStopMovesToTheNextSong() {
        // Songs are stored before the metronome starts, so every screen can read them.
        storeSongs("A" to 80, "B" to 100, "C" to 120)
        val controller = metronome()
        val screen = controller.get()

        // With no playlist loaded, the playlist bar opens the editor's playlist choice.
        val choice = openFromMenu(controller, R.id.main_playlist_list, PlaylistSelectForEditActivity::class.java)
        val playlists = rows(choice, R.id.playlist_load_listView)
        // Six playlists are listed. Row 2 is PLAYLIST 3, whose id 3 is read back after saving.
        assertEquals((1..6).map { "PLAYLIST $it" }, playlists.map { text(it, R.id.playlist_detail_title) })
        pickRow(choice, R.id.playlist_load_listView, 2)
        val edit = opened(choice, PlaylistSaveActivity::class.java).get()
        // An empty playlist shows No songs in place of a count.
        assertEquals("No songs", text(edit, R.id.playlist_save_song_title))
        // Each add goes through the chooser and hands its result back to the editor.
        addSong(edit, "C")
        addSong(edit, "A")
        addSong(edit, "B")
        assertEquals("Song added to the playlist", ShadowToast.getTextOfLatestToast())
        assertEquals("3 songs", text(edit, R.id.playlist_save_song_count) + " " + text(edit, R.id.playlist_save_song_title))
        // Move up on B, at row 2, swaps it with A.
        rows(edit, R.id.playlist_save_listViewSongs)[2].findViewById<View>(R.id.song_detail_MoveUp).performClick()
        assertEquals(listOf("C", "B", "A"), rows(edit, R.id.playlist_save_listViewSongs).map { title(it) })
        click(edit, R.id.playlist_save_buttonSave)
        assertTrue(edit.isFinishing)
        // Saving writes the new order to playlist 3.
        assertEquals(listOf("C", "B", "A"), storedPlaylist(3))
        back(controller)

        val load = openFromMenu(controller, R.id.main_menu_playlist_load, PlaylistLoadActivity::class.java)
        pickRow(load, R.id.playlist_load_listView, 2)
        assertEquals("Playlist loaded", ShadowToast.getTextOfLatestToast())
        back(controller)
        // Loading shows the playlist name and its first song, C, at C's own tempo.
        assertEquals("3", text(screen, R.id.playlistNameTextView))
        assertEquals("C", text(screen, R.id.songNameTextView))
        assertEquals("120", text(screen, R.id.tempoValueTextView))

        // The song list marks the playing song; a pick loads A.
        val list = openFromMenu(controller, R.id.main_playlist_list, PlaylistSongListActivity::class.java)
        // The list heading shows the playlist name, 3.
        assertEquals("3", text(list, R.id.playlist_list_listenum))
        val songs = rows(list, R.id.playlist_list_listView)
        assertEquals(listOf("C", "B", "A"), songs.map { text(it, R.id.song_listed_title) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), songs.map { it.findViewById<View>(R.id.song_listed_note).visibility })
        // Row 2 picks A, which sets 80 bpm.
        pickRow(list, R.id.playlist_list_listView, 2)
        assertTrue(list.isFinishing)
        back(controller)
        assertEquals("A", text(screen, R.id.songNameTextView))
        assertEquals("80", text(screen, R.id.tempoValueTextView))

        // Stop goes on to the next song, after the last back to the first.
        click(screen, R.id.play)
        idleFor(1000)
        click(screen, R.id.play)
        assertEquals("C", text(screen, R.id.songNameTextView))
    }

    @Test
    fun scrolledListsShowAndPickTheSongOfEachRow() {
        // Twelve songs, S1 to S12, with tempos 61 to 72.
        storeSongs(*(1..12).map { "S$it" to 60 + it }.toTypedArray())
        // Playlist 1 gets song ids 1 to 12 at orders 0 to 11, relying on the ids given in insert
        // order.
        database { (1L..12L).forEach { PlaylistSongDS.create(1, it, it - 1) } }
        val name: (Any) -> String = { (it as Song).GetName() }

        // Newest first: the last row is S1.
        scrolled(start(SongLoadActivity::class.java), R.id.song_load_listViewSongs, name).last()
            .findViewById<View>(R.id.song_detail_clickableEnclosing).performClick()
        // The load list's last row is the oldest song, S1.
        assertEquals("S1", TickManager.GetInstance().GetCurrentSong().GetName())
        scrolled(start(SongSaveActivity::class.java), R.id.songSave_listViewSongs, name)
        val chooser = start(PlaylistSongChooseActivity::class.java)
        scrolled(chooser, R.id.song_list_load_listViewSongs, name).last()
            .findViewById<View>(R.id.song_detail_clickableEnclosing).performClick()
        // The chooser returns the picked song's id under SelectedSong, 1 for S1.
        assertEquals(1, shadowOf(chooser).resultIntent.getIntExtra("SelectedSong", -1))
        // Playlist rows are labelled PLAYLIST followed by the listed item.
        scrolled(start(PlaylistSelectForEditActivity::class.java), R.id.playlist_load_listView, { "PLAYLIST $it" }, R.id.playlist_detail_title)
        TickManager.GetInstance().LoadPlaylist(database { PlaylistDS.getById(1) }, null)
        // Index 11 is S12, so only the last row shows the note mark, and the shown numbers count
        // from 1.
        TickManager.GetInstance().LoadSongFromPlaylist(11)
        val listed = scrolled(start(PlaylistSongListActivity::class.java), R.id.playlist_list_listView, name, R.id.song_listed_title)
        assertEquals(listOf("10", "11", "12"), listed.takeLast(3).map { text(it, R.id.song_listed_number) })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listed.takeLast(3).map { it.findViewById<View>(R.id.song_listed_note).visibility })
        // In playlist order: deleting the last row removes S12.
        val edit = start(PlaylistSaveActivity::class.java)
        scrolled(edit, R.id.playlist_save_listViewSongs, name).last().findViewById<View>(R.id.song_detail_delete).performClick()
        // selectedSongs is the editor's list in playlist order, so S12 is the one removed.
        assertEquals((1..11).map { "S$it" }, edit.selectedSongs.map { it.GetName() })
    }

    /**
     * Clicks the metronome's view, pauses and stops the metronome as a covering activity would,
     * and builds the activity it started.
     */
    private fun <T : Activity> openFromMenu(controller: org.robolectric.android.controller.ActivityController<MetronomeActivity>,
                                            id: Int, cls: Class<T>): T {
        click(controller.get(), id)
        controller.pause().stop()
        return opened(controller.get(), cls).get()
    }

    /**
     * Returns to the metronome with the lifecycle calls Android makes, then runs pending UI work.
     */
    private fun back(controller: org.robolectric.android.controller.ActivityController<MetronomeActivity>) {
        controller.restart().start().resume()
        idle()
    }

    /**
     * Saves the current settings as a new song under name, then checks the toast and the return.
     */
    private fun saveSong(controller: org.robolectric.android.controller.ActivityController<MetronomeActivity>, name: String) {
        val save = openFromMenu(controller, R.id.main_menu_song_save, SongSaveActivity::class.java)
        save.findViewById<EditText>(R.id.songSave_editTextName).setText(name)
        click(save, R.id.SongSave_buttonSave)
        assertTrue(save.isFinishing)
        assertEquals("Song saved", ShadowToast.getTextOfLatestToast())
        back(controller)
    }

    private fun addSong(edit: PlaylistSaveActivity, name: String) {
        click(edit, R.id.playlist_save_buttonAddSong)
        // peek leaves the request queued so that opened can still build the chooser. The request
        // is then used to hand the chooser's result back to the editor.
        val request = shadowOf(edit).peekNextStartedActivityForResult().intent
        val chooser = opened(edit, PlaylistSongChooseActivity::class.java).get()
        rows(chooser, R.id.song_list_load_listViewSongs).single { title(it) == name }
            .findViewById<View>(R.id.song_detail_clickableEnclosing).performClick()
        assertTrue(chooser.isFinishing)
        shadowOf(edit).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
    }

    private fun pickRow(activity: Activity, listId: Int, position: Int) {
        val list = activity.findViewById<ListView>(listId)
        // performItemClick with the row view, position and id runs the list's item listener as a
        // tap would.
        list.performItemClick(rows(list)[position], position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * Builds, sets up and idles a screen started on its own, with no calling activity.
     */
    private fun <T : Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get().also { idle() }

    /** Scrolls a list 120 px high to its end; each row must show its own item. */
    private fun scrolled(activity: Activity, listId: Int, shown: (Any) -> String, label: Int = R.id.song_detail_textViewTitle): List<View> {
        val list = activity.findViewById<ListView>(listId)
        // Exact 480 by 120 specs give the list a fixed height that shows only a few rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 120)
        // Forty scrolls of 30 px make 1200 px in all; the next check asserts that this reaches the
        // last item.
        repeat(40) { list.scrollListBy(30) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(list.count - 1, list.lastVisiblePosition)
        // Each visible child must show the item at firstVisiblePosition plus its index, so a
        // recycled row that kept an old text fails.
        assertEquals(rows.indices.map { shown(list.getItemAtPosition(list.firstVisiblePosition + it)) }, rows.map { text(it, label) })
        return rows
    }

    private fun title(row: View) = text(row, R.id.song_detail_textViewTitle)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Opens the shared MainDS, runs read and closes it in finally, even when read throws.
     */
    private fun <T> database(read: () -> T): T {
        val ds = MainDS.GetInstance(RuntimeEnvironment.getApplication())
        ds.open()
        try {
            return read()
        } finally {
            ds.close()
        }
    }

    private fun storedSongs() = database { SongDS.getAll().associate { it.GetName() to it.GetTempo() } }

    private fun storeSongs(vararg songs: Pair<String, Int>) = database {
        songs.forEach { SongDS.create(it.first, it.second, 4, 16, "4", 0, 50) }
    }

    private fun storedPlaylist(id: Long) = database { PlaylistDS.getById(id).GetSongsList().map { it.GetName() } }
}
