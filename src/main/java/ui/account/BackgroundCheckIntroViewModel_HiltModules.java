/*
 * Makes BackgroundCheckIntroViewModel reachable through Hilt's view model map. BindsModule binds
 * the injected view model as a ViewModel under its class-name key, and KeyModule contributes that
 * key to the companion key set.
 */
package ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackgroundCheckIntroViewModel_HiltModules {
  private BackgroundCheckIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @StringKey("ui.account.BackgroundCheckIntroViewModel")
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(BackgroundCheckIntroViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, or the key set and the map will
      // disagree.
      return "ui.account.BackgroundCheckIntroViewModel";
    }
  }
}
