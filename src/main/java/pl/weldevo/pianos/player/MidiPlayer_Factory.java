/*
 * Dagger factory for MidiPlayer, which has no dependencies. create() hands out one shared factory,
 * while each get() builds a new player.
 */
package pl.weldevo.pianos.player;

import dagger.internal.Factory;

public final class MidiPlayer_Factory implements Factory<MidiPlayer> {
  @Override
  public MidiPlayer get() {
    return newInstance();
  }

  public static MidiPlayer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MidiPlayer newInstance() {
    return new MidiPlayer();
  }

  private static final class InstanceHolder {
    private static final MidiPlayer_Factory INSTANCE = new MidiPlayer_Factory();
  }
}
