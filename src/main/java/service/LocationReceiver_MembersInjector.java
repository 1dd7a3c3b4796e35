/*
 * Fills the six @Inject fields of a LocationReceiver. Providers are stored by the constructor or
 * by create(). injectMembers then asks each provider for one value and assigns it through the
 * matching static inject method, which writes the package-private field directly. The static
 * methods can also be called on their own to set a single field.
 */
package service;

import components.DataPartnerStream;
import components.LiveLogging;

import dagger.MembersInjector;

import javax.inject.Provider;

import network.LanviraClient;

import repos.BeaconRepository;
import repos.LocationRepository;

import utils.SessionManager;

public final class LocationReceiver_MembersInjector implements MembersInjector<LocationReceiver> {
  private final Provider<LanviraClient> lanviraClientProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<LiveLogging> liveLoggingProvider;

  private final Provider<DataPartnerStream> dataPartnerStreamProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only stores the providers; nothing is requested until injectMembers runs. One injector can
   * therefore serve many receivers, each getting values fetched at its own injection.
   */
  public LocationReceiver_MembersInjector(Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.lanviraClientProvider = lanviraClientProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.liveLoggingProvider = liveLoggingProvider;
    this.dataPartnerStreamProvider = dataPartnerStreamProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<LocationReceiver> create(
      Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LocationReceiver_MembersInjector(lanviraClientProvider, beaconRepositoryProvider, liveLoggingProvider, dataPartnerStreamProvider, locationRepositoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(LocationReceiver instance) {
    // Each provider is called once per injection, and its scope decides whether two receivers
    // share an object. The order of the six calls does not matter, since each sets a separate
    // field and none reads another.
    injectLanviraClient(instance, lanviraClientProvider.get());
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectLiveLogging(instance, liveLoggingProvider.get());
    injectDataPartnerStream(instance, dataPartnerStreamProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the field unconditionally, including null if null is passed.
   */
  public static void injectLanviraClient(LocationReceiver instance, LanviraClient lanviraClient) {
    instance.lanviraClient = lanviraClient;
  }

  public static void injectBeaconRepository(LocationReceiver instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  public static void injectLiveLogging(LocationReceiver instance, LiveLogging liveLogging) {
    instance.liveLogging = liveLogging;
  }

  public static void injectDataPartnerStream(LocationReceiver instance,
      DataPartnerStream dataPartnerStream) {
    instance.dataPartnerStream = dataPartnerStream;
  }

  public static void injectLocationRepository(LocationReceiver instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectSessionManager(LocationReceiver instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
