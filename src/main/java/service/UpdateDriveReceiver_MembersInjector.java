/*
 * Fills the three injectable fields of an UpdateDriveReceiver that has already been constructed,
 * rather than creating the receiver. The constructor stores one Provider per dependency. Each
 * injectMembers call asks every provider for a value at that moment, so whether the receiver gets
 * a shared or a fresh object depends on how that provider is bound. The static setters can also be
 * called directly to set a single field without going through the providers.
 */
package service;

import dagger.MembersInjector;

import javax.inject.Provider;

import models.AccountInfo;

import repos.BeaconRepository;
import repos.CampaignSummaryRepository;

public final class UpdateDriveReceiver_MembersInjector implements MembersInjector<UpdateDriveReceiver> {
  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public UpdateDriveReceiver_MembersInjector(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.campaignSummaryRepositoryProvider = campaignSummaryRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  public static MembersInjector<UpdateDriveReceiver> create(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new UpdateDriveReceiver_MembersInjector(beaconRepositoryProvider, campaignSummaryRepositoryProvider, accountInfoProvider);
  }

  @Override
  public void injectMembers(UpdateDriveReceiver instance) {
    // Fields are set in the order beaconRepository, campaignSummaryRepository, accountInfo; if a
    // later provider's get() throws, the fields already assigned keep their new values.
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectCampaignSummaryRepository(instance, campaignSummaryRepositoryProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
  }

  public static void injectBeaconRepository(UpdateDriveReceiver instance,
      BeaconRepository beaconRepository) {
    // Writes the field directly, so UpdateDriveReceiver must declare it with at least package
    // access within the service package.
    instance.beaconRepository = beaconRepository;
  }

  public static void injectCampaignSummaryRepository(UpdateDriveReceiver instance,
      CampaignSummaryRepository campaignSummaryRepository) {
    instance.campaignSummaryRepository = campaignSummaryRepository;
  }

  public static void injectAccountInfo(UpdateDriveReceiver instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
