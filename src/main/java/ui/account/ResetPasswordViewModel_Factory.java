/*
 * Builds a ResetPasswordViewModel around a LanviraClient. get() asks the stored provider for a
 * client on every call and passes it to newInstance, so each call constructs a new view model. The
 * static create and newInstance methods build the factory or the view model directly.
 */
package ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.LanviraClient;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<LanviraClient> lanviraClientProvider;

  public ResetPasswordViewModel_Factory(Provider<LanviraClient> lanviraClientProvider) {
    this.lanviraClientProvider = lanviraClientProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return newInstance(lanviraClientProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<LanviraClient> lanviraClientProvider) {
    return new ResetPasswordViewModel_Factory(lanviraClientProvider);
  }

  public static ResetPasswordViewModel newInstance(LanviraClient lanviraClient) {
    return new ResetPasswordViewModel(lanviraClient);
  }
}
