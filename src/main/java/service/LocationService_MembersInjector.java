/*
 * Fills the three injected fields of a LocationService from providers held since construction. The
 * constructor or create stores one provider per dependency, and injectMembers pulls one value from
 * each, in field order, and writes it through the matching static inject method.
 */
package service;

import components.LiveLogging;

import dagger.MembersInjector;

import javax.inject.Provider;

import repos.BeaconRepository;

import utils.SessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<LiveLogging> liveLoggingProvider;

  public LocationService_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.liveLoggingProvider = liveLoggingProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider) {
    return new LocationService_MembersInjector(sessionManagerProvider, beaconRepositoryProvider, liveLoggingProvider);
  }

  // Each call asks every provider afresh, so whether two services share a SessionManager depends
  // on how that provider is bound. LocationService's onCreate reads beaconRepository,
  // sessionManager and liveLogging directly, so these fields must be set before that code runs.
  @Override
  public void injectMembers(LocationService instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectLiveLogging(instance, liveLoggingProvider.get());
  }

  // The static setters write straight into LocationService's fields, which have no access
  // modifier, so this class must stay in the same package as LocationService.
  public static void injectSessionManager(LocationService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectBeaconRepository(LocationService instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  public static void injectLiveLogging(LocationService instance, LiveLogging liveLogging) {
    instance.liveLogging = liveLogging;
  }
}
