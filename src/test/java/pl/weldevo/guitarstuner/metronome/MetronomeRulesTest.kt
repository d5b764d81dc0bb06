/*
 * Drives the metronome through TickManager, its screens and the data sources under Robolectric.
 * The tests check tempo bounds, audio step sizes, ticker threads, bar splits, playlist order and
 * playback, saved settings and reused list rows. Audio is observed through the write sizes that
 * MetroTestSupport collects, and that class also disposes the ticker after each test. Database
 * work goes through the database helper below, which opens the shared MainDS around one block.
 * Playlists 1 to 6 already exist empty, so tests fill one of them with songs instead of creating a
 * new one.
 */
package pl.weldevo.guitarstuner.metronome

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import pl.weldevo.guitarstuner.metronome.DataSource.MainDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistSongDS
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS
import pl.weldevo.guitarstuner.metronome.Model.Playlist
import pl.weldevo.pianos.R
import java.util.concurrent.CopyOnWriteArraySet

@RunWith(RobolectricTestRunner::class)
class MetronomeRulesTest : MetroTestSupport() {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tempoStaysWithin20And240AndEachStepIsOneStepOfAudio() {
        metronome()
        val ticker = TickManager.GetInstance()
        ticker.SetTempoBpm(10)
        assertEquals(20, ticker.GetTempo())
        ticker.SetTempoBpm(300)
        assertEquals(240, ticker.GetTempo())
        // Tapped intervals: 500 ms is 120 bpm; too long or too short ones stop at the bounds.
        ticker.SetTempoDelay(500)
        assertEquals(120, ticker.GetTempo())
        ticker.SetTempoDelay(70000)
        assertEquals(20, ticker.GetTempo())
        ticker.SetTempoDelay(200)
        assertEquals(240, ticker.GetTempo())

        // 240 bpm in eighths: a step is 1/8 s, 11025 bytes, kept to whole samples.
        ticker.SetSubdivision(1)
        ticker.start()
        waitForWrites(4)
        ticker.SetActiv(false)
        // A step comes as two writes that alternate, 4410 then 6614 bytes. Their sum, 11024, is
        // the 11025 bytes rounded down to whole samples.
        assertEquals(listOf(4410, 6614, 4410, 6614), writes.take(4))
    }

    @Test
    fun stopAndAQuickStartLeaveOneThreadTicking() {
        metronome()
        val ticker = TickManager.GetInstance()
        ticker.start()
        waitForWrites(2)
        ticker.SetActiv(false)
        // Start follows straight after stop, while the first loop may still be running. Every
        // later write is recorded with the thread that made it, so one thread across ten writes
        // means no second loop writes beside the first.
        ticker.start()
        val threads = CopyOnWriteArraySet<Thread>()
        val writer = ShadowAudioTrack.OnAudioDataWrittenListener { _, _, _ -> threads.add(Thread.currentThread()) }
        ShadowAudioTrack.addAudioDataListener(writer)
        // Earlier sizes are cleared so the ten counted writes all come after the restart.
        writes.clear()
        waitForWrites(10)
        ShadowAudioTrack.removeAudioDataListener(writer)
        assertEquals(1, threads.size)
    }

    @Test
    fun barSplitGroupsStayBetween1And4AndAddUpToTheBar() {
        // With groups of at most 4, bars from 5 to 21 need between two and six groups.
        for (bar in listOf(5, 8, 13, 21)) {
            TickManager.GetInstance().SetBarSplit(intArrayOf(bar))
            val split = Robolectric.buildActivity(BarSplitBoxesActivity::class.java).setup().get()
            for (step in 0 until 15) {
                val arrows = columns(split).flatMap { listOf(it.getChildAt(0), it.getChildAt(2)) }
                    .filter { it.visibility == View.VISIBLE }
                // Stepping by 7 modulo the number of visible arrows spreads the 15 clicks over up
                // and down arrows of different columns. The list is rebuilt after every click
                // because the visible arrows may change.
                arrows[step * 7 % arrows.size].performClick()
                val groups = columns(split).map { (it.getChildAt(1) as TextView).text.toString().toInt() }
                assertEquals("bar $bar: $groups", bar, groups.sum())
                assertTrue("bar $bar: $groups", groups.all { it in 1..4 })
            }
            // Approving hands the groups to TickManager, whose stored split must still add up to
            // the bar.
            click(split, R.id.split_approve)
            assertEquals(bar, TickManager.GetInstance().GetBarSplit().sum())
        }
    }

