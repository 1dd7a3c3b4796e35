package ui.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import network.LanviraClient;

public final class PasswordDialogFragment_MembersInjector implements MembersInjector<PasswordDialogFragment> {
  private final Provider<LanviraClient> lanviraClientProvider;

  public PasswordDialogFragment_MembersInjector(
      Provider<LanviraClient> lanviraClientProvider) {
    this.lanviraClientProvider = lanviraClientProvider;
  }

  public static MembersInjector<PasswordDialogFragment> create(
      Provider<LanviraClient> lanviraClientProvider) {
    return new PasswordDialogFragment_MembersInjector(lanviraClientProvider);
  }

  @Override
  public void injectMembers(PasswordDialogFragment instance) {
    // The provider is queried on every injection, so whether fragments share one client depends on
    // how LanviraClient is scoped.
    injectLanviraClient(instance, lanviraClientProvider.get());
  }

  /**
   * Writes the field directly, so lanviraClient must stay non-private in PasswordDialogFragment.
   */
  public static void injectLanviraClient(PasswordDialogFragment instance, LanviraClient lanviraClient) {
    instance.lanviraClient = lanviraClient;
  }
}
