/*
 * Supplies a CloudSongDao by first resolving a PianoDatabase from its provider and then asking the
 * DatabaseProvider module to derive the DAO from it. The database is fetched on every get() call,
 * so whether the same database is reused depends on how that provider is scoped.
 */
package pl.weldevo.pianos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.pianos.room.PianoDatabase;
import pl.weldevo.pianos.room.song.CloudSongDao;

public final class DatabaseProvider_ProvideCloudSongDaoFactory implements Factory<CloudSongDao> {
  private final DatabaseProvider module;

  private final Provider<PianoDatabase> dbProvider;

  public DatabaseProvider_ProvideCloudSongDaoFactory(DatabaseProvider module,
      Provider<PianoDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CloudSongDao get() {
    return provideCloudSongDao(module, dbProvider.get());
  }

  public static DatabaseProvider_ProvideCloudSongDaoFactory create(DatabaseProvider module,
      Provider<PianoDatabase> dbProvider) {
    return new DatabaseProvider_ProvideCloudSongDaoFactory(module, dbProvider);
  }

  /**
   * Callers that already hold a database can use this static form without a provider. A null DAO
   * from the module throws rather than being returned.
   */
  public static CloudSongDao provideCloudSongDao(DatabaseProvider instance, PianoDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudSongDao(db));
  }
}
