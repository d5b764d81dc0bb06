/*
 * Room entity for the app settings row: the keyboard settings are embedded as columns of the same
 * table, next to a language code that defaults to English.
 */
package pl.weldevo.pianos.room.settings

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import pl.weldevo.pianos.keyboard.KeyboardSettings

@Entity(tableName = SettingsData.TABLE_NAME)
data class SettingsData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @Embedded
    val keyboardSettings: KeyboardSettings = KeyboardSettings(),

    @ColumnInfo(name = "language_code")
    val languageCode: String = ENGLISH_CODE
) {
    /**
     * SettingsDao builds its query from TABLE_NAME, so the entity and the query always name the
     * same table.
     */
    companion object{
        const val TABLE_NAME = "settings"
        const val ENGLISH_CODE = "en"
        const val POLISH_CODE = "pl"
    }
}
