/*
 * Describes one piano key as read from the keyboard.json asset, plus mutable flags for the current
 * key event; loadKeyNotesJson parses the whole asset into a list with Moshi.
 */
package pl.weldevo.pianos.keyboard

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
data class KeyNoteData(
    @Json(name = "id") val id: Int,
    @Json(name = "note") val note: String,
    @Json(name = "midi") val midiId: Int,
    @Json(name = "is_white") val isWhite: Boolean
) {
    /**
     * These flags sit outside the constructor, so equals, hashCode, toString and copy ignore them.
     */
    var isUpAction: Boolean = false
    val isDownAction: Boolean
        get() = !isUpAction
    var isGoodLessonsKey: Boolean = false
    var isFromUser: Boolean = false

    companion object {
        private const val JSON_PATH = "keyboard.json"

        @Throws(Exception::class)
        fun loadKeyNotesJson(context: Context): List<KeyNoteData> {
            val moshi : Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val type = Types.newParameterizedType(List::class.java, KeyNoteData::class.java)
            val jsonAdapter = moshi.adapter<List<KeyNoteData>>(type)

            val json = context.assets.open(JSON_PATH).bufferedReader().use { it.readText() }

            // A null parse result becomes an Exception naming the asset; a missing file or
            // malformed JSON also throws.
            return jsonAdapter.fromJson(json) ?: throw (Exception("Cannot load $JSON_PATH"))
        }
    }
}
