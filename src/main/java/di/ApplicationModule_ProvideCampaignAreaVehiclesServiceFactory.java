/*
 * Turns a LanviraApiService into a CampaignAreaVehiclesService by calling
 * provideCampaignAreaVehiclesService on the ApplicationModule singleton. get() pulls the API
 * service from the stored provider and delegates to the static method, which callers can also use
 * directly when they already hold the API service.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.CampaignAreaVehiclesService;
import network.LanviraApiService;

public final class ApplicationModule_ProvideCampaignAreaVehiclesServiceFactory implements Factory<CampaignAreaVehiclesService> {
  private final Provider<LanviraApiService> lanviraApiServiceProvider;

  public ApplicationModule_ProvideCampaignAreaVehiclesServiceFactory(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    this.lanviraApiServiceProvider = lanviraApiServiceProvider;
  }

  @Override
  public CampaignAreaVehiclesService get() {
    // The LanviraApiService is fetched on every call. Whether it is shared depends on that
    // provider's scoping.
    return provideCampaignAreaVehiclesService(lanviraApiServiceProvider.get());
  }

  public static ApplicationModule_ProvideCampaignAreaVehiclesServiceFactory create(
      Provider<LanviraApiService> lanviraApiServiceProvider) {
    return new ApplicationModule_ProvideCampaignAreaVehiclesServiceFactory(lanviraApiServiceProvider);
  }

  public static CampaignAreaVehiclesService provideCampaignAreaVehiclesService(
      LanviraApiService lanviraApiService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCampaignAreaVehiclesService(lanviraApiService));
  }
}
