/*
 * Hands Dagger CampaignSummaryViewModel's key-set string by calling KeyModule.provide, using a
 * stateless factory that is built once and shared.
 */
package ui.earnings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CampaignSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CampaignSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the @Provides method makes checkNotNullFromProvides throw instead of
    // adding null to the key set.
    return Preconditions.checkNotNullFromProvides(CampaignSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CampaignSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
