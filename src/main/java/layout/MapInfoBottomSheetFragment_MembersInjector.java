/*
 * Dagger members injector that fills a MapInfoBottomSheetFragment's beaconRepository and
 * accountInfo fields from two providers. injectMembers calls get() on each provider for every
 * instance it injects, setting the repository first and the account info second. The static inject
 * methods set one field directly from a ready value. They write the fields straight onto the
 * instance, so those fields must be visible within the layout package.
 */
package layout;

import dagger.MembersInjector;

import javax.inject.Provider;

import models.AccountInfo;

import repos.BeaconRepository;

public final class MapInfoBottomSheetFragment_MembersInjector implements MembersInjector<MapInfoBottomSheetFragment> {
  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public MapInfoBottomSheetFragment_MembersInjector(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  public static MembersInjector<MapInfoBottomSheetFragment> create(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new MapInfoBottomSheetFragment_MembersInjector(beaconRepositoryProvider, accountInfoProvider);
  }

  @Override
  public void injectMembers(MapInfoBottomSheetFragment instance) {
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
  }

  public static void injectBeaconRepository(MapInfoBottomSheetFragment instance,
      BeaconRepository beaconRepository) {
    instance.beaconRepository = beaconRepository;
  }

  public static void injectAccountInfo(MapInfoBottomSheetFragment instance,
      AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
