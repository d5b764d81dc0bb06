/*
 * Converts CloudSongBody to and from a JSON object for Moshi, mapping its snake_case keys to the
 * properties. fromJson matches each name against a fixed options list, reads the value with a
 * delegate adapter for its type, rejects explicit nulls, and clears one mask bit for each key it
 * sees. If all nine keys were seen, it calls the primary constructor directly. Otherwise it looks
 * up Kotlin's defaults constructor once by reflection, caches it, and passes it the mask so that
 * unseen properties take their declared defaults. toJson writes all nine keys in a fixed order.
 */
package pl.weldevo.pianos.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CloudSongBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CloudSongBody>() {
    /**
     * The order of these names fixes the index that selectName returns, and the when branches in
     * fromJson depend on it, so reordering this list would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "midi_notes",
        "duration", "notes_count", "likes_count", "last_like_at", "created_at", "deleted")

    /**
     * One Int adapter serves id, duration, notesCount, likesCount and deleted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createdAt")

    /**
     * Holds the reflective defaults constructor after its first lookup. Volatile makes a value
     * stored by one thread visible to others. Threads that race may each look it up, but they
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CloudSongBody>? = null

    override fun toString(): String {
        // 35 is the exact length of "GeneratedJsonAdapter(CloudSongBody)".
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("CloudSongBody").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CloudSongBody {
        // These starting values only fill the slots. A property whose key is absent keeps its bit
        // set in the mask, and the defaults constructor then ignores the value passed for it.
        var id: Int? = 0
        var name: String? = null
        var midiNotes: String? = null
        var duration: Int? = 0
        var notesCount: Int? = 0
        var likesCount: Int? = 0
        var lastLikeAt: String? = null
        var createdAt: Long? = 0L
        var deleted: Int? = 0
        // All bits start at one, and bits 0 to 8 track the nine keys in options order. A key that
        // repeats overwrites the earlier value, and clearing its bit again has no effect.
        var mask = -1
        reader.beginObject()
       while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here with an exception that names both the
                    // property and the key, instead of falling back to the default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    midiNotes = stringAdapter.fromJson(reader)
                    if (midiNotes == null) {
                        throw Util.unexpectedNull("midiNotes", "midi_notes", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    notesCount = intAdapter.fromJson(reader)
                    if (notesCount == null) {
                        throw Util.unexpectedNull("notesCount", "notes_count", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    likesCount = intAdapter.fromJson(reader)
                    if (likesCount == null) {
                        throw Util.unexpectedNull("likesCount", "likes_count", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    lastLikeAt = stringAdapter.fromJson(reader)
                    if (lastLikeAt == null) {
                        throw Util.unexpectedNull("lastLikeAt", "last_like_at", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    deleted = intAdapter.fromJson(reader)
                    if (deleted == null) {
                        throw Util.unexpectedNull("deleted", "deleted", reader)
                    }
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with its low nine bits cleared, which means every key was present. For
        // example, if "deleted" is missing, bit 8 (256) stays set, the mask is 0xFFFFFF00, and the
        // else branch runs.
        return if (mask == 0xFFFFFE00.toInt()) {
            // The !! operators cannot fail here, because every branch that assigned a local
            // already threw on null and every bit was cleared.
            CloudSongBody(
                id = id!!,
                name = name!!,
                midiNotes = midiNotes!!,
                duration = duration!!,
                notesCount = notesCount!!,
                likesCount = likesCount!!,
                lastLikeAt = lastLikeAt!!,
                createdAt = createdAt!!,
                deleted = deleted!!
            )
        }else {
            // Missing fields fall back to the constructor defaults selected by the mask.
            val localConstructor: Constructor<CloudSongBody> = constructorRef ?:
            CloudSongBody::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                String::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java,
                Long::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The nine values come first, then the mask, then null for the marker parameter. For
            // example, if "name" is missing, bit 1 stays set, so the constructor uses "" even
            // though the local is null.
            localConstructor.newInstance(
                id,
                name,
                midiNotes,
                duration,
                notesCount,
                likesCount,
                lastLikeAt,
                createdAt,
                deleted, mask, null)
        }
    }

    /**
     * Every property is written, including those that hold defaults, so fromJson reading this
     * output always clears all nine bits and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: CloudSongBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("midi_notes")
        stringAdapter.toJson(writer, value.midiNotes)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("notes_count")
        intAdapter.toJson(writer, value.notesCount)
        writer.name("likes_count")
        intAdapter.toJson(writer, value.likesCount)
        writer.name("last_like_at")
        stringAdapter.toJson(writer, value.lastLikeAt)
        writer.name("created_at")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.endObject()
    }
}
