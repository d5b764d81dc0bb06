package pl.weldevo.guitarstuner.metronome.Model;

/**
 * A row of the PlaylistSong table: song IdSong is in playlist IdList at PlayOrder.
 */
public class PlaylistSong {

    private long idPlaylist;
    private long idSong;
    private long playOrder;

    public long GetIdPlaylist() {
        return idPlaylist;
    }

    public void SetIdPlaylist(long idPlaylist) {
        this.idPlaylist = idPlaylist;
    }

    public long GetIdSong() {
        return idSong;
    }

    public void SetIdSong(long idSong) {
        this.idSong = idSong;
    }

    public long GetPlayOrder() {
        return playOrder;
    }

    public void SetPlayOrder(long playOrder) {
        this.playOrder = playOrder;
    }
}
