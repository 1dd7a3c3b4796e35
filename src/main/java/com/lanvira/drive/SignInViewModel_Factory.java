/*
 * Builds SignInViewModel instances from five providers: the client, beacon repository, session
 * manager, account info and preferences wrapper. get() resolves each provider in that order and
 * passes the results to newInstance, which calls the constructor, so every get() produces a new
 * view model. create is the static way to build the factory; the argument order must match the
 * constructor's parameter order throughout.
 */
package com.lanvira.drive;

import components.PreferencesWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import network.LanviraClient;

import repos.BeaconRepository;

import utils.SessionManager;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<LanviraClient> lanviraClientProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  public SignInViewModel_Factory(Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    this.lanviraClientProvider = lanviraClientProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are resolved on each call, in constructor order; any exception from a provider
    // stops construction.
    return newInstance(lanviraClientProvider.get(), beaconRepositoryProvider.get(), sessionManagerProvider.get(), accountInfoProvider.get(), preferencesWrapperProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<LanviraClient> lanviraClientProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    return new SignInViewModel_Factory(lanviraClientProvider, beaconRepositoryProvider, sessionManagerProvider, accountInfoProvider, preferencesWrapperProvider);
  }

  /**
   * Static so callers that already hold the five dependencies can build a view model without
   * providers.
   */
  public static SignInViewModel newInstance(LanviraClient lanviraClient,
      BeaconRepository beaconRepository, SessionManager sessionManager, AccountInfo accountInfo,
      PreferencesWrapper preferencesWrapper) {
    return new SignInViewModel(lanviraClient, beaconRepository, sessionManager, accountInfo, preferencesWrapper);
  }
}
