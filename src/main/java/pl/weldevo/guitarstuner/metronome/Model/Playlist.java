package pl.weldevo.guitarstuner.metronome.Model;

import java.util.List;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.guitarstuner.metronome.DataSource.SongDS;

/**
 * A row of the Playlists table, which holds only the id. Its songs are the PlaylistSong rows that
 * point at it.
 */
public class Playlist {

    private long id;

    public long GetId() {
        return id;
    }

    public void SetId(long id) {
        this.id = id;
    }

    /**
     * Reads the playlist's songs in PlayOrder on every call, so a saved edit shows at once. The
     * list is the caller's to change. A closed MainDS is opened for the read and closed again.
     */
    public List<Song> GetSongsList() {
        MainDS ds = MainDS.GetInstance(null);
        boolean wasOpen = ds.IsOpen();
        if (!wasOpen) {
            ds.open();
        }
        List<Song> songs = SongDS.getByPlaylist(id);
        if (!wasOpen) {
            ds.close();
        }
        return songs;
    }

    /**
     * The name the screens show: playlists have no name column, so it is the id.
     */
    @Override
    public String toString() {
        return "" + id;
    }
}
