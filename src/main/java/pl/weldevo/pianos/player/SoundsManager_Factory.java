/*
 * Dagger factory for SoundsManager, which has no dependencies. create() returns one factory from a
 * lazily loaded holder, while each get() builds a new manager.
 */
package pl.weldevo.pianos.player;

import dagger.internal.Factory;

public final class SoundsManager_Factory implements Factory<SoundsManager> {
  @Override
  public SoundsManager get() {
    return newInstance();
  }

  public static SoundsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoundsManager newInstance() {
    return new SoundsManager();
  }

  private static final class InstanceHolder {
    private static final SoundsManager_Factory INSTANCE = new SoundsManager_Factory();
  }
}
