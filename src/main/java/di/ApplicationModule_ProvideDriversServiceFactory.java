/*
 * Produces a DriversService by handing a LanviraApiService to the ApplicationModule singleton's
 * provideDriversService. The constructor stores the provider, and get() resolves it again on each
 * call before delegating to the static method.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.DriversService;
import network.LanviraApiService;

public final class ApplicationModule_ProvideDriversServiceFactory implements Factory<DriversService> {
  private final Provider<LanviraApiService> lanviraApiServiceProvider;

  public ApplicationModule_ProvideDriversServiceFactory(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    this.lanviraApiServiceProvider = lanviraApiServiceProvider;
  }

  @Override
  public DriversService get() {
    // No result is cached here, so whether calls share a DriversService depends on the module
    // method and on how this factory is scoped.
    return provideDriversService(lanviraApiServiceProvider.get());
  }

  public static ApplicationModule_ProvideDriversServiceFactory create(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    return new ApplicationModule_ProvideDriversServiceFactory(lanviraApiServiceProvider);
  }

  public static DriversService provideDriversService(LanviraApiService lanviraApiService) {
    // checkNotNullFromProvides rejects a null from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDriversService(lanviraApiService));
  }
}
