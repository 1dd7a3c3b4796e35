/*
 * Fills four fields of an existing DriverApp instance with objects from providers. The
 * constructor, or the static create method, stores one provider for each dependency. injectMembers
 * then calls get on each provider once, in a fixed order: beacon repository, live logging, data
 * partner stream, account info. Each value goes to a static setter that assigns the matching field
 * directly. The static setters can also be called on their own to set one field without any
 * provider.
 */
package app;

import components.DataPartnerStream;
import components.LiveLogging;

import dagger.MembersInjector;

import javax.inject.Provider;

import models.AccountInfo;

import repos.BeaconRepository;

public final class DriverApp_MembersInjector implements MembersInjector<DriverApp> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each provider again.
   */
  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<LiveLogging> liveLoggingProvider;

  private final Provider<DataPartnerStream> dataPartnerStreamProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public DriverApp_MembersInjector(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<AccountInfo> accountInfoProvider) {
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.liveLoggingProvider = liveLoggingProvider;
    this.dataPartnerStreamProvider = dataPartnerStreamProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  public static MembersInjector<DriverApp> create(
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new DriverApp_MembersInjector(
        beaconRepositoryProvider, liveLoggingProvider, dataPartnerStreamProvider, accountInfoProvider);
  }

  @Override
  public void injectMembers(DriverApp instance) {
    // If a get call throws, injection stops here and the fields after it are left unset.
    injectBeaconRepository(instance, beaconRepositoryProvider.get());
    injectLiveLogging(instance, liveLoggingProvider.get());
    injectDataPartnerStream(instance, dataPartnerStreamProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
  }

  public static void injectBeaconRepository(DriverApp instance, BeaconRepository beaconRepository) {
    // The field is assigned directly, so DriverApp must keep it visible to package app and not
    // private.
    instance.beaconRepository = beaconRepository;
  }

  public static void injectLiveLogging(DriverApp instance, LiveLogging liveLogging) {
    instance.liveLogging = liveLogging;
  }

  public static void injectDataPartnerStream(DriverApp instance,
      DataPartnerStream dataPartnerStream) {
    instance.dataPartnerStream = dataPartnerStream;
  }

  public static void injectAccountInfo(DriverApp instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
