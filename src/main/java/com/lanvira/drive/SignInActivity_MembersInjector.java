/*
 * Fills SignInActivity's googleAuthentication and locationTracking fields. injectMembers calls
 * get() on each Provider, assigning googleAuthentication first, and hands the results to static
 * helpers that write the fields directly, so the fields must be visible in this package. Each call
 * gets fresh values from the providers.
 */
package com.lanvira.drive;

import components.GoogleAuthentication;

import dagger.MembersInjector;

import javax.inject.Provider;

import service.LocationTracking;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<GoogleAuthentication> googleAuthenticationProvider;

  private final Provider<LocationTracking> locationTrackingProvider;

  public SignInActivity_MembersInjector(
      Provider<GoogleAuthentication> googleAuthenticationProvider,
      Provider<LocationTracking> locationTrackingProvider) {
    this.googleAuthenticationProvider = googleAuthenticationProvider;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<GoogleAuthentication> googleAuthenticationProvider,
      Provider<LocationTracking> locationTrackingProvider) {
    return new SignInActivity_MembersInjector(googleAuthenticationProvider, locationTrackingProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectGoogleAuthentication(instance, googleAuthenticationProvider.get());
    injectLocationTracking(instance, locationTrackingProvider.get());
  }

  /**
   * Direct assignment; callers holding an instance already can inject just this field without a
   * Provider.
   */
  public static void injectGoogleAuthentication(SignInActivity instance,
      GoogleAuthentication googleAuthentication) {
    instance.googleAuthentication = googleAuthentication;
  }

  public static void injectLocationTracking(SignInActivity instance,
      LocationTracking locationTracking) {
    instance.locationTracking = locationTracking;
  }
}
