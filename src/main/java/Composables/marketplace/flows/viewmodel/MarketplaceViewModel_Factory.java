/*
 * Builds MarketplaceViewModel instances for Dagger. The constructor keeps a SessionManager
 * provider, and each get call asks it for a SessionManager and passes that to newInstance, so
 * every call returns a new view model.
 */
package Composables.marketplace.flows.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import utils.SessionManager;

public final class MarketplaceViewModel_Factory implements Factory<MarketplaceViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  public MarketplaceViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MarketplaceViewModel get() {
    // The provider is read on each call, so the SessionManager binding's scope decides whether
    // view models share one.
    return newInstance(sessionManagerProvider.get());
  }

  public static MarketplaceViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new MarketplaceViewModel_Factory(sessionManagerProvider);
  }

  /**
   * Builds the view model directly from a SessionManager the caller already holds.
   */
  public static MarketplaceViewModel newInstance(SessionManager sessionManager) {
    return new MarketplaceViewModel(sessionManager);
  }
}
