/*
 * Stores MidiSongData rows in the midi_songs table through Room and exposes insert, delete and
 * update as suspending calls. The constructor builds three statement adapters on the given
 * database. Each adapter supplies its SQL and binds entity fields to the placeholders, with the
 * notes turned into a string by a Converters instance. Each DAO method passes a Callable to
 * CoroutinesRoom.execute, and the Callable wraps the write in a begin, mark-successful, end
 * transaction. The Continuation parameter and Object return follow the Kotlin suspend-function
 * calling convention.
 */
package pl.weldevo.pianos.room.song;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pl.weldevo.pianos.room.Converters;

@SuppressWarnings("unchecked")
public final class MidiSongDao_Impl implements MidiSongDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MidiSongData> insertionAdapter;

  /**
   * A single Converters instance, shared by the insert and update binders for the midiNotes
   * column.
   */
  private final Converters converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<MidiSongData> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<MidiSongData> updateAdapter;

  public MidiSongDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE means that inserting a song whose id already exists overwrites that row
    // instead of failing, so insert acts as an upsert by id.
    this.insertionAdapter = new EntityInsertionAdapter<MidiSongData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `midi_songs` (`id`,`midiNotes`,`midiFileName`,`composerEn`,`titleEn`,`composerPl`,`titlePl`,`lengthSeconds`,`lengthNotes`,`bestStarsScore`,`pulsesPerMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MidiSongData value) {
        // The placeholder order must match the column list in createQuery: 1 is id, 2 the
        // converted notes, 3 to 7 the nullable text fields, 8 to 10 integers and 11 the double
        // pulsesPerMs.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = converters.fromMidiNotes$Set10018_1_0_18__release(value.getMidiNotes());
        // A null converter result is stored as SQL NULL rather than being passed to bindString.
        // The same pattern repeats for each nullable text field below.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMidiFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMidiFileName());
        }
        if (value.getComposerEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComposerEn());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleEn());
        }
        if (value.getComposerPl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComposerPl());
        }
        if (value.getTitlePl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitlePl());
        }
        stmt.bindLong(8, value.getLengthSeconds());
        stmt.bindLong(9, value.getLengthNotes());
        stmt.bindLong(10, value.getBestStarsScore());
        stmt.bindDouble(11, value.getPulsesPerMs());
      }
    };
    // Deletes match on id only, so the other fields of the passed object do not affect which row
    // is removed. An id with no matching row deletes nothing.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MidiSongData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `midi_songs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MidiSongData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT rewrites every column of the row whose id matches. On a constraint conflict
    // the statement aborts and the error propagates out of handle.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MidiSongData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `midi_songs` SET `id` = ?,`midiNotes` = ?,`midiFileName` = ?,`composerEn` = ?,`titleEn` = ?,`composerPl` = ?,`titlePl` = ?,`lengthSeconds` = ?,`lengthNotes` = ?,`bestStarsScore` = ?,`pulsesPerMs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MidiSongData value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = converters.fromMidiNotes$Set10018_1_0_18__release(value.getMidiNotes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMidiFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMidiFileName());
        }
        if (value.getComposerEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComposerEn());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleEn());
        }
        if (value.getComposerPl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComposerPl());
        }
        if (value.getTitlePl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitlePl());
        }
        stmt.bindLong(8, value.getLengthSeconds());
        stmt.bindLong(9, value.getLengthNotes());
        stmt.bindLong(10, value.getBestStarsScore());
        stmt.bindDouble(11, value.getPulsesPerMs());
        // Parameter 12 fills the WHERE clause. Because both it and parameter 1 come from getId, an
        // update never changes a row's id, and if no row has that id nothing is written.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public Object insert(final MidiSongData obj, Continuation<? super Unit> continuation) {
    // The true argument tells CoroutinesRoom that the callable runs in a transaction. The Unit
    // result reaches the caller through the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. An exception from insert skips that call, so the write is rolled back.
        db.beginTransaction();
        try {
          insertionAdapter.insert(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final MidiSongData[] objs, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole array is written inside one transaction, so if any element fails, none of
          // the array's rows are kept.
          insertionAdapter.insert(objs);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final MidiSongData obj, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows affected, and that count is discarded here.
          deletionAdapter.handle(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final MidiSongData obj, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          updateAdapter.handle(obj);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because no converters need to be supplied from outside; this DAO creates
   * its own Converters in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
