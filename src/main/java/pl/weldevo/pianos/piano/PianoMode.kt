package pl.weldevo.pianos.piano

/**
 * What the keyboard is used for: following a song's lessons, playing freely or recording.
 */
enum class PianoMode {
    LESSONS, PLAY, RECORD
}
