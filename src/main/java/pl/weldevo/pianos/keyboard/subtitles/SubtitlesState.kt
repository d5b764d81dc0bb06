/*
 * Holds whether note names are shown on keys, and their type.
 */
package pl.weldevo.pianos.keyboard.subtitles

data class SubtitlesState(
    val enabled: Boolean = false,
    val subtitlesType: SubtitlesType = SubtitlesType.DEFAULT
)
