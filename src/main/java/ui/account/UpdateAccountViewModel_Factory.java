/*
 * Builds an UpdateAccountViewModel from a SessionManager, a LanviraClient and an AccountInfo. The
 * factory holds one provider per constructor argument and resolves all three on every get(), in
 * constructor order. Each call therefore creates a new view model, while the sharing of the
 * dependencies follows each provider's binding. The static create and newInstance methods allow
 * building the factory or the view model without Hilt.
 */
package ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import network.LanviraClient;

import utils.SessionManager;

public final class UpdateAccountViewModel_Factory implements Factory<UpdateAccountViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanviraClient> lanviraClientProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public UpdateAccountViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider, Provider<AccountInfo> accountInfoProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.lanviraClientProvider = lanviraClientProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public UpdateAccountViewModel get() {
    // The argument order of session manager, client, then account info must match the
    // UpdateAccountViewModel constructor; swapping two arguments of different types would not
    // compile.
    return newInstance(sessionManagerProvider.get(), lanviraClientProvider.get(), accountInfoProvider.get());
  }

  public static UpdateAccountViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new UpdateAccountViewModel_Factory(sessionManagerProvider, lanviraClientProvider, accountInfoProvider);
  }

  public static UpdateAccountViewModel newInstance(SessionManager sessionManager,
      LanviraClient lanviraClient, AccountInfo accountInfo) {
    return new UpdateAccountViewModel(sessionManager, lanviraClient, accountInfo);
  }
}