    @Test
    fun playlistKeepsTheShownOrderAfterMovesDeletesAndAdds() {
        // Playlist 1 starts as A, B, C, D. Song E is stored but not linked to it.
        val (songs, _) = storePlaylist(1, "A", "B", "C", "D")
        val e = database { SongDS.create("E", 60, 4, 16, "4", 0, 50) }
        val edit = Robolectric.buildActivity(PlaylistSaveActivity::class.java,
            Intent(app, PlaylistSaveActivity::class.java).putExtra("SelectedPlaylist", 1L)).setup().get()
        idle()
        // Down on row 0 gives B A C D, down on row 1 gives B C A D, and up on row 3 gives B C D A.
        row(edit, 0, R.id.song_detail_MoveDown)
        row(edit, 1, R.id.song_detail_MoveDown)
        row(edit, 3, R.id.song_detail_MoveUp)
        assertEquals(listOf("B", "C", "D", "A"), shown(edit))
        // Deleting row 1 removes C. E then comes back from the song chooser as an Int extra, while
        // the playlist id went in as a Long.
        row(edit, 1, R.id.song_detail_delete)
        click(edit, R.id.playlist_save_buttonAddSong)
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().putExtra("SelectedSong", e.GetId().toInt()))
        idle()
        assertEquals(listOf("B", "D", "A", "E"), shown(edit))
        click(edit, R.id.playlist_save_buttonSave)

