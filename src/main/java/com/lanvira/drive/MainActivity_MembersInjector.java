/*
 * Fills MainActivity's two @Inject fields. injectMembers takes one instance from each Provider and
 * assigns sessionManager first, then locationTracking, through static helpers that write the
 * package-private fields directly. Each injectMembers call asks both providers again, so whether
 * instances are shared depends on the providers' scoping.
 */
package com.lanvira.drive;

import dagger.MembersInjector;

import javax.inject.Provider;

import service.LocationTracking;

import utils.SessionManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LocationTracking> locationTrackingProvider;

  public MainActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<LocationTracking> locationTrackingProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<LocationTracking> locationTrackingProvider) {
    return new MainActivity_MembersInjector(sessionManagerProvider, locationTrackingProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLocationTracking(instance, locationTrackingProvider.get());
  }

  /**
   * Plain field assignment with no null check; the static form lets callers inject a single field
   * without a Provider.
   */
  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectLocationTracking(MainActivity instance,
      LocationTracking locationTracking) {
    instance.locationTracking = locationTracking;
  }
}
