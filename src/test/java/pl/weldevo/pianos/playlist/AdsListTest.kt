/*
 * Checks, for song counts on both sides of each fifteen-song step, that AdsList keeps every song
 * in order on its non-ad positions and adds as many ad rows as the formula below gives.
 */
package pl.weldevo.pianos.playlist

import android.view.View
import android.widget.AdapterView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.weldevo.pianos.repository.CloudSongData

@RunWith(RobolectricTestRunner::class)
class AdsListTest {

    /**
     * Supplies a no-op onItemClick so the adapter can be built directly on the Robolectric
     * application.
     */
    private class Rows : AdsList(RuntimeEnvironment.getApplication(), 0) {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}
    }

    @Test
    fun everySongHasOneRowAndAdRowsSitAtThreeOfEachSixteen() {
        for (count in listOf(2, 3, 15, 16, 17, 18, 32, 33, 34, 79)) {
            val rows = Rows()
            val songs = (1..count).map { CloudSongData().apply { id = it } }
            rows.addAll(songs)
            val songRows = (0 until rows.count).filterNot { rows.isAdPosition(it) }
            assertEquals("$count songs", songs, songRows.map { rows.getItem(it) })
            // An ad row follows every third song of a block of fifteen, the last one included.
            val adRows = (0 until rows.count).filter { rows.isAdPosition(it) }
            // For example, 17 songs give (17 − 3) / 15 + 1 = 1 ad row, 18 give 2, 33 give 3, and 2
            // give none.
            assertEquals("$count songs", if (count < 3) 0 else (count - 3) / 15 + 1, adRows.size)
        }
    }
}
