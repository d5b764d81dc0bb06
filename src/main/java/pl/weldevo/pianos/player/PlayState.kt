/*
 * The four playback states: playing, stopped, recording and paused.
 */
package pl.weldevo.pianos.player

enum class PlayState {
    PLAYING, STOPPED, RECORDING, PAUSED
}
