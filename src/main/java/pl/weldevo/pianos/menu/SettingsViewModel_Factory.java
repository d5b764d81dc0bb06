/*
 * Dagger factory that builds SettingsViewModel from a SettingsDao provider. Each get() call pulls
 * a DAO from the provider and passes it to newInstance, which constructs a fresh view model.
 */
package pl.weldevo.pianos.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.weldevo.pianos.room.settings.SettingsDao;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsDao> settingsDaoProvider;

  public SettingsViewModel_Factory(Provider<SettingsDao> settingsDaoProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(settingsDaoProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SettingsDao> settingsDaoProvider) {
    return new SettingsViewModel_Factory(settingsDaoProvider);
  }

  /**
   * Builds the view model directly from a supplied DAO, bypassing any provider.
   */
  public static SettingsViewModel newInstance(SettingsDao settingsDao) {
    return new SettingsViewModel(settingsDao);
  }
}
