/*
 * Keeps one database helper and caches the writable SQLite handle it opens, behind a static
 * accessor that the data source classes call with null. A null context reuses the cached instance,
 * or builds one from SetApplication.setApplication if there is none. A non-null context always
 * builds a new one. The handle stays null until open runs, and close clears it again.
 */
package pl.weldevo.guitarstuner.metronome.DataSource;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import pl.weldevo.guitarstuner.metronome.DatabaseHelper;
import pl.weldevo.pianos.SetApplication;

public class MainDS {

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database = null;

    private MainDS(Context context){
        dbHelper = new DatabaseHelper(context);
        database = null;
    }

    static MainDS _instance;
    /**
     * A non-null context replaces any cached instance, so the new one's database is null and open
     * must be called again before GetDatabase is used.
     */
    public static MainDS GetInstance(Context context){
        if(context == null)
        {
            if(_instance == null)
            {
                _instance = new MainDS(SetApplication.setApplication);
            }
        }
        else
        {
            _instance = new MainDS(context);
        }
        return _instance;
    }



    public Boolean IsOpen(){
        // Checks only the cached field, not the helper, so it turns true only after open and false
        // after close.
        return !(database == null);
    }

    public void open() throws SQLException {
        if(!IsOpen()) {
            database = dbHelper.getWritableDatabase();
        }
    }

    public void close() {
        if(IsOpen()) {
            dbHelper.close();
            database = null;
        }
    }

    public SQLiteDatabase GetDatabase() {
        return  database;
    }

}
