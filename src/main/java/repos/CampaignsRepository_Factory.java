/*
 * Creates CampaignsRepository objects from a SessionManager provider and a LanviraClient provider.
 * get() reads both providers and forwards the values through newInstance, which is the one place
 * that calls the constructor.
 */
package repos;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.LanviraClient;

import utils.SessionManager;

/**
 * Every get() builds a new CampaignsRepository. Whether SessionManager or LanviraClient are reused
 * depends on their providers' scopes.
 */
public final class CampaignsRepository_Factory implements Factory<CampaignsRepository> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanviraClient> lanviraClientProvider;

  /**
   * Keeps the providers without calling them, so no dependency is requested until get().
   */
  public CampaignsRepository_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.lanviraClientProvider = lanviraClientProvider;
  }

  @Override
  public CampaignsRepository get() {
    // SessionManager is requested before LanviraClient, matching the constructor's parameter
    // order.
    return newInstance(sessionManagerProvider.get(), lanviraClientProvider.get());
  }

  public static CampaignsRepository_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider) {
    return new CampaignsRepository_Factory(sessionManagerProvider, lanviraClientProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static CampaignsRepository newInstance(SessionManager sessionManager,
      LanviraClient lanviraClient) {
    return new CampaignsRepository(sessionManager, lanviraClient);
  }
}
