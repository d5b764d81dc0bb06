/*
 * String constants naming the fields of a MIDI note, shared so readers and writers can refer to
 * the same keys.
 */
package pl.weldevo.pianos.midi;

public final class MidiNoteFields {
    public static final String CHANNEL = "channel";
    public static final String DURATION = "duration";
    public static final String NOTE_NUMBER = "noteNumber";
    public static final String START_TIME = "startTime";
    public static final String TOP = "top";
    public static final String ID = "id";
}
