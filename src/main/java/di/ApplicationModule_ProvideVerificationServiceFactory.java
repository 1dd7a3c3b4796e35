/*
 * Produces a VerificationService by passing a LanviraApiService to provideVerificationService on
 * the ApplicationModule singleton. get() draws the API service from the stored provider and
 * delegates to the static method. create() is an alternative to the constructor.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.VerificationService;
import network.LanviraApiService;

public final class ApplicationModule_ProvideVerificationServiceFactory implements Factory<VerificationService> {
  private final Provider<LanviraApiService> lanviraApiServiceProvider;

  public ApplicationModule_ProvideVerificationServiceFactory(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    this.lanviraApiServiceProvider = lanviraApiServiceProvider;
  }

  @Override
  public VerificationService get() {
    // The LanviraApiService comes from the provider on each call. This factory keeps no reference
    // to the result.
    return provideVerificationService(lanviraApiServiceProvider.get());
  }

  public static ApplicationModule_ProvideVerificationServiceFactory create(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    return new ApplicationModule_ProvideVerificationServiceFactory(lanviraApiServiceProvider);
  }

  public static VerificationService provideVerificationService(
      LanviraApiService lanviraApiService) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // the value returned here is non-null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideVerificationService(lanviraApiService));
  }
}
