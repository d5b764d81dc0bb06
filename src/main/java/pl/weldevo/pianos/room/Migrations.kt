/*
 * Converts data from the older Realm-backed repository and SharedPreferences settings into the
 * Room-era song and settings types. The song extensions rebuild notes: MIDI songs re-read their
 * file through OldRepositoryModule, and user songs detach their notes from Realm first. The
 * settings helpers read stored integer positions under KEY_PREFIX plus an index and apply
 * per-device defaults, and migrateOldSettings combines them into one SettingsData.
 */
package pl.weldevo.pianos.room

import android.content.Context
import io.realm.Realm
import pl.weldevo.pianos.R
import pl.weldevo.pianos.SetApplication
import pl.weldevo.pianos.keyboard.KeyboardSettings
import pl.weldevo.pianos.keyboard.subtitles.SubtitlesState
import pl.weldevo.pianos.keyboard.subtitles.SubtitlesType
import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.midi.migrate
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.room.settings.SettingsData
import pl.weldevo.pianos.room.song.MidiSongData
import pl.weldevo.pianos.room.song.UserSongData

/**
 * Stored key-count positions are offsets from this minimum, not absolute counts.
 */
private const val MIN_WHITE_PIANO_KEYS_COUNT = 10
const val MAX_WHITE_PIANO_KEYS_COUNT = 24

const val DEFAULT_WHITE_PIANO_KEYS_COUNT_PHONE = 14
const val DEFAULT_WHITE_PIANO_KEYS_COUNT_TABLET = 18

const val KEY_PREFIX = "KEY_PREFIX"
const val SETTINGS_MANAGER = "SettingsManager"
const val LANGUAGES_KEY = "LANGUAGES_KEY"
const val LANGUAGES_INDEX = 0
const val PIANO_KEYS_COUNT_INDEX = 1
const val SUBTITLES_INDEX = 2
const val TRUE = 1
const val FALSE = 0

fun pl.weldevo.pianos.repository.MidiSongData.migrate(oldRepositoryModule: OldRepositoryModule): MidiSongData {
    // The note list and the pulses-per-ms rate come from the MIDI file itself, while every other
    // field is copied from the old record; notes from all tracks are flattened and sorted with
    // IMidiNote's companion as comparator, so the result follows that order rather than track
    // order.
    val midiFile = oldRepositoryModule.getMidiFile(this.midiFileName)
    return MidiSongData(
        id,
        midiFile.tracks.flatMap { it.notes.migrate() }
            .sortedWith(IMidiNote.Companion),
        midiFileName,
        composerEn,
        titleEn,
        composerPl,
        titlePl,
        lengthSeconds,
        lengthNotes,
        bestStarsScore,
        midiFile.calculatePulsesPerMs(),
    )
}

fun pl.weldevo.pianos.repository.UserSongData.migrate(realm: Realm): UserSongData {
    // copyFromRealm yields detached copies of the managed notes before they are migrated, and a
    // null title becomes an empty string.
    return UserSongData(
        id,
        title ?: "",
        realm.copyFromRealm(midiNotes).migrate(),
        isShared
    )
}

// ----------------------------------------------------------------
// Old Settings
private fun getLanguageCode(context: Context): String {
    // Falls back to the language_code string resource when no language was saved.
    return context.getSharedPreferences(SETTINGS_MANAGER, Context.MODE_PRIVATE)
        .getString(LANGUAGES_KEY, null)
        ?: context.getString(R.string.language_code)
}

private fun getDefaultWhitePianoKeysCount(): Int {
    // The isTablet resource picks 18 default keys on tablets and 14 otherwise, read from the
    // application's base context rather than a passed one.
    return if (SetApplication.setApplication.baseContext
            .resources
            .getBoolean(R.bool.isTablet)
    ) DEFAULT_WHITE_PIANO_KEYS_COUNT_TABLET else DEFAULT_WHITE_PIANO_KEYS_COUNT_PHONE
}

fun getSavedPosition(nameIndex: Int, defaultPosition: Int, context: Context): Int {
    val sp = context.getSharedPreferences(SETTINGS_MANAGER, Context.MODE_PRIVATE)
    // Keys are KEY_PREFIX followed by the index, so index 1 reads "KEY_PREFIX1".
    return sp.getInt(KEY_PREFIX + nameIndex, defaultPosition)
}

fun getVisibleWhiteKeysCount(context: Context): Int {
    val savedPosition = getSavedPosition(
        PIANO_KEYS_COUNT_INDEX,
        getDefaultWhitePianoKeysCount() - MIN_WHITE_PIANO_KEYS_COUNT,
        context
    )
    // On a phone the default position is 14 - 10 = 4, giving back 14 keys; a saved position of 8
    // gives 18.
    return savedPosition + MIN_WHITE_PIANO_KEYS_COUNT
}

fun getPianoSubtitlesOn(context: Context?): Boolean {
    val isSubtitlesOn = getSavedPosition(SUBTITLES_INDEX, FALSE, context!!)
    // Only the stored value 1 counts as on; the default 0 applies when nothing was saved.
    return isSubtitlesOn == TRUE
}

fun migrateOldSettings(context: Context): SettingsData {
    // The settings row gets id 0 and the default subtitles type, so only the subtitles on/off flag
    // is carried over.
    return SettingsData(
        0,
        keyboardSettings = KeyboardSettings(
            getVisibleWhiteKeysCount(context),
            SubtitlesState(
                getPianoSubtitlesOn(context),
                SubtitlesType.DEFAULT
            )
        ),
        languageCode = getLanguageCode(context)
    )
}
