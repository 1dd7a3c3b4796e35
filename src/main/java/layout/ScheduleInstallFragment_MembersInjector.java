/*
 * Dagger members injector that sets ScheduleInstallFragment's preferencesWrapper field from its
 * provider. injectMembers calls get() once for each instance it injects. The static
 * injectPreferencesWrapper sets the field from a ready value. The fragment reads this field in
 * onCreate, so injection has to happen before that method runs.
 */
package layout;

import components.PreferencesWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleInstallFragment_MembersInjector implements MembersInjector<ScheduleInstallFragment> {
  private final Provider<PreferencesWrapper> preferencesWrapperProvider;

  public ScheduleInstallFragment_MembersInjector(
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }

  public static MembersInjector<ScheduleInstallFragment> create(
      Provider<PreferencesWrapper> preferencesWrapperProvider) {
    return new ScheduleInstallFragment_MembersInjector(preferencesWrapperProvider);
  }

  @Override
  public void injectMembers(ScheduleInstallFragment instance) {
    injectPreferencesWrapper(instance, preferencesWrapperProvider.get());
  }

  public static void injectPreferencesWrapper(ScheduleInstallFragment instance,
      PreferencesWrapper preferencesWrapper) {
    instance.preferencesWrapper = preferencesWrapper;
  }
}
