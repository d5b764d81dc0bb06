package pl.weldevo.pianos.keyboard

import androidx.room.ColumnInfo
import androidx.room.Embedded
import pl.weldevo.pianos.keyboard.subtitles.SubtitlesState
import pl.weldevo.pianos.room.DEFAULT_WHITE_PIANO_KEYS_COUNT_PHONE

/**
 * How many white keys the keyboard shows and whether note names show on them. Stored inside
 * SettingsData.
 */
data class KeyboardSettings(
    @ColumnInfo(name = "keys_count")
    val keysCount: Int = DEFAULT_WHITE_PIANO_KEYS_COUNT_PHONE,

    @Embedded
    val subtitlesState: SubtitlesState = SubtitlesState()
)
