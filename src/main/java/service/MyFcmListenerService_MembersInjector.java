/*
 * Sets the two injected fields of MyFcmListenerService, the beacon repository and the campaign
 * summary repository, from providers stored when the injector is created. injectMembers asks each
 * provider once, beacon repository first, and assigns each result through a static setter that
 * writes the field directly.
 */
package service;

import dagger.MembersInjector;

import javax.inject.Provider;

import repos.BeaconRepository;
import repos.CampaignSummaryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyFcmListenerService_MembersInjector implements MembersInjector<MyFcmListenerService> {
  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider;

  public MyFcmListenerService_MembersInjector(Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider) {
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.campaignSummaryRepositoryProvider = campaignSummaryRepositoryProvider;
  }

  public static MembersInjector<MyFcmListenerService> create(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider) {
    return new MyFcmListenerService_MembersInjector(beaconRepositoryProvider, campaignSummaryRepositoryProvider);
  }

  // A value is requested from each provider on every call, so injecting the same service twice
  // replaces both fields with whatever the providers return at that time.
  @Override
  public void injectMembers(MyFcmListenerService instance) {
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectCampaignSummaryRepository(instance, campaignSummaryRepositoryProvider.get());
  }

  // Direct assignment requires both fields to be visible from this package.
  public static void injectBeaconRepository(MyFcmListenerService instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  public static void injectCampaignSummaryRepository(MyFcmListenerService instance,
      CampaignSummaryRepository campaignSummaryRepository) {
    instance.campaignSummaryRepository = campaignSummaryRepository;
  }
}
