/*
 * Creates CampaignsListViewModel instances for Dagger from a CampaignsRepository provider.
 * create() wraps a given provider in a new factory, and get() resolves the repository before
 * delegating to newInstance.
 */
package ui.earnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import repos.CampaignsRepository;

public final class CampaignsListViewModel_Factory implements Factory<CampaignsListViewModel> {
  private final Provider<CampaignsRepository> campaignsRepositoryProvider;

  public CampaignsListViewModel_Factory(
      Provider<CampaignsRepository> campaignsRepositoryProvider) {
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
  }

  @Override
  public CampaignsListViewModel get() {
    // The repository is fetched from the provider on every call, so each view model is new, and
    // sharing one repository depends on CampaignsRepository's scope.
    return newInstance(campaignsRepositoryProvider.get());
  }

  public static CampaignsListViewModel_Factory create(
      Provider<CampaignsRepository> campaignsRepositoryProvider) {
    return new CampaignsListViewModel_Factory(campaignsRepositoryProvider);
  }

  public static CampaignsListViewModel newInstance(CampaignsRepository campaignsRepository) {
    return new CampaignsListViewModel(campaignsRepository);
  }
}
