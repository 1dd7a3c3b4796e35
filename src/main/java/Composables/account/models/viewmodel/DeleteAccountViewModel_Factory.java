/*
 * Builds DeleteAccountViewModel instances for Dagger. The constructor keeps a SessionManager
 * provider, and each get call asks it for a SessionManager and hands that to newInstance, so every
 * call returns a new view model.
 */
package Composables.account.models.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import utils.SessionManager;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  public DeleteAccountViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // The provider is read on each call, not once at construction, so the SessionManager binding's
    // scope decides whether view models share one.
    return newInstance(sessionManagerProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new DeleteAccountViewModel_Factory(sessionManagerProvider);
  }

  /**
   * Builds the view model directly from a SessionManager the caller already holds.
   */
  public static DeleteAccountViewModel newInstance(SessionManager sessionManager) {
    return new DeleteAccountViewModel(sessionManager);
  }
}
