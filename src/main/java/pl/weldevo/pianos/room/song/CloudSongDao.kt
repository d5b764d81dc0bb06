/*
 * Room access that returns every cached cloud song as a Flow, which emits again whenever the table
 * changes.
 */
package pl.weldevo.pianos.room.song

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import pl.weldevo.pianos.room.BaseDao

@Dao
interface CloudSongDao : BaseDao<CloudSongData> {

    @Query("SELECT * FROM ${CloudSongData.TABLE_NAME}")
    fun getCloudSongs(): Flow<List<CloudSongData>>
}
