/*
 * Creates and versions the SQLite store for songs, playlists, the songs in each playlist, and
 * key/value settings. onCreate builds the four tables and seeds five default settings and six
 * playlists. onUpgrade drops every table and calls onCreate, so raising DATABASE_VERSION erases
 * all user data and restores the defaults.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Each song holds tempo, both metrum numbers, subdivision and volume as integers; Bar is
	 * stored as text.
	 */
	public  final static String TABLE_SONG 				= "Songs",
            					COL_SONG_ID 			= "Id",
								COL_SONG_NAME			= "Name",
								COL_SONG_TEMPO			= "Tempo",
								COL_SONG_METRUMUPPER	= "MetrumUp",
								COL_SONG_METRUMLOWER	= "MetrumLo",
								COL_SONG_BAR			= "Bar",
								COL_SONG_SUBDIVISION	= "SubDivision",
								COL_SONG_VOLUME	        = "Volume";

	public  final static String TABLE_PLAYLIST 			= "Playlists",
								COL_PLAYLIST_ID 		= "Id";

	/**
	 * Join rows link a playlist id to a song id with a play order; no keys or constraints are
	 * declared, so duplicates are not rejected here.
	 */
	public  final static String TABLE_PLAYLISTSONG 		= "PlaylistSong",
								COL_PLAYLISTSONG_LISTID = "IdList",
								COL_PLAYLISTSONG_SONGID = "IdSong",
								COL_PLAYLISTSONG_ORDER 	= "PlayOrder";

	/**
	 * Settings are text pairs, so numeric values such as the flash level are stored and read back
	 * as strings.
	 */
	public  final static String TABLE_SETTING			= "Settings",
								COL_SETTING_KEY			= "Key",
								COL_SETTING_VALUE		= "Value";

	private final static String DATABASE_NAME           = "data.db";
	/**
	 * SQLiteOpenHelper calls onCreate on first open and onUpgrade when a stored database has a
	 * lower version than this.
	 */
	private final static int 	DATABASE_VERSION	    = 12;
	
	
	

	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table " + TABLE_SONG + "( " +
								COL_SONG_ID 		    + " integer primary key autoincrement, " +
								COL_SONG_NAME 			+ " text not null, " +
								COL_SONG_TEMPO 			+ " integer not null, " +
								COL_SONG_METRUMUPPER	+ " integer not null, " +
								COL_SONG_METRUMLOWER	+ " integer not null, " +
								COL_SONG_BAR			+ " text not null, " +
								COL_SONG_SUBDIVISION 	+ " integer not null, " +
								COL_SONG_VOLUME	        + " integer not null" + " );");   
		db.execSQL("create table " + TABLE_PLAYLIST + "( " +
								COL_PLAYLIST_ID 		+ " integer primary key autoincrement" + " );");
		db.execSQL("create table " + TABLE_PLAYLISTSONG + "( " +
								COL_PLAYLISTSONG_LISTID + " integer not null, " +
								COL_PLAYLISTSONG_SONGID + " integer not null, " +
								COL_PLAYLISTSONG_ORDER	+ " integer not null" + " );");
		db.execSQL("create table " + TABLE_SETTING 		+ "( " +
			                    COL_SETTING_KEY 	  	+ " text not null, " +
				                COL_SETTING_VALUE 	  	+ " text not null" + " );");

		// Default settings: instrument 0, vibro 1, flashLevel 10, flash 0, accent 1.
		ContentValues initialInstrument = new ContentValues();
		initialInstrument.put(COL_SETTING_KEY, "instrument");
		initialInstrument.put(COL_SETTING_VALUE, "0");
		db.insert(TABLE_SETTING, null,initialInstrument);

		ContentValues initialVibro = new ContentValues();
		initialVibro.put(COL_SETTING_KEY, "vibro");
		initialVibro.put(COL_SETTING_VALUE, "1");
		db.insert(TABLE_SETTING, null,initialVibro);

		ContentValues initialFlashLevel = new ContentValues();
		initialFlashLevel.put(COL_SETTING_KEY, "flashLevel");
		initialFlashLevel.put(COL_SETTING_VALUE, "10");
		db.insert(TABLE_SETTING, null,initialFlashLevel);

		ContentValues initialFlash = new ContentValues();
		initialFlash.put(COL_SETTING_KEY, "flash");
		initialFlash.put(COL_SETTING_VALUE, "0");
		db.insert(TABLE_SETTING, null,initialFlash);

		ContentValues initialAccent = new ContentValues();
		initialAccent.put(COL_SETTING_KEY, "accent");
		initialAccent.put(COL_SETTING_VALUE, "1");
		db.insert(TABLE_SETTING, null,initialAccent);

		// Six playlists with fixed ids 1 to 6 are inserted with no songs, so the playlist rows
		// exist before anything is saved to them.
		ContentValues initialPlayist1 = new ContentValues();
		initialPlayist1.put(COL_PLAYLIST_ID, 1);
		db.insert(TABLE_PLAYLIST, null,initialPlayist1);

		ContentValues initialPlayist2 = new ContentValues();
		initialPlayist2.put(COL_PLAYLIST_ID, 2);
		db.insert(TABLE_PLAYLIST, null,initialPlayist2);

		ContentValues initialPlayist3 = new ContentValues();
		initialPlayist3.put(COL_PLAYLIST_ID, 3);
		db.insert(TABLE_PLAYLIST, null,initialPlayist3);

		ContentValues initialPlayist4 = new ContentValues();
		initialPlayist4.put(COL_PLAYLIST_ID, 4);
		db.insert(TABLE_PLAYLIST, null,initialPlayist4);

		ContentValues initialPlayist5 = new ContentValues();
		initialPlayist5.put(COL_PLAYLIST_ID, 5);
		db.insert(TABLE_PLAYLIST, null,initialPlayist5);

		ContentValues initialPlayist6 = new ContentValues();
		initialPlayist6.put(COL_PLAYLIST_ID, 6);
		db.insert(TABLE_PLAYLIST, null,initialPlayist6);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The same drop-and-recreate happens whatever oldVersion is, so the rebuilt database holds
		// only the seeded rows.
		db.execSQL("DROP TABLE IF EXISTS " +TABLE_PLAYLISTSONG);
		db.execSQL("DROP TABLE IF EXISTS " +TABLE_PLAYLIST);
		db.execSQL("DROP TABLE IF EXISTS " +TABLE_SONG);
		db.execSQL("DROP TABLE IF EXISTS " +TABLE_SETTING);
		onCreate(db);
	}
}
