/*
 * Produces BeaconRepository objects: get() obtains a PreferencesWrapper from the provider given to
 * create() or the constructor, and newInstance hands it to the BeaconRepository constructor. A new
 * repository comes back on every call, and whether the wrapper is shared rests with the provider.
 */
package repos;

import components.PreferencesWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeaconRepository_Factory implements Factory<BeaconRepository> {
  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  public BeaconRepository_Factory(Provider<PreferencesWrapper> preferencesWrapperProvider) {
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }

  @Override
  public BeaconRepository get() {
    return newInstance(preferencesWrapperProvider.get());
  }

  public static BeaconRepository_Factory create(
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    return new BeaconRepository_Factory(preferencesWrapperProvider);
  }

  public static BeaconRepository newInstance(PreferencesWrapper preferencesWrapper) {
    return new BeaconRepository(preferencesWrapper);
  }
}
