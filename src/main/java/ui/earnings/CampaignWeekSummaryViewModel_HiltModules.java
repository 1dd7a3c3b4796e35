/*
 * Registers CampaignWeekSummaryViewModel with Hilt's view model support. BindsModule contributes
 * the view model to the multibound ViewModel map, and KeyModule contributes its name to the key
 * set that Hilt checks when it creates view models.
 */
package ui.earnings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CampaignWeekSummaryViewModel_HiltModules {
  private CampaignWeekSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ui.earnings.CampaignWeekSummaryViewModel")
    public abstract ViewModel binds(CampaignWeekSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ui.earnings.CampaignWeekSummaryViewModel";
    }
  }
}
