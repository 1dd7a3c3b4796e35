/*
 * Builds UpdateBankInformationViewModel instances for Dagger from two providers kept at
 * construction. Each get call asks both for current values and passes them to newInstance, so
 * every call returns a new view model built from whatever SessionManager and AccountInfo the
 * providers supply at that moment.
 */
package Composables.account.models.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import utils.SessionManager;

public final class UpdateBankInformationViewModel_Factory implements Factory<UpdateBankInformationViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public UpdateBankInformationViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AccountInfo> accountInfoProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public UpdateBankInformationViewModel get() {
    // The arguments follow the constructor's order, SessionManager then AccountInfo, and both
    // providers are read anew on each call.
    return newInstance(sessionManagerProvider.get(), accountInfoProvider.get());
  }

  public static UpdateBankInformationViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new UpdateBankInformationViewModel_Factory(sessionManagerProvider, accountInfoProvider);
  }

  /**
   * Builds the view model directly when the caller already holds both dependencies, skipping the
   * providers.
   */
  public static UpdateBankInformationViewModel newInstance(SessionManager sessionManager,
      AccountInfo accountInfo) {
    return new UpdateBankInformationViewModel(sessionManager, accountInfo);
  }
}
