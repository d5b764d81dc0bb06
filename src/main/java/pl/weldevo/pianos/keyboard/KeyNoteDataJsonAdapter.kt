/*
 * Converts KeyNoteData to and from a JSON object through Moshi. Reading matches each key against a
 * fixed options list by position, passes the value to one of three shared Int, String or Boolean
 * adapters, and builds the object only after the whole JSON object is consumed. Writing emits all
 * seven keys in a fixed order. The JSON key "midi" maps to midiId and "is_white" to isWhite.
 */
package pl.weldevo.pianos.keyboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyNoteDataJsonAdapter(moshi: Moshi) : JsonAdapter<KeyNoteData>() {
  /**
   * Key order matters: selectName returns the index in this list, and the when branches in
   * fromJson depend on it, so reordering keys here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "note", "midi",
      "is_white", "isFromUser", "isGoodLessonsKey", "isUpAction")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isWhite")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("KeyNoteData").append(')')
  }

  public override fun fromJson(reader: JsonReader): KeyNoteData {
    reader.beginObject()
    // Every local starts null so an absent key can be told apart from a present one, while an
    // explicit JSON null is rejected at once through unexpectedNull.
    var id: Int? = null
    var isFromUser: Boolean? = null
    var isGoodLessonsKey: Boolean? = null
    var isUpAction: Boolean? = null
    var note: String? = null
    var midiId: Int? = null
    var isWhite: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note",
            reader)
        2 -> midiId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("midiId", "midi",
            reader)
        3 -> isWhite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWhite",
            "is_white", reader)
        4 -> isFromUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFromUser",
            "isFromUser", reader)
        5 -> isGoodLessonsKey = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isGoodLessonsKey", "isGoodLessonsKey", reader)
        6 -> isUpAction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpAction",
            "isUpAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id, note, midi and is_white are required: if any was never seen, missingProperty throws
    // after the object has been read.
    return KeyNoteData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        note = note ?: throw Util.missingProperty("note", "note", reader),
        midiId = midiId ?: throw Util.missingProperty("midiId", "midi", reader),
        isWhite = isWhite ?: throw Util.missingProperty("isWhite", "is_white", reader)
    ).apply {
      // The three flags are optional: when a key is absent, the property keeps the value
      // KeyNoteData already holds after construction, so input without isUpAction leaves
      // isUpAction unchanged.
      this.isFromUser = isFromUser ?: this.isFromUser
      this.isGoodLessonsKey = isGoodLessonsKey ?: this.isGoodLessonsKey
      this.isUpAction = isUpAction ?: this.isUpAction
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KeyNoteData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("midi")
    intAdapter.toJson(writer, value_.midiId)
    writer.name("is_white")
    booleanAdapter.toJson(writer, value_.isWhite)
    writer.name("isFromUser")
    // All three flags are always written, so toJson output read back by fromJson sets every
    // property explicitly.
    booleanAdapter.toJson(writer, value_.isFromUser)
    writer.name("isGoodLessonsKey")
    booleanAdapter.toJson(writer, value_.isGoodLessonsKey)
    writer.name("isUpAction")
    booleanAdapter.toJson(writer, value_.isUpAction)
    writer.endObject()
  }
}
