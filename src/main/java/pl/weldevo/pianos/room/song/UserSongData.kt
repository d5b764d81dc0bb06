package pl.weldevo.pianos.room.song

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import pl.weldevo.pianos.room.midi.MidiNote

@Entity(tableName = "user_song")
data class UserSongData(
    @PrimaryKey(autoGenerate = true)
    override var id: Int = 0,
    override var title: String = "",
    @Embedded
    override var midiNotes: List<MidiNote> = emptyList(),
    var isShared: Boolean = false
) : ISongData {

  override val songType = ISongData.ClassType.CLOUD_SONG_DATA

  override fun getFullName(languageCode: String): String {
    return String.format("%s(%s)", title, timeString)
  }

  /**
   * The last note's start time in pulses, divided by 1000 with integer division, plus one. A start
   * of 2500 gives 2 + 1 = 3 seconds, and no notes give 0. It is computed once at construction, so
   * reassigning midiNotes later does not change it.
   */
  override val lengthSeconds = if (midiNotes.isEmpty()) 0 else (midiNotes.last().startTime / PULSES_IN_SECOND) + 1


  override fun getTitle(languageCode: String): String {
    return title
  }



  companion object {
    private const val PULSES_IN_SECOND = 1000
  }
}
