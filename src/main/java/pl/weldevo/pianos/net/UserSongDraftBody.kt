/*
 * Gson request body that shareSong sends, mapping each property to a snake_case JSON key. Because
 * platform is a private val, it stays "android" unless a different value is passed to the
 * constructor.
 */
package pl.weldevo.pianos.net

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserSongDraftBody (
        @Expose @SerializedName("name") var name: String = "",
        @Expose @SerializedName("midi_notes") var midiNotes: String = "",
        @Expose @SerializedName("duration") var duration: Int = 0,
        @Expose @SerializedName("notes_count") var notesCount: Int = 0,
        @Expose @SerializedName("messaging_token") var messagingToken: String = "",
        @Expose @SerializedName("platform") private val platform: String = ANDROID
) {
    companion object {
        const val ANDROID = "android"
    }
}
