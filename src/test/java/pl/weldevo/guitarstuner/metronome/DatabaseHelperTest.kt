/*
 * Checks a fresh database built by DatabaseHelper under Robolectric. The first test reads the
 * seeded tables directly with SQL. The second goes through MainDS and PlaylistDS, which must be
 * opened before use and closed after. Both rely on the six seeded playlists, so new playlist ids
 * start at 7.
 */
package pl.weldevo.guitarstuner.metronome

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.weldevo.guitarstuner.metronome.DataSource.MainDS
import pl.weldevo.guitarstuner.metronome.DataSource.PlaylistDS
import pl.weldevo.guitarstuner.metronome.Model.Playlist

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    @Test
    fun newDatabaseHoldsSixEmptyPlaylistsAndTheDefaultSettings() {
        val helper = DatabaseHelper(RuntimeEnvironment.getApplication())
        val db = helper.readableDatabase
        // Six playlist rows exist before anything is stored, the Settings table already holds
        // flashLevel as the text "10", and no song is linked to any playlist.
        db.rawQuery("select count(*) from " + DatabaseHelper.TABLE_PLAYLIST, null).use {
            it.moveToFirst(); assertEquals(6, it.getInt(0))
        }
        db.rawQuery("select Value from Settings where Key = ?", arrayOf("flashLevel")).use {
            it.moveToFirst(); assertEquals("10", it.getString(0))
        }
        db.rawQuery("select count(*) from " + DatabaseHelper.TABLE_PLAYLISTSONG, null).use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
        helper.close()
    }

    @Test
    fun newPlaylistsAreStoredWithTheNextIds() {
        val ds = MainDS.GetInstance(RuntimeEnvironment.getApplication())
        ds.open()
        // create and insert both take the next id after the seeded 1 to 6, and getAll lists all
        // eight in ascending id order.
        assertEquals(7L, PlaylistDS.create().GetId())
        assertEquals(8L, PlaylistDS.insert(Playlist()).GetId())
        assertEquals((1L..8L).toList(), PlaylistDS.getAll().map { it.GetId() })
        ds.close()
    }
}
