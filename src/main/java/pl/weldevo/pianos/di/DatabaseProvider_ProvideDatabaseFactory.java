/*
 * Supplies the PianoDatabase by taking the Application from its provider and handing it to the
 * DatabaseProvider module's provideDatabase.
 */
package pl.weldevo.pianos.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.pianos.room.PianoDatabase;

public final class DatabaseProvider_ProvideDatabaseFactory implements Factory<PianoDatabase> {
  private final DatabaseProvider module;

  private final Provider<Application> appProvider;

  public DatabaseProvider_ProvideDatabaseFactory(DatabaseProvider module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PianoDatabase get() {
    // The Application is resolved at each get(), not in the constructor, so building this factory
    // does not touch the provider.
    return provideDatabase(module, appProvider.get());
  }

  public static DatabaseProvider_ProvideDatabaseFactory create(DatabaseProvider module,
      Provider<Application> appProvider) {
    return new DatabaseProvider_ProvideDatabaseFactory(module, appProvider);
  }

  /**
   * A null database from the module fails the not-null check and throws.
   */
  public static PianoDatabase provideDatabase(DatabaseProvider instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(app));
  }
}
