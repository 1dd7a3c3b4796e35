/*
 * Builds an UpdateVehicleViewModel from a SessionManager, a LanviraClient and a VINAnalyzer. The
 * three providers are stored at construction and queried afresh on each get(), which passes their
 * values to newInstance. Every get() therefore returns a new view model. create and newInstance
 * are static entry points for building the factory or the view model directly.
 */
package ui.account;

import components.VINAnalyzer;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.LanviraClient;

import utils.SessionManager;

public final class UpdateVehicleViewModel_Factory implements Factory<UpdateVehicleViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanviraClient> lanviraClientProvider;

  private final Provider<VINAnalyzer> vinAnalyzerProvider;

  public UpdateVehicleViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider, Provider<VINAnalyzer> vinAnalyzerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.lanviraClientProvider = lanviraClientProvider;
    this.vinAnalyzerProvider = vinAnalyzerProvider;
  }

  @Override
  public UpdateVehicleViewModel get() {
    // Each provider is resolved here, at call time, rather than when the factory is created, so a
    // failing provider surfaces only when a view model is requested.
    return newInstance(sessionManagerProvider.get(), lanviraClientProvider.get(), vinAnalyzerProvider.get());
  }

  public static UpdateVehicleViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanviraClient> lanviraClientProvider,
      Provider<VINAnalyzer> vinAnalyzerProvider) {
    return new UpdateVehicleViewModel_Factory(sessionManagerProvider, lanviraClientProvider, vinAnalyzerProvider);
  }

  public static UpdateVehicleViewModel newInstance(SessionManager sessionManager,
      LanviraClient lanviraClient, VINAnalyzer vinAnalyzer) {
    return new UpdateVehicleViewModel(sessionManager, lanviraClient, vinAnalyzer);
  }
}
