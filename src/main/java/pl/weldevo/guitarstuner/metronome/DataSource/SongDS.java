/*
 * Maps rows of the Songs table to Song objects: name, tempo, the MetrumUp/MetrumLo pair, bar text,
 * subdivision and volume. create, insert and update write the same seven columns; Id is generated
 * on insert. create reads the new row back, while insert stores the returned id on the object.
 * getByPlaylist joins PlaylistSong to return one playlist's songs with their PlayOrder, and getAll
 * lists all songs with the highest Id first. Every call goes through MainDS.GetInstance(null),
 * which must already be open.
 */
package pl.weldevo.guitarstuner.metronome.DataSource;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.guitarstuner.metronome.Model.Song;

public class SongDS {

    private static String[] allColumns = { "Id"
            , "Name"
            , "Tempo"
            , "MetrumUp"
            , "MetrumLo"
            , "Bar"
            , "SubDivision"
            , "Volume"
    };

    public static Song create(String name, int tempo, int metrumUp, int metrumLo,
                              String bar, int subdivision, int volume){
        ContentValues values = new ContentValues();
        values.put("Name", name);
        values.put("Tempo", tempo);
        values.put("MetrumUp", metrumUp);
        values.put("MetrumLo", metrumLo);
        values.put("Bar", bar);
        values.put("SubDivision", subdivision);
        values.put("Volume", volume);
        // insert returns -1 on failure. No row then matches, so the cursor is empty and
        // cursorToModel throws.
        long insertId = MainDS.GetInstance(null).GetDatabase().insert("Songs", null,
                values);
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Songs",
                allColumns, "Id" + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Song newRecord = cursorToModel(cursor);
        cursor.close();
        return newRecord;
    }

    public static Song insert(Song song){
        ContentValues values = new ContentValues();
        values.put("Name", song.GetName());
        values.put("Tempo", song.GetTempo());
        values.put("MetrumUp", song.GetMetrumUpper());
        values.put("MetrumLo", song.GetMetrumLower());
        values.put("Bar", song.GetBarString());
        values.put("SubDivision", song.GetSubdivision());
        values.put("Volume", song.GetVolume());
        // The generated id, or -1 on failure, is written onto the object that was passed in and
        // returned.
        long id = MainDS.GetInstance(null).GetDatabase().insert("Songs", null, values);
        song.SetId(id);
        return song;
    }

    public static void delete(Song song){
        MainDS.GetInstance(null).GetDatabase().delete("Songs"
                , "Id" + " = " + song.GetId(), null);
    }

    /**
     * Rewrites all seven columns from the object. It returns how many rows matched the Id, which
     * is 0 if the song is gone.
     */
    public static int update(Song song){
        ContentValues values = new ContentValues();
        values.put("Name", song.GetName());
        values.put("Tempo", song.GetTempo());
        values.put("MetrumUp", song.GetMetrumUpper());
        values.put("MetrumLo", song.GetMetrumLower());
        values.put("Bar", song.GetBarString());
        values.put("SubDivision", song.GetSubdivision());
        values.put("Volume", song.GetVolume());
        return MainDS.GetInstance(null).GetDatabase().update("Songs", values
                , "Id" + " = " + song.GetId(), null);
    }

    public static Song getById(long id){
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Songs", allColumns,
                "Id" + "=" + id, null, null, null, null);
        Song song = null;
        cursor.moveToFirst();
        // An unknown id leaves the cursor empty, so null is returned.
        if(!cursor.isAfterLast())
        {
            song = cursorToModel(cursor);
        }
        cursor.close();
        return song;
    }

    public static List<Song> getByPlaylist(long idPlaylist){
        // SQLite names the Songs.X result columns without the table prefix, so
        // cursorToModelForPlaylist can find them as "Id", "Name" and so on. A song linked twice to
        // the same playlist appears twice. PlayOrder needs no prefix in ORDER BY, because only
        // PlaylistSong has it.
        String query = "SELECT "
                + "Songs.Id"
                + ", " + "Songs.Name"
                + ", " + "Songs.Tempo"
                + ", " + "Songs.MetrumUp"
                + ", " + "Songs.MetrumLo"
                + ", " + "Songs.Bar"
                + ", " + "Songs.SubDivision"
                + ", " + "Songs.Volume"
                + ", " + "PlaylistSong.PlayOrder"
                + " " +
                " FROM "
                + "Songs" +
                " JOIN "
                + "PlaylistSong" +
                " ON "
                + "Songs.Id"
                + "=" + "PlaylistSong.IdSong"
                + " WHERE "
                + "PlaylistSong.IdList" + " = " + idPlaylist
                + " ORDER BY "
                + "PlayOrder" + " ASC;";
        Cursor cursor = MainDS.GetInstance(null).GetDatabase()
                .rawQuery(query, null);


        List<Song> songs = new ArrayList<Song>();
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Uses the playlist variant, since this cursor also carries PlayOrder.
            Song song = cursorToModelForPlaylist(cursor);
            songs.add(song);
            cursor.moveToNext();
        }
        cursor.close();
        return songs;
    }

    public static List<Song> getAll(){
        List<Song> songs = new ArrayList<Song>();
        Cursor cursor = MainDS.GetInstance(null).GetDatabase().query("Songs",
                allColumns, null, null, null, null, "Id" + " DESC");
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Song song = cursorToModel(cursor);
            songs.add(song);
            cursor.moveToNext();
        }
        cursor.close();
        return songs;
    }


    /**
     * Same mapping as cursorToModel, plus PlayOrder copied into the song's order. It needs a
     * PlayOrder column, so it suits only the join cursor from getByPlaylist.
     */
    private static Song cursorToModelForPlaylist(Cursor cursor) {
        Song song = new Song();
        song.SetId(cursor.getLong(cursor.getColumnIndex("Id")));
        song.SetName(cursor.getString(cursor.getColumnIndex("Name")));
        // Each integer column is read as long and cast to int, so values outside int range would
        // wrap.
        song.SetTempo((int)cursor.getLong(cursor.getColumnIndex("Tempo")));
        song.SetMetrumUpper((int)cursor.getLong(cursor.getColumnIndex("MetrumUp")));
        song.SetMetrumLower((int)cursor.getLong(cursor.getColumnIndex("MetrumLo")));
        song.SetOrder((int)cursor.getLong(cursor.getColumnIndex("PlayOrder")));
        song.SetBar(cursor.getString(cursor.getColumnIndex("Bar")));
        song.SetSubdivision((int)cursor.getLong(cursor.getColumnIndex("SubDivision")));
        song.SetVolume((int)cursor.getLong(cursor.getColumnIndex("Volume")));
        return song;
    }

    /**
     * Reads the columns in allColumns by name. The song's order is left at its default, since
     * Songs has no PlayOrder column.
     */
    private static Song cursorToModel(Cursor cursor) {
        Song song = new Song();
        song.SetId(cursor.getLong(cursor.getColumnIndex("Id")));
        song.SetName(cursor.getString(cursor.getColumnIndex("Name")));
        song.SetTempo((int)cursor.getLong(cursor.getColumnIndex("Tempo")));
        song.SetMetrumUpper((int)cursor.getLong(cursor.getColumnIndex("MetrumUp")));
        song.SetMetrumLower((int)cursor.getLong(cursor.getColumnIndex("MetrumLo")));
        song.SetBar(cursor.getString(cursor.getColumnIndex("Bar")));
        song.SetSubdivision((int)cursor.getLong(cursor.getColumnIndex("SubDivision")));
        song.SetVolume((int)cursor.getLong(cursor.getColumnIndex("Volume")));
        return song;
    }
}
