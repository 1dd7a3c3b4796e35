/*
 * Fills six injected fields of TransitionRecognitionReceiver: logging, location tracking, account
 * info, beacon repository, session manager and the campaign-area vehicles network service. The
 * constructor or create keeps one provider per field. injectMembers then pulls a value from each
 * provider in a fixed order and writes it through a matching static setter.
 */
package service;

import components.LiveLogging;

import dagger.MembersInjector;

import javax.inject.Provider;

import models.AccountInfo;

import network.CampaignAreaVehiclesService;

import repos.BeaconRepository;

import utils.SessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransitionRecognitionReceiver_MembersInjector implements MembersInjector<TransitionRecognitionReceiver> {
  private final Provider<LiveLogging> liveLoggingProvider;

  // LocationTracking takes logging, a data-partner stream, a beacon repository and account info in
  // its constructor, as LocationTracking_Factory shows, so getting it from this provider can mean
  // building those as well.
  private final Provider<LocationTracking> locationTrackingProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CampaignAreaVehiclesService> campaignAreaVehiclesServiceProvider;

  // Parameter order matches create's arguments and the order of calls in injectMembers. All six
  // provider types differ, so passing them in the wrong order is a type error rather than a silent
  // mix-up.
  public TransitionRecognitionReceiver_MembersInjector(Provider<LiveLogging> liveLoggingProvider,
      Provider<LocationTracking> locationTrackingProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CampaignAreaVehiclesService> campaignAreaVehiclesServiceProvider) {
    this.liveLoggingProvider = liveLoggingProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.campaignAreaVehiclesServiceProvider = campaignAreaVehiclesServiceProvider;
  }

  public static MembersInjector<TransitionRecognitionReceiver> create(
      Provider<LiveLogging> liveLoggingProvider,
      Provider<LocationTracking> locationTrackingProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CampaignAreaVehiclesService> campaignAreaVehiclesServiceProvider) {
    return new TransitionRecognitionReceiver_MembersInjector(liveLoggingProvider, locationTrackingProvider, accountInfoProvider, beaconRepositoryProvider, sessionManagerProvider, campaignAreaVehiclesServiceProvider);
  }

  // Providers are read in declaration order, one at a time. If a provider throws, the fields set
  // before it keep their new values and the later ones keep their old values.
  @Override
  public void injectMembers(TransitionRecognitionReceiver instance) {
    injectLiveLogging(instance, liveLoggingProvider.get());
    injectLocationTracking(instance, locationTrackingProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCampaignAreaVehiclesService(instance, campaignAreaVehiclesServiceProvider.get());
  }

  // Each static setter is a plain field assignment with no null check, so passing null leaves that
  // field null in the receiver.
  public static void injectLiveLogging(TransitionRecognitionReceiver instance,
      LiveLogging liveLogging) {
    instance.liveLogging = liveLogging;
  }

  public static void injectLocationTracking(TransitionRecognitionReceiver instance,
      LocationTracking locationTracking) {
    instance.locationTracking = locationTracking;
  }

  public static void injectAccountInfo(TransitionRecognitionReceiver instance,
      AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectBeaconRepository(TransitionRecognitionReceiver instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  public static void injectSessionManager(TransitionRecognitionReceiver instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCampaignAreaVehiclesService(TransitionRecognitionReceiver instance,
      CampaignAreaVehiclesService campaignAreaVehiclesService) {
    instance.campaignAreaVehiclesService = campaignAreaVehiclesService;
  }
}
