/*
 * Assembles CampaignSummaryRepository objects from three providers. get() asks each provider for
 * one value and passes the three to newInstance, which calls the constructor directly. Callers
 * that already hold a DriversService, a SessionManager and a LanviraClient can call newInstance
 * themselves and skip the providers.
 */
package repos;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.DriversService;
import network.LanviraClient;

import utils.SessionManager;

public final class CampaignSummaryRepository_Factory implements Factory<CampaignSummaryRepository> {
  private final Provider<DriversService> driversServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanviraClient> lanviraClientProvider;

  /**
   * Only stores the providers: none is called until get() runs, so building the factory creates no
   * dependency. Each later get() asks all three providers again.
   */
  public CampaignSummaryRepository_Factory(Provider<DriversService> driversServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider) {
    this.driversServiceProvider = driversServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.lanviraClientProvider = lanviraClientProvider;
  }

  @Override
  public CampaignSummaryRepository get() {
    // Argument order must match the constructor: DriversService, then SessionManager, then
    // LanviraClient.
    return newInstance(driversServiceProvider.get(), sessionManagerProvider.get(), lanviraClientProvider.get());
  }

  /**
   * Does the same as the constructor, giving wiring code a static entry point.
   */
  public static CampaignSummaryRepository_Factory create(
      Provider<DriversService> driversServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider) {
    return new CampaignSummaryRepository_Factory(driversServiceProvider, sessionManagerProvider, lanviraClientProvider);
  }

  public static CampaignSummaryRepository newInstance(DriversService driversService,
      SessionManager sessionManager, LanviraClient lanviraClient) {
    return new CampaignSummaryRepository(driversService, sessionManager, lanviraClient);
  }
}
