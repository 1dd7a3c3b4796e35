/*
 * Creates a new PreferencesWrapper on each get() call around the Context the stored provider
 * yields at that moment. create() does the same wiring as the constructor, and newInstance skips
 * the provider entirely.
 */
package components;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesWrapper_Factory implements Factory<PreferencesWrapper> {
  private final Provider<Context> contextProvider;

  public PreferencesWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static PreferencesWrapper_Factory create(Provider<Context> contextProvider) {
    return new PreferencesWrapper_Factory(contextProvider);
  }

  public static PreferencesWrapper newInstance(Context context) {
    return new PreferencesWrapper(context);
  }
}
