/*
 * Supplies a RestApi to Dagger by delegating to the ApiModule held since construction. Each get()
 * asks the module again, and a null result throws instead of being returned.
 */
package pl.weldevo.pianos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.weldevo.pianos.net.RestApi;

public final class ApiModule_ProvideRestApiFactory implements Factory<RestApi> {
  private final ApiModule module;

  public ApiModule_ProvideRestApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RestApi get() {
    return provideRestApi(module);
  }

  public static ApiModule_ProvideRestApiFactory create(ApiModule module) {
    return new ApiModule_ProvideRestApiFactory(module);
  }

  /**
   * Callers that already hold the module can call this static form directly, without building a
   * factory.
   */
  public static RestApi provideRestApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestApi());
  }
}
