/*
 * Gives observers the stored settings row, either as a raw Flow or as LiveData that is never null.
 */
package pl.weldevo.pianos.room.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import pl.weldevo.pianos.room.BaseDao

@Dao
interface SettingsDao : BaseDao<SettingsData> {

    @get:Query("SELECT * FROM ${SettingsData.TABLE_NAME} limit 1")
    val settings: Flow<SettingsData?>

    /**
     * When the table is empty, this emits a fresh SettingsData() with default values; that default
     * row is not written to the database.
     */
    fun settingsNonNull(): LiveData<SettingsData> =
        settings.asLiveData()
            .map { it ?: SettingsData() }
}
