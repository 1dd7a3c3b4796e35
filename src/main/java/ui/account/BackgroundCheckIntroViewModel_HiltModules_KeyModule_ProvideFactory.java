/*
 * Exposes the BackgroundCheckIntroViewModel key string as a Factory. create returns one shared
 * instance kept in a nested holder class, which the JVM initializes on the first call. get
 * forwards to provide, and provide wraps KeyModule.provide in a null check that throws if the
 * module returns null.
 */
package ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundCheckIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackgroundCheckIntroViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackgroundCheckIntroViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BackgroundCheckIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackgroundCheckIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
