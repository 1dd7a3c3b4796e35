/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of String, so
 * UpdateBankInformationViewModel's key can join the key set. Because it holds no state, create
 * returns one shared instance every time.
 */
package Composables.account.models.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateBankInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateBankInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; the literal it returns
    // here never is.
    return Preconditions.checkNotNullFromProvides(UpdateBankInformationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final UpdateBankInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateBankInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
