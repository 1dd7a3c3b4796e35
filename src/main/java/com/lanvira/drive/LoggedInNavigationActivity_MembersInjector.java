/*
 * Fills the six @Inject fields of LoggedInNavigationActivity from Dagger providers. The
 * constructor or create captures one provider per dependency. injectMembers then asks each
 * provider for an instance and hands it to a matching static setter that assigns the field
 * directly. Fields are set in declaration order, session manager first and preferences wrapper
 * last. A provider may return a fresh or a shared instance, depending on its binding's scope.
 */
package com.lanvira.drive;

import components.PreferencesWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import models.AccountInfo;

import network.LanviraClient;

import repos.BeaconRepository;
import repos.CampaignSummaryRepository;

import utils.SessionManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggedInNavigationActivity_MembersInjector implements MembersInjector<LoggedInNavigationActivity> {
  // One provider per injected field, each called on every injectMembers call, so separate activity
  // instances get whatever their bindings' scopes give.
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanviraClient> lanviraClientProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  // Providers are stored without being called; no dependency is created until injectMembers runs.
  public LoggedInNavigationActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.lanviraClientProvider = lanviraClientProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.campaignSummaryRepositoryProvider = campaignSummaryRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }

  // Static factory equivalent to the constructor, taking providers in the same order as the
  // fields.
  public static MembersInjector<LoggedInNavigationActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    return new LoggedInNavigationActivity_MembersInjector(sessionManagerProvider, lanviraClientProvider, beaconRepositoryProvider, campaignSummaryRepositoryProvider, accountInfoProvider, preferencesWrapperProvider);
  }

  @Override
  public void injectMembers(LoggedInNavigationActivity instance) {
    // Each provider is asked exactly once per call, and its value is written before the next
    // provider is queried.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLanviraClient(instance, lanviraClientProvider.get());
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectCampaignSummaryRepository(instance, campaignSummaryRepositoryProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
    injectPreferencesWrapper(instance, preferencesWrapperProvider.get());
  }

  // Each static setter assigns one field directly, which is why the activity's @Inject fields
  // cannot be private. The annotation records the fully qualified field it targets.
  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.sessionManager")
  public static void injectSessionManager(LoggedInNavigationActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.lanviraClient")
  public static void injectLanviraClient(LoggedInNavigationActivity instance,
      LanviraClient lanviraClient) {
    instance.lanviraClient = lanviraClient;
  }

  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.beaconRepository")
  public static void injectBeaconRepository(LoggedInNavigationActivity instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.campaignSummaryRepository")
  public static void injectCampaignSummaryRepository(LoggedInNavigationActivity instance,
      CampaignSummaryRepository campaignSummaryRepository) {
    instance.campaignSummaryRepository = campaignSummaryRepository;
  }

  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.accountInfo")
  public static void injectAccountInfo(LoggedInNavigationActivity instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  @InjectedFieldSignature("com.lanvira.drive.LoggedInNavigationActivity.preferencesWrapper")
  public static void injectPreferencesWrapper(LoggedInNavigationActivity instance,
      PreferencesWrapper preferencesWrapper) {
    instance.preferencesWrapper = preferencesWrapper;
  }
}
