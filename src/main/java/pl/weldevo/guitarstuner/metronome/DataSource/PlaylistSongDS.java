/*
 * Handles the PlaylistSong link table. Each row ties a playlist id (IdList) to a song id (IdSong)
 * and holds that song's PlayOrder within the list. It uses the shared database from
 * MainDS.GetInstance(null), which must already be open. Rows have no generated key: the pair
 * IdList/IdSong picks a row in create, delete, update and getById, and IdList alone picks rows in
 * deleteByPlaylist and getByPlaylist. Only getByPlaylist sorts its result, by ascending PlayOrder.
 */
package pl.weldevo.guitarstuner.metronome.DataSource;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.guitarstuner.metronome.Model.PlaylistSong;

public class PlaylistSongDS {
    private static String[] allColumns = { "IdList"
            , "IdSong"
            , "PlayOrder"};

    public static PlaylistSong create(long listId, long songId, long order) {
        ContentValues values = new ContentValues();
        values.put("IdList", listId);
        values.put("IdSong", songId);
        values.put("PlayOrder", order);
        // The insert result is ignored, and the new row is found by its id pair instead. If
        // several rows share the pair, the one SQLite returns first is read back. If no row
        // matches, reading the empty cursor throws.
        MainDS.GetInstance(null).GetDatabase().insert("PlaylistSong", null,
                values);
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("PlaylistSong",
                allColumns,
                "IdList" + " = " + listId + " and "
                        + "IdSong" + " = " + songId,
                null, null, null, null);
        cursor.moveToFirst();
        PlaylistSong newRecord = cursorToModel(cursor);
        cursor.close();
        return newRecord;
    }

    /**
     * The object is returned unchanged. A failed insert is not reported, because the returned row
     * id is discarded.
     */
    public static PlaylistSong insert(PlaylistSong listSong){
        ContentValues values = new ContentValues();
        values.put("IdList", listSong.GetIdPlaylist());
        values.put("IdSong", listSong.GetIdSong());
        values.put("PlayOrder", listSong.GetPlayOrder());
        MainDS.GetInstance(null).GetDatabase().insert("PlaylistSong", null, values);
        return listSong;
    }

    public static void delete(PlaylistSong listSong){
        // Removes every row that matches both ids, so a song linked more than once to the same
        // playlist loses all those links at once.
        MainDS.GetInstance(null).GetDatabase().delete("PlaylistSong"
                , "IdList" + " = " + listSong.GetIdPlaylist() + " and "
                        + "IdSong" + " = " + listSong.GetIdSong()
                , null);
    }

    /**
     * Drops every link of one playlist, whatever the song. A playlist with no links deletes
     * nothing.
     */
    public static void deleteByPlaylist(int idPlaylist){
        MainDS.GetInstance(null).GetDatabase().delete("PlaylistSong"
                , "IdList" + " = " + idPlaylist
                , null);
    }

    /**
     * Only PlayOrder is rewritten; the id pair is used just to find the row. The result is the
     * number of rows changed, which is 0 if no link exists.
     */
    public static int update(PlaylistSong listSong){
        ContentValues values = new ContentValues();
        values.put("PlayOrder", listSong.GetPlayOrder());
        return MainDS.GetInstance(null).GetDatabase().update("PlaylistSong", values
                , "IdList" + " = " + listSong.GetIdPlaylist() + " and "
                        + "IdSong" + " = " + listSong.GetIdSong()
                , null);
    }

    public static PlaylistSong getById(long listId, long songId){
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("PlaylistSong"
                , allColumns
                , "IdList" + " = " + listId + " and "
                        + "IdSong" + " = " + songId
                , null, null, null, null);
        PlaylistSong listSong = null;
        cursor.moveToFirst();
        // Returns null when the pair has no row.
        if(!cursor.isAfterLast()) {
            listSong = cursorToModel(cursor);
        }
        cursor.close();
        return listSong;
    }

    /**
     * Lists every playlist link of one song, in no set order. A song in no playlist gives an empty
     * list.
     */
    public static List<PlaylistSong> getBySong(long songId){
        List<PlaylistSong> lists = new ArrayList<PlaylistSong>();
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("PlaylistSong"
                , allColumns
                , "IdSong" + " = " + songId
                , null, null, null, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            PlaylistSong list = cursorToModel(cursor);
            lists.add(list);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public static List<PlaylistSong> getByPlaylist(long listId){
        List<PlaylistSong> lists = new ArrayList<PlaylistSong>();
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("PlaylistSong"
                , allColumns
                , "IdList" + " = " + listId
                , null, null, null, "PlayOrder" + " ASC");
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            PlaylistSong list = cursorToModel(cursor);
            lists.add(list);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    public static List<PlaylistSong> getAll(){
        List<PlaylistSong> lists = new ArrayList<PlaylistSong>();
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("PlaylistSong"
                , allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            PlaylistSong list = cursorToModel(cursor);
            lists.add(list);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    /**
     * Each value is read by column name, so the cursor must include all three columns in
     * allColumns.
     */
    private static PlaylistSong cursorToModel(Cursor cursor) {
        PlaylistSong listSong = new PlaylistSong();
        listSong.SetIdPlaylist(cursor.getLong(cursor.getColumnIndex("IdList")));
        listSong.SetIdSong(cursor.getLong(cursor.getColumnIndex("IdSong")));
        listSong.SetPlayOrder(cursor.getLong(cursor.getColumnIndex("PlayOrder")));
        return listSong;
    }
}
