/*
 * Three error cases: recording interrupted, lessons interrupted, and empty notes.
 */
package pl.weldevo.pianos.player

enum class ErrorActions  {
    RecordingInterrupted, LessonsInterrupted, EmptyNotes
}
