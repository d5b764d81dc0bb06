/*
 * Room entity for a MIDI song that stores its notes, English and Polish composer and title, length
 * and best star score. Titles and full names use the Polish fields only for the language code "pl"
 * and the English fields for any other code.
 */
package pl.weldevo.pianos.room.song

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.room.midi.MidiNote

@Entity(tableName = MidiSongData.TABLE_NAME)
data class MidiSongData(
    @PrimaryKey
    override var id: Int = 0,
    override var midiNotes: List<MidiNote>,
    var midiFileName: String = "",
    var composerEn: String = "",
    var titleEn: String = "",
    var composerPl: String = "",
    var titlePl: String = "",
    override var lengthSeconds: Int = 0,

    var lengthNotes: Int = 0,
    var bestStarsScore: Int = 0,
    var pulsesPerMs: Double = 1.0,


    ) : ISongData {

  /**
   * Ignored by Room and always MIDI_SONG_DATA for this type.
   */
  @Ignore
  override var songType = ISongData.ClassType.MIDI_SONG_DATA
    private set


  /**
   * Copied from titleEn once at construction, so later changes to titleEn do not update it.
   */
  @Ignore override val title: String = titleEn


  override fun getFullName(languageCode: String): String {
    return if (languageCode == "pl") {
      // For composer "A", title "B" and 65 seconds, the result is "A - B(01:05)".
      String.format(TITLE_FORMAT, composerPl, titlePl, timeString)
    } else {
      defaultPlaylistTitle
    }
  }

  private val defaultPlaylistTitle: String
    get() = String.format(
        TITLE_FORMAT,
        composerEn,
        titleEn,
        timeString
    )

  fun updateGameScore(gameSongScore: GameSongScore) {
    // Keeps the best result: a lower new score leaves the stored value unchanged.
    bestStarsScore = bestStarsScore.coerceAtLeast(gameSongScore.starsScore)
  }


  override fun getTitle(languageCode: String): String {
    return if (languageCode == "pl") {
      titlePl
    } else titleEn
  }

  companion object {
    const val TABLE_NAME = "midi_songs"
    const val ID = "id"
    const val JSON_PATH = "songs_list.json"
    private const val TITLE_FORMAT = "%s - %s(%s)"
  }
}
