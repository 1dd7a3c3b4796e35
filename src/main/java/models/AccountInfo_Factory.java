/*
 * Builds AccountInfo objects for Dagger: get() takes a PreferencesWrapper from the stored provider
 * and passes it to newInstance, which calls the AccountInfo constructor. Each get() returns a new
 * AccountInfo, and the provider's scope decides whether the wrapper is shared.
 */
package models;

import components.PreferencesWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfo_Factory implements Factory<AccountInfo> {
  private final Provider<PreferencesWrapper> sharedPreferencesWrapperProvider;

  public AccountInfo_Factory(Provider<PreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public AccountInfo get() {
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static AccountInfo_Factory create(
      Provider<PreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new AccountInfo_Factory(sharedPreferencesWrapperProvider);
  }

  public static AccountInfo newInstance(PreferencesWrapper sharedPreferencesWrapper) {
    return new AccountInfo(sharedPreferencesWrapper);
  }
}
