/*
 * Registers DeleteAccountViewModel with Hilt's view-model lookup. BindsModule puts it into the map
 * of ViewModel bindings, keyed by its fully qualified class name. KeyModule adds that same name to
 * the key set that marks Hilt-managed view models.
 */
package Composables.account.models.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("Composables.account.models.viewmodel.DeleteAccountViewModel")
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay identical to the @StringKey string in BindsModule so the key set and the
      // map name the same view model.
      return "Composables.account.models.viewmodel.DeleteAccountViewModel";
    }
  }
}
