/*
 * Creates CampaignSummaryViewModel instances for Dagger, passing in a CampaignSummaryRepository
 * drawn from the stored provider. create() wraps a provider in a new factory, and get() resolves
 * the repository and then hands it to newInstance.
 */
package ui.earnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import repos.CampaignSummaryRepository;

public final class CampaignSummaryViewModel_Factory implements Factory<CampaignSummaryViewModel> {
  private final Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider;

  public CampaignSummaryViewModel_Factory(
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider) {
    this.campaignSummaryRepositoryProvider = campaignSummaryRepositoryProvider;
  }

  @Override
  public CampaignSummaryViewModel get() {
    // The provider is queried on each get(), so every call yields a new view model, while whether
    // the repository is shared depends on how CampaignSummaryRepository is scoped.
    return newInstance(campaignSummaryRepositoryProvider.get());
  }

  public static CampaignSummaryViewModel_Factory create(
      Provider<CampaignSummaryRepository> campaignSummaryRepositoryProvider) {
    return new CampaignSummaryViewModel_Factory(campaignSummaryRepositoryProvider);
  }

  public static CampaignSummaryViewModel newInstance(
      CampaignSummaryRepository campaignSummaryRepository) {
    return new CampaignSummaryViewModel(campaignSummaryRepository);
  }
}
