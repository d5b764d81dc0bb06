package pl.weldevo.pianos.keyboard.subtitles

/**
 * Enum which keeps the type of subtitles which are shown on the piano key
 */
enum class SubtitlesType {
    /**
     * The only type, and the default used by SubtitlesState.
     */
    DEFAULT
}
