package network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a LanviraRetrofit and wraps it in a new LanviraApiService. The
 * provider's scope decides whether the retrofit is shared.
 */
public final class LanviraApiService_Factory implements Factory<LanviraApiService> {
  private final Provider<LanviraRetrofit> retrofitProvider;

  public LanviraApiService_Factory(Provider<LanviraRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanviraApiService get() {
    return newInstance(retrofitProvider.get());
  }

  public static LanviraApiService_Factory create(Provider<LanviraRetrofit> retrofitProvider) {
    return new LanviraApiService_Factory(retrofitProvider);
  }

  public static LanviraApiService newInstance(LanviraRetrofit retrofit) {
    return new LanviraApiService(retrofit);
  }
}
