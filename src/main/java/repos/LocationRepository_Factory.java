/*
 * Supplies LocationRepository objects: each get() requests a PreferencesWrapper and passes it
 * through newInstance to the constructor, so every call returns a new repository. create() and the
 * constructor both just store the provider until get() is called.
 */
package repos;

import components.PreferencesWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  public LocationRepository_Factory(Provider<PreferencesWrapper> preferencesWrapperProvider) {
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(preferencesWrapperProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    return new LocationRepository_Factory(preferencesWrapperProvider);
  }

  public static LocationRepository newInstance(PreferencesWrapper preferencesWrapper) {
    return new LocationRepository(preferencesWrapper);
  }
}
