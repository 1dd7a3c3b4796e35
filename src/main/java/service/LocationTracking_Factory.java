/*
 * Builds LocationTracking objects by constructor injection. Four providers are stored once. Each
 * get call pulls a value from every provider and passes them to newInstance, which calls the
 * LocationTracking constructor with logging, data-partner stream, beacon repository and account
 * info in that order.
 */
package service;

import components.DataPartnerStream;
import components.LiveLogging;

import dagger.internal.Factory;

import javax.inject.Provider;

import models.AccountInfo;

import repos.BeaconRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationTracking_Factory implements Factory<LocationTracking> {
  private final Provider<LiveLogging> liveLoggingProvider;

  private final Provider<DataPartnerStream> dataPartnerStreamProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  // Providers are only stored here; none is queried until get runs.
  public LocationTracking_Factory(Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    this.liveLoggingProvider = liveLoggingProvider;
    this.dataPartnerStreamProvider = dataPartnerStreamProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  // Nothing is cached here, so each get call constructs a new LocationTracking.
  @Override
  public LocationTracking get() {
    return newInstance(liveLoggingProvider.get(), dataPartnerStreamProvider.get(), beaconRepositoryProvider.get(), accountInfoProvider.get());
  }

  public static LocationTracking_Factory create(Provider<LiveLogging> liveLoggingProvider,
      Provider<DataPartnerStream> dataPartnerStreamProvider,
      Provider<BeaconRepository> beaconRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider) {
    return new LocationTracking_Factory(liveLoggingProvider, dataPartnerStreamProvider, beaconRepositoryProvider, accountInfoProvider);
  }

  // Argument order must match the LocationTracking constructor parameters. The static form lets a
  // caller build one from values it already holds, without going through the providers.
  public static LocationTracking newInstance(LiveLogging liveLogging,
      DataPartnerStream dataPartnerStream, BeaconRepository beaconRepository,
      AccountInfo accountInfo) {
    return new LocationTracking(liveLogging, dataPartnerStream, beaconRepository, accountInfo);
  }
}
