/*
 * Supplies HomepageViewModel to the dependency graph. The static create() wraps eight providers in
 * a factory. Each get() then pulls one value from every provider, in the order the constructor
 * declares them, and hands them to newInstance(). newInstance() is the only place the constructor
 * is called. Nothing is cached between calls, so the provider, not this class, decides whether a
 * dependency is shared between two view models.
 */
package ui.homepage;

import components.GMap;
import components.PreferencesWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import repos.BeaconRepository;
import repos.CampaignSummaryRepository;
import repos.CampaignsRepository;
import repos.LocationRepository;

import utils.SessionManager;

/**
 * Holds the eight providers rather than their values, so each get() asks each of them again.
 */
public final class HomepageViewModel_Factory implements Factory<HomepageViewModel> {
  /**
   * Each field holds the provider for the matching constructor argument; only mapProvider's name
   * differs from its type, and it feeds the GMap parameter.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<GMap> mapProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider;

  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  public HomepageViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<GMap> mapProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesWrapperProvider = preferencesWrapperProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.mapProvider = mapProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.campaignSummaryRepositoryProvider = campaignSummaryRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
  }

  /**
   * Returns a new view model every time, with the arguments in constructor order.
   */
  @Override
  public HomepageViewModel get() {
    // The providers are called left to right, so if one throws, the ones after it are never asked
    // and no view model is built.
    return newInstance(sessionManagerProvider.get(), preferencesWrapperProvider.get(), accountInfoProvider.get(), beaconRepositoryProvider.get(), mapProvider.get(), locationRepositoryProvider.get(), campaignSummaryRepositoryProvider.get(), campaignsRepositoryProvider.get());
  }

  /**
   * Static entry point for the graph; it only wires the providers together, so nothing is resolved
   * until get() runs.
   */
  public static HomepageViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<GMap> mapProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<CampaignsRepository> campaignsRepositoryProvider) {
    return new HomepageViewModel_Factory(sessionManagerProvider, preferencesWrapperProvider, accountInfoProvider, beaconRepositoryProvider, mapProvider, locationRepositoryProvider, campaignSummaryRepositoryProvider, campaignsRepositoryProvider);
  }

  /**
   * Static path for building the view model from instances that already exist.
   */
  public static HomepageViewModel newInstance(SessionManager sessionManager,
      PreferencesWrapper preferencesWrapper, AccountInfo accountInfo,
      BeaconRepository beaconRepository, GMap map, LocationRepository locationRepository,
      CampaignSummaryRepository campaignSummaryRepository,
      CampaignsRepository campaignsRepository) {
    // Both get() and callers that already hold the eight values end here, which keeps the argument
    // order in one place: a new constructor parameter means changing this call, get() and the
    // provider list together.
    return new HomepageViewModel(sessionManager, preferencesWrapper, accountInfo, beaconRepository, map, locationRepository, campaignSummaryRepository, campaignsRepository);
  }
}
