/*
 * Builds OldRepositoryModule from the Application held by an injected Provider; get asks the
 * provider each time and news up a module, so every call returns a new instance, while create and
 * newInstance give the same construction as static calls.
 */
package pl.weldevo.pianos.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldRepositoryModule_Factory implements Factory<OldRepositoryModule> {
  private final Provider<Application> applicationProvider;

  public OldRepositoryModule_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OldRepositoryModule get() {
    return newInstance(applicationProvider.get());
  }

  public static OldRepositoryModule_Factory create(Provider<Application> applicationProvider) {
    return new OldRepositoryModule_Factory(applicationProvider);
  }

  public static OldRepositoryModule newInstance(Application application) {
    return new OldRepositoryModule(application);
  }
}
