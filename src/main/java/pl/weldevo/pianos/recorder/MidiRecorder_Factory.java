package pl.weldevo.pianos.recorder;

import dagger.internal.Factory;

/**
 * Every caller gets the one shared factory, created lazily by the holder class. get() still builds
 * a new MidiRecorder each time.
 */
public final class MidiRecorder_Factory implements Factory<MidiRecorder> {
  @Override
  public MidiRecorder get() {
    return newInstance();
  }

  public static MidiRecorder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MidiRecorder newInstance() {
    return new MidiRecorder();
  }

  private static final class InstanceHolder {
    private static final MidiRecorder_Factory INSTANCE = new MidiRecorder_Factory();
  }
}
