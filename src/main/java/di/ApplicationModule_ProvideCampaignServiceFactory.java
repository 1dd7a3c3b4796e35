/*
 * Produces a CampaignsService from a LanviraApiService through the ApplicationModule singleton.
 * Instances come from create() or from the constructor with a provider. get() resolves that
 * provider and passes the result to the static provideCampaignService, which wraps the module
 * call.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.CampaignsService;
import network.LanviraApiService;

public final class ApplicationModule_ProvideCampaignServiceFactory implements Factory<CampaignsService> {
  private final Provider<LanviraApiService> lanviraApiServiceProvider;

  public ApplicationModule_ProvideCampaignServiceFactory(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    this.lanviraApiServiceProvider = lanviraApiServiceProvider;
  }

  @Override
  public CampaignsService get() {
    // A fresh LanviraApiService lookup happens per call. Reuse is up to the provider passed to the
    // constructor.
    return provideCampaignService(lanviraApiServiceProvider.get());
  }

  public static ApplicationModule_ProvideCampaignServiceFactory create(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    return new ApplicationModule_ProvideCampaignServiceFactory(lanviraApiServiceProvider);
  }

  public static CampaignsService provideCampaignService(LanviraApiService lanviraApiService) {
    // A null from the module method ends in a NullPointerException from checkNotNullFromProvides
    // rather than a null result.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCampaignService(lanviraApiService));
  }
}
