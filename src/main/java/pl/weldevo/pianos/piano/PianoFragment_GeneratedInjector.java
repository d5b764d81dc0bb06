/*
 * Injection hook a Hilt component implements to fill PianoFragment's dependencies.
 */
package pl.weldevo.pianos.piano;

public interface PianoFragment_GeneratedInjector {
  void injectPianoFragment(PianoFragment pianoFragment);
}
