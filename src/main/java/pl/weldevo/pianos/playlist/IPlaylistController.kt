/*
 * Playlist adapter contract that also handles item clicks, adding showPlaylist and a shared
 * debounce time constant.
 */
package pl.weldevo.pianos.playlist

import android.widget.AdapterView
import android.widget.ListAdapter

interface IPlaylistController : ListAdapter, AdapterView.OnItemClickListener {
    fun showPlaylist(songs: ArrayList<ISongData>, playlistFragment: PlaylistFragment)

    companion object {
        const val DEBOUNCE_TIME = 400L
    }
}
