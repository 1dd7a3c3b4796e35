/*
 * Registers UpdateAccountViewModel with Hilt's view model map. BindsModule binds the injected
 * instance as a ViewModel keyed by its class-name string, and KeyModule puts the same string into
 * the key set.
 */
package ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateAccountViewModel_HiltModules {
  private UpdateAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @StringKey("ui.account.UpdateAccountViewModel")
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(UpdateAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, character for character.
      return "ui.account.UpdateAccountViewModel";
    }
  }
}
