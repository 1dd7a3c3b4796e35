/*
 * Supplies CampaignDaySummaryViewModel's key-set entry to Dagger by delegating to
 * KeyModule.provide, through a stateless factory that is created once and shared.
 */
package ui.earnings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CampaignDaySummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CampaignDaySummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails
    // here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(CampaignDaySummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CampaignDaySummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignDaySummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
