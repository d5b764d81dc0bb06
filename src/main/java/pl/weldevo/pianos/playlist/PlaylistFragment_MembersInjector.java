/*
 * Dagger members injector that writes an OldRepositoryModule into a PlaylistFragment field.
 * injectMembers asks the provider on every call and delegates to the static setter.
 */
package pl.weldevo.pianos.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.weldevo.pianos.repository.OldRepositoryModule;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<OldRepositoryModule> oldRepositoryModuleProvider;

  public PlaylistFragment_MembersInjector(
      Provider<OldRepositoryModule> oldRepositoryModuleProvider) {
    this.oldRepositoryModuleProvider = oldRepositoryModuleProvider;
  }

  public static MembersInjector<PlaylistFragment> create(
      Provider<OldRepositoryModule> oldRepositoryModuleProvider) {
    return new PlaylistFragment_MembersInjector(oldRepositoryModuleProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    injectOldRepositoryModule(instance, oldRepositoryModuleProvider.get());
  }

  /**
   * Assigns the field directly, so PlaylistFragment must keep it non-private and in this package.
   */
  public static void injectOldRepositoryModule(PlaylistFragment instance,
      OldRepositoryModule oldRepositoryModule) {
    instance.oldRepositoryModule = oldRepositoryModule;
  }
}
