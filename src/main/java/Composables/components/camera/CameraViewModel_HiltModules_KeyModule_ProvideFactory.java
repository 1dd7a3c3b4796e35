/*
 * Supplies to Dagger the key string that CameraViewModel_HiltModules.KeyModule provides. create()
 * hands out one shared factory instance, and both get() and provide() read the module through the
 * same null check.
 */
package Composables.components.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a null key never reaches the
   * graph.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CameraViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
