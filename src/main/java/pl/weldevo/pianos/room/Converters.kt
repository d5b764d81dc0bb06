/*
 * Lets Room store MIDI note lists and keyboard settings as JSON strings in single columns, with
 * Gson doing each conversion in both directions and a fresh Gson per call.
 */
package pl.weldevo.pianos.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pl.weldevo.pianos.keyboard.KeyboardSettings
import pl.weldevo.pianos.room.midi.MidiNote

class Converters {

    @TypeConverter
    internal fun fromMidiNotes(list: List<MidiNote>): String {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // treats each element as MidiNote instead of seeing an erased List.
        val type = object : TypeToken<List<MidiNote>>(){}.type
        return gson.toJson(list, type)
    }

    @TypeConverter
    internal fun toMidiNotes(string: String): List<MidiNote> {
        val gson = Gson()
        // Uses the same token as fromMidiNotes so reading and writing agree on the element type.
        val type = object : TypeToken<List<MidiNote>>(){}.type
        return gson.fromJson(string, type)
    }

    @TypeConverter
    fun toKeyboardSettings(string: String): KeyboardSettings {
        val gson = Gson()
        val type = object : TypeToken<KeyboardSettings>(){}.type
        return gson.fromJson(string, type)
    }

    @TypeConverter
    fun fromKeyboardSettings(keyboardSettings: KeyboardSettings): String {
        val gson = Gson()
        val type = object : TypeToken<KeyboardSettings>(){}.type
        return gson.toJson(keyboardSettings, type)
    }
}
