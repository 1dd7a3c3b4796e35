/*
 * Builds a LiveLogging from a Context and a BeaconRepository, both drawn from providers stored at
 * construction. Each get() fetches both values again and returns a new object. newInstance serves
 * callers that already hold the two values.
 */
package components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import repos.BeaconRepository;

public final class LiveLogging_Factory implements Factory<LiveLogging> {
  private final Provider<Context> contextProvider;

  private final Provider<BeaconRepository> beaconRepositoryProvider;

  public LiveLogging_Factory(Provider<Context> contextProvider,
      Provider<BeaconRepository> beaconRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  @Override
  public LiveLogging get() {
    // The Context is read before the BeaconRepository, so any side effects of those providers
    // happen in that order.
    return newInstance(contextProvider.get(), beaconRepositoryProvider.get());
  }

  public static LiveLogging_Factory create(Provider<Context> contextProvider,
      Provider<BeaconRepository> beaconRepositoryProvider) {
    return new LiveLogging_Factory(contextProvider, beaconRepositoryProvider);
  }

  public static LiveLogging newInstance(Context context, BeaconRepository beaconRepository) {
    return new LiveLogging(context, beaconRepository);
  }
}
