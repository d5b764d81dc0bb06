/*
 * Produces a SettingsDao by pulling a PianoDatabase from the injected provider and passing it to
 * the DatabaseProvider module. The database is requested again on each get(), so sharing depends
 * on how that provider is scoped.
 */
package pl.weldevo.pianos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.pianos.room.PianoDatabase;
import pl.weldevo.pianos.room.settings.SettingsDao;

public final class DatabaseProvider_ProvideSettingsDaoFactory implements Factory<SettingsDao> {
  private final DatabaseProvider module;

  private final Provider<PianoDatabase> dbProvider;

  public DatabaseProvider_ProvideSettingsDaoFactory(DatabaseProvider module,
      Provider<PianoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SettingsDao get() {
    return provideSettingsDao(module, dbProvider.get());
  }

  public static DatabaseProvider_ProvideSettingsDaoFactory create(DatabaseProvider module,
      Provider<PianoDatabase> dbProvider) {
    return new DatabaseProvider_ProvideSettingsDaoFactory(module, dbProvider);
  }

  /**
   * The module call is wrapped in a not-null check. A module that returns null raises an exception
   * here instead of handing null to the caller.
   */
  public static SettingsDao provideSettingsDao(DatabaseProvider instance, PianoDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDao(db));
  }
}
