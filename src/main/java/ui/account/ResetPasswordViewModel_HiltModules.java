/*
 * Adds ResetPasswordViewModel to Hilt's view model map. BindsModule binds the injected view model
 * as a ViewModel under its class-name string, and KeyModule adds that string to the key set.
 */
package ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @StringKey("ui.account.ResetPasswordViewModel")
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this literal identical to the StringKey above; both identify the same view model.
      return "ui.account.ResetPasswordViewModel";
    }
  }
}
