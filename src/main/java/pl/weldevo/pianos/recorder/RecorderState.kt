/*
 * Two recorder states, STOPPED and RECORDING, with no attached data.
 */
package pl.weldevo.pianos.recorder

enum class RecorderState {
    STOPPED,
    RECORDING
}