        // Saving writes play orders 0 to 3 in the shown order, so the stored song ids are those of
        // B, D, A and E.
        val stored = database { PlaylistSongDS.getByPlaylist(1) }
        assertEquals(listOf(0L, 1L, 2L, 3L), stored.map { it.GetPlayOrder() })
        assertEquals(listOf(songs[1], songs[3], songs[0], e.GetId()), stored.map { it.GetIdSong() })
    }

    @Test
    fun stopMovesToTheNextSongAndAfterTheLastToTheFirst() {
        // Playlist 4 holds A, B, C. Each SetActiv(false) moves on one song, wrapping from C back
        // to A.
        val (_, playlist) = storePlaylist(4, "A", "B", "C")
        val ticker = TickManager.GetInstance()
        ticker.LoadPlaylist(playlist, app)
        assertEquals("A", ticker.GetCurrentSong().GetName())
        assertEquals(listOf("B", "C", "A"), (1..3).map { ticker.SetActiv(false); ticker.GetCurrentSong().GetName() })
        // A song picked from the list is the one Stop moves on from.
        ticker.LoadSongFromPlaylist(1)
        assertEquals(1, ticker.GetCurrentPlayedSong())
        // Index 1 is B, so Stop lands on C.
        ticker.SetActiv(false)
        assertEquals("C", ticker.GetCurrentSong().GetName())

        // Playlist 5 is one of the seeded empty ones. Loading it shows a toast and clears both the
        // current song and the playlist.
        ticker.LoadPlaylist(database { PlaylistDS.getById(5) }, app)
        assertEquals("This playlist has no songs", ShadowToast.getTextOfLatestToast())
        assertNull(ticker.GetCurrentSong())
        assertNull(ticker.GetCurrentPlaylist())
    }

    @Test
    fun savedNoteValueAndSubdivisionComeBackOnTheNextStart() {
        val controller = metronome()
        TickManager.GetInstance().SetMetrumNote(8)
        TickManager.GetInstance().SetSubdivision(2)
        // The first screen goes through pause, stop and destroy before a second one is set up. The
        // second screen must read back note value 8 and subdivision 2.
        controller.pause().stop().destroy()

        metronome()
        assertEquals(8, TickManager.GetInstance().GetMetrumNote())
        assertEquals(2, TickManager.GetInstance().GetSubdivision())
    }

    @Test
    fun listRowsShowTheirOwnSongAlsoWhenReusedAndUnnamedSongsTheirId() {
        // Song 0 has an empty name and song 1 is B, both in playlist 2.
        val (songs, playlist) = storePlaylist(2, "", "B")
        val chooser = Robolectric.buildActivity(PlaylistSongChooseActivity::class.java).setup().get()
        val chooserList = chooser.findViewById<ListView>(R.id.song_list_load_listViewSongs)
        val bRow = chooserList.adapter.getView(0, null, chooserList)
        // Position 1 is built over the view made for position 0. Its title must show the unnamed
        // song's id rather than text left in the reused row.
        val unnamedRow = chooserList.adapter.getView(1, bRow, chooserList)
        assertEquals(songs[0].toString(), unnamedRow.findViewById<TextView>(R.id.song_detail_textViewTitle).text.toString())

        TickManager.GetInstance().LoadPlaylist(playlist, app)
        val songList = Robolectric.buildActivity(PlaylistSongListActivity::class.java).setup().get()
        val list = songList.findViewById<ListView>(R.id.playlist_list_listView)
        // Position 0 is the loaded first song. Building position 1 over its row must hide the note
        // view, and building position 0 again over that row must show it, so a reused row resets
        // the note both ways.
        val playing = list.adapter.getView(0, null, list)
        val other = list.adapter.getView(1, playing, list)
        val playingAgain = list.adapter.getView(0, other, list)
        assertEquals("B", other.findViewById<TextView>(R.id.song_listed_title).text.toString())
        assertEquals(View.GONE, other.findViewById<View>(R.id.song_listed_note).visibility)
        assertEquals(View.VISIBLE, playingAgain.findViewById<View>(R.id.song_listed_note).visibility)
    }

    /**
     * Each LinearLayout child of the container is one group column: an arrow, the count, then
     * another arrow.
     */
    private fun columns(split: BarSplitBoxesActivity) =
        split.findViewById<LinearLayout>(R.id.barsplit_choose_container).children.filterIsInstance<LinearLayout>().toList()

    private fun row(edit: PlaylistSaveActivity, position: Int, button: Int) {
        // Rows are laid out before the button in that row is clicked, and the main looper then
        // runs so the list updates.
        rows(edit, R.id.playlist_save_listViewSongs)[position].findViewById<Button>(button).performClick()
        idle()
    }

    private fun shown(edit: PlaylistSaveActivity) = rows(edit, R.id.playlist_save_listViewSongs)
        .map { it.findViewById<TextView>(R.id.song_detail_textViewTitle).text.toString() }

    /**
     * Closes MainDS in finally, so a read that throws still leaves it closed.
     */
    private fun <T> database(read: () -> T): T {
        val ds = MainDS.GetInstance(app)
        ds.open()
        try {
            return read()
        } finally {
            ds.close()
        }
    }

    /** Stores songs with these names in playlist [id], in this order; their ids and the playlist. */
    private fun storePlaylist(id: Long, vararg names: String): Pair<List<Long>, Playlist> = database {
        // Song tempos are 60 plus the position, and each song is linked to the playlist with its
        // position as play order.
        val ids = names.mapIndexed { order, name ->
            SongDS.create(name, 60 + order, 4, 16, "4", 0, 50).GetId().also { PlaylistSongDS.create(id, it, order.toLong()) }
        }
        ids to PlaylistDS.getById(id)
    }
}
