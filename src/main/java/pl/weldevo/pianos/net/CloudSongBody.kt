/*
 * Represents one song record that is read from and written to JSON. Its key names are bound for
 * both Gson and Moshi. Every property has a default, so an object can still be built when keys are
 * missing from the input.
 */
package pl.weldevo.pianos.net

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import pl.weldevo.pianos.repository.Utils

@JsonClass(generateAdapter = true)
data class CloudSongBody(
    @Expose
    @SerializedName("id")
    var id: Int = 0,
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Json(name = "midi_notes")
    @Expose
    @SerializedName("midi_notes")
    var midiNotes: String = "",
    @Expose
    @SerializedName("duration")
    var duration: Int = 0,
    @Json(name = "notes_count")
    @Expose
    @SerializedName("notes_count")
    var notesCount: Int = 0,
    @Json(name = "likes_count")
    @Expose
    @SerializedName("likes_count")
    var likesCount: Int = 0,
    @Json(name = "last_like_at")
    @Expose
    @SerializedName("last_like_at")
    var lastLikeAt: String = "",
    @Json(name = "created_at")
    @Expose
    @SerializedName("created_at")
    var createdAt: Long = 0,
    @Expose
    @SerializedName("deleted")
    val deleted: Int = 0
) {

    companion object {
        private const val INACTIVE = -1
        private const val ACTIVE = 0
    }

    /**
     * Any deleted value other than 0 counts as deleted, so -1 and 1 both give true.
     */
    val isDeleted: Boolean
        get() = deleted != ACTIVE

    val likesCountString: String
        get() = Utils.getLikesString(likesCount)
}
