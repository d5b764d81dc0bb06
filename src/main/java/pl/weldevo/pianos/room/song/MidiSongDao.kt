/*
 * Room DAO for MidiSongData that declares no members of its own beyond those of BaseDao.
 */
package pl.weldevo.pianos.room.song

import androidx.room.Dao
import pl.weldevo.pianos.room.BaseDao

@Dao
interface MidiSongDao : BaseDao<MidiSongData>
