/*
 * Immutable piano screen state: playback state, piano mode and full-screen flag, each with a
 * default.
 */
package pl.weldevo.pianos.piano

import pl.weldevo.pianos.player.PlayState

data class PianoState (
    val playState: PlayState = PlayState.STOPPED,
    val pianoMode: PianoMode = PianoMode.LESSONS,
    val fullScreenModeActive: Boolean = false,
)
