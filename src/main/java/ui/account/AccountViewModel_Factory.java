/*
 * Builds an AccountViewModel from a CampaignsService, a SessionManager and an AccountInfo. The
 * factory instance keeps one Provider per constructor argument. Each get() pulls a value from all
 * three providers and passes them to newInstance, so every call yields a new view model. The
 * static create and newInstance methods let callers build the factory, or the view model itself,
 * without Hilt.
 */
package ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import network.CampaignsService;

import utils.SessionManager;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<CampaignsService> campaignsServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Its value is passed as the third constructor argument, which the constructor receives as
   * userInfo.
   */
  private final Provider<AccountInfo> userInfoProvider;

  public AccountViewModel_Factory(Provider<CampaignsService> campaignsServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountInfo> userInfoProvider) {
    this.campaignsServiceProvider = campaignsServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(campaignsServiceProvider.get(), sessionManagerProvider.get(), userInfoProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<CampaignsService> campaignsServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountInfo> userInfoProvider) {
    return new AccountViewModel_Factory(campaignsServiceProvider, sessionManagerProvider, userInfoProvider);
  }

  public static AccountViewModel newInstance(CampaignsService campaignsService,
      SessionManager sessionManager, AccountInfo userInfo) {
    return new AccountViewModel(campaignsService, sessionManager, userInfo);
  }
}
