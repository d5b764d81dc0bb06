/*
 * Provides the KeyboardViewModel key string by calling KeyModule.provide() behind a not-null
 * check. The factory keeps no state, so create() hands out one shared instance.
 */
package pl.weldevo.pianos.keyboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KeyboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(KeyboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom builds INSTANCE only when create() first touches this nested class.
   */
  private static final class InstanceHolder {
    private static final KeyboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
