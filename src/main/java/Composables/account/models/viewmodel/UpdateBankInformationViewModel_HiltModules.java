/*
 * Registers UpdateBankInformationViewModel with Hilt's view-model lookup. BindsModule adds it to
 * the map of ViewModel bindings, keyed by its fully qualified class name. KeyModule contributes
 * that same name to the key set that marks Hilt-managed view models.
 */
package Composables.account.models.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateBankInformationViewModel_HiltModules {
  private UpdateBankInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("Composables.account.models.viewmodel.UpdateBankInformationViewModel")
    public abstract ViewModel binds(UpdateBankInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the @StringKey string in BindsModule exactly, or the key set and the map
      // would name different view models.
      return "Composables.account.models.viewmodel.UpdateBankInformationViewModel";
    }
  }
}
