/*
 * Builds a new DataPartnerStream on each get() call, using the Context that the stored provider
 * returns at that moment. The static newInstance lets callers that already hold a Context skip the
 * provider.
 */
package components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPartnerStream_Factory implements Factory<DataPartnerStream> {
  private final Provider<Context> contextProvider;

  public DataPartnerStream_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataPartnerStream get() {
    return newInstance(contextProvider.get());
  }

  public static DataPartnerStream_Factory create(Provider<Context> contextProvider) {
    return new DataPartnerStream_Factory(contextProvider);
  }

  public static DataPartnerStream newInstance(Context context) {
    return new DataPartnerStream(context);
  }
}
