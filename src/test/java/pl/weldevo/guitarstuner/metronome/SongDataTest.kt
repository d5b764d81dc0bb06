/*
 * Checks the song and playlist data sources against the database behind MainDS under Robolectric.
 * MainDS is one shared instance: it is opened before SongDS, PlaylistDS and PlaylistSongDS are
 * used and closed after. The second test shows that a playlist's songs can still be read once the
 * instance is closed.
 */
package pl.weldevo.guitarstuner.metronome

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.weldevo.guitarstuner.metronome.DataSource.MainDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistSongDS
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS
import pl.weldevo.guitarstuner.metronome.Model.Song
import pl.weldevo.pianos.R

@RunWith(RobolectricTestRunner::class)
class SongDataTest {

    /**
     * The instance is shared by every data source, so each test opens and closes it itself.
     */
    private val ds = MainDS.GetInstance(RuntimeEnvironment.getApplication())

    @Test
    fun songRoundTripsThroughSongDS() {
        ds.open()
        val song = Song().apply {
            SetName("Waltz"); SetTempo(96); SetMetrumUpper(7); SetMetrumLower(8)
            SetBar(intArrayOf(3, 2, 2)); SetSubdivision(2); SetVolume(70)
        }
        // insert returns the song with its new id, which every later read uses.
        val id = SongDS.insert(song).GetId()

        val read = SongDS.getById(id)
        assertEquals("Waltz", read.GetName())
        assertEquals(listOf(96, 7, 8, 2, 70),
            listOf(read.GetTempo(), read.GetMetrumUpper(), read.GetMetrumLower(), read.GetSubdivision(), read.GetVolume()))
        assertArrayEquals(intArrayOf(3, 2, 2), read.GetBar())
        // Note value 8 is shown as an eighth: 7/8, and its second subdivision is the triplet.
        assertEquals("7/8", read.GetMetrumAsFraction())
        // The subdivision text is a string resource id, not the text itself.
        assertEquals(R.string.subDiv_3_2, read.GetSubdivisonText())

        read.SetBar(intArrayOf(4)); read.SetTempo(120)
        // update returns the number of rows changed, so 1 means this one song was written.
        assertEquals(1, SongDS.update(read))
        assertArrayEquals(intArrayOf(4), SongDS.getById(id).GetBar())
        assertEquals(120, SongDS.getById(id).GetTempo())

        SongDS.delete(read)
        // After delete, getById returns null for the removed id.
        assertNull(SongDS.getById(id))
        ds.close()
    }

    @Test
    fun playlistSongsComeInPlayOrderAlsoWithTheDatabaseClosed() {
        ds.open()
        val a = SongDS.create("A", 60, 4, 16, "4", 0, 50)
        val b = SongDS.create("B", 80, 3, 16, "3", 0, 50)
        val c = SongDS.create("C", 100, 2, 16, "2", 0, 50)
        // The third argument is the play order. It is given out of order, so the read must sort
        // it: C 0, A 1, B 2.
        PlaylistSongDS.create(2, b.GetId(), 2)
        PlaylistSongDS.create(2, c.GetId(), 0)
        PlaylistSongDS.create(2, a.GetId(), 1)
        // B is also in playlist 3, and that row must not show up in playlist 2.
        PlaylistSongDS.create(3, b.GetId(), 0)
        val playlist = PlaylistDS.getById(2)
        ds.close()

        // The songs are read after the close, and the source stays closed afterwards.
        val songs = playlist.GetSongsList()
        assertEquals(listOf("C", "A", "B"), songs.map { it.GetName() })
        assertEquals(listOf(0, 1, 2), songs.map { it.GetOrder() })
        // toString gives the playlist id, 2.
        assertEquals("2", playlist.toString())
        assertFalse(ds.IsOpen())
    }
}
