/*
 * Adds, removes and reads rows of the Playlists table, through the database that
 * MainDS.GetInstance(null) holds. MainDS.open must have run first, or GetDatabase returns null.
 * The only column read is Id, and cursorToModel maps each row to a Playlist. Both create and
 * insert add an empty row: create reads the new row back, and insert writes the returned id onto
 * the given object.
 */
package pl.weldevo.guitarstuner.metronome.DataSource;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.guitarstuner.metronome.Model.Playlist;

public class PlaylistDS {

    private static String[] allColumns = { "Id" };

    public static Playlist create(){
        ContentValues values = new ContentValues();
        // The row has no values, so Id is named as null and takes the next id. insert returns -1
        // on failure; no row then matches, the cursor is empty and reading it fails.
        long insertId = MainDS.GetInstance(null).GetDatabase().insert("Playlists", "Id",
                values);
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Playlists",
                allColumns, "Id" + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        try {
            return cursorToModel(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Playlist insert(Playlist list){
        ContentValues values = new ContentValues();
        // Like create, this adds a row with no values, using Id as the nullColumnHack. The
        // returned id, which is -1 on failure, is stored without a check.
        long id = MainDS.GetInstance(null).GetDatabase().insert("Playlists", "Id", values);
        list.SetId(id);
        return list;
    }

    public static void delete(Playlist list){
        // The id is concatenated into the where clause, so every row with that Id is removed. No
        // other table is touched here.
        MainDS.GetInstance(null).GetDatabase().delete("Playlists", "Id"
                + " = " + list.GetId(), null);
    }

    public static int update(Playlist list){
        ContentValues values = new ContentValues();
        return MainDS.GetInstance(null).GetDatabase().update("Playlists", values, "Id"
                + " = " + list.GetId(), null);
    }

    public static Playlist getById(long id){
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Playlists", allColumns,
                "Id" + "=" + id, null, null, null, null);
        Playlist list = null;
        cursor.moveToFirst();
        // moveToFirst on an empty cursor leaves it after the last row, so an unknown id returns
        // null rather than throwing.
        if(!cursor.isAfterLast()) {
            list = cursorToModel(cursor);
        }
        cursor.close();
        return list;
    }

    public static List<Playlist> getAll(){
        List<Playlist> lists = new ArrayList<Playlist>();
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Playlists",
                allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        // An empty table skips the loop and returns an empty list. Rows come in whatever order
        // SQLite returns, since no orderBy is given.
        while(!cursor.isAfterLast()) {
            Playlist list = cursorToModel(cursor);
            lists.add(list);
            cursor.moveToNext();
        }
        cursor.close();
        return lists;
    }

    private static Playlist cursorToModel(Cursor cursor) {
        Playlist list = new Playlist();
        // The column is found by name, so allColumns must contain "Id" for this to work.
        list.SetId(cursor.getLong(cursor.getColumnIndex("Id")));
        return list;
    }
}
