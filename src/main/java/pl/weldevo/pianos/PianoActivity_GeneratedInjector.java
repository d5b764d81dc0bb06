/*
 * Injection entry point for PianoActivity, implemented by the activity component ActivityC.
 */
package pl.weldevo.pianos;

public interface PianoActivity_GeneratedInjector {
  void injectPianoActivity(PianoActivity pianoActivity);
}
