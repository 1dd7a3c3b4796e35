/*
 * Builds CampaignDaySummaryViewModel objects for Dagger. The view model needs no dependencies, so
 * the factory keeps no state and one shared copy serves every caller.
 */
package ui.earnings;

import dagger.internal.Factory;

public final class CampaignDaySummaryViewModel_Factory implements Factory<CampaignDaySummaryViewModel> {
  @Override
  public CampaignDaySummaryViewModel get() {
    return newInstance();
  }

  public static CampaignDaySummaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CampaignDaySummaryViewModel newInstance() {
    return new CampaignDaySummaryViewModel();
  }

  /**
   * The holder class is initialized on the first create() call, which yields one lazily built,
   * thread-safe factory.
   */
  private static final class InstanceHolder {
    private static final CampaignDaySummaryViewModel_Factory INSTANCE = new CampaignDaySummaryViewModel_Factory();
  }
}
