/*
 * Common view of MIDI, cloud and user songs, giving localized titles, a length and notes. The
 * ClassType constants tag which kind of song an instance is.
 */
package pl.weldevo.pianos.room.song

import androidx.annotation.IntDef
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import pl.weldevo.pianos.midi.IMidiNote

interface ISongData {
  fun getTitle(languageCode: String): String

  val title: String?
  fun getFullName(languageCode: String): String
  val id: Int
  val lengthSeconds: Int
  val midiNotes: List<IMidiNote>


  /**
   * Zero-padded minutes and the remaining seconds: 125 seconds gives 2 minutes and 125 - 120 = 5,
   * shown as "02:05".
   */
  val timeString: String
    get() = String.format(
        Locale.US, "%02d:%02d",
        TimeUnit.SECONDS.toMinutes(lengthSeconds.toLong()),
        lengthSeconds.toLong() -
            TimeUnit.SECONDS.toMinutes(lengthSeconds.toLong()) * 60
    )

  val songType: Int

  /**
   * Source-only IntDef, so lint checks songType values and the annotation is dropped at compile
   * time.
   */
  @IntDef(ClassType.MIDI_SONG_DATA, ClassType.CLOUD_SONG_DATA, ClassType.USER_SONG_DATA)
  @Retention(AnnotationRetention.SOURCE)
  annotation class ClassType {
    companion object{
      const val MIDI_SONG_DATA = 0
      const val CLOUD_SONG_DATA = 1
      const val USER_SONG_DATA = 2
    }
  }
}
