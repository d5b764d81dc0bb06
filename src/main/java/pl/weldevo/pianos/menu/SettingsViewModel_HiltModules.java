/*
 * Registers SettingsViewModel with Hilt's view model machinery. KeyModule adds the class name to a
 * string set, and BindsModule maps that same name to the instance as a ViewModel, so the two
 * strings must stay identical.
 */
package pl.weldevo.pianos.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.weldevo.pianos.menu.SettingsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.weldevo.pianos.menu.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  private SettingsViewModel_HiltModules() {
  }
}
