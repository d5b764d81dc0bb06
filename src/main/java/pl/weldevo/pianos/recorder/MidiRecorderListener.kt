/*
 * Receives the elapsed-seconds count from the recorder's timer each second.
 */
package pl.weldevo.pianos.recorder

interface MidiRecorderListener {
    fun onRecordTimeRefreshed(timeElapsedSeconds: Long)
}
