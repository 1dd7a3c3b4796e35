/*
 * Builds CampaignWeekSummaryViewModel objects for Dagger. Because the constructor takes no
 * arguments, the factory holds no fields and a single shared copy is enough.
 */
package ui.earnings;

import dagger.internal.Factory;

public final class CampaignWeekSummaryViewModel_Factory implements Factory<CampaignWeekSummaryViewModel> {
  @Override
  public CampaignWeekSummaryViewModel get() {
    return newInstance();
  }

  public static CampaignWeekSummaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CampaignWeekSummaryViewModel newInstance() {
    return new CampaignWeekSummaryViewModel();
  }

  /**
   * The nested holder is loaded only when create() first runs, so the JVM builds the one factory
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CampaignWeekSummaryViewModel_Factory INSTANCE = new CampaignWeekSummaryViewModel_Factory();
  }
}
