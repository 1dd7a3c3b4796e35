/*
 * Fills ResetPasswordActivity's two @Inject fields. injectMembers asks each Provider for an
 * instance and assigns sessionManager before googleAuthentication, using static helpers that write
 * the package-private fields directly. Providers are asked again on every call, so sharing depends
 * on their scoping.
 */
package com.lanvira.drive;

import components.GoogleAuthentication;

import dagger.MembersInjector;

import javax.inject.Provider;

import utils.SessionManager;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GoogleAuthentication> googleAuthenticationProvider;

  public ResetPasswordActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<GoogleAuthentication> googleAuthenticationProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.googleAuthenticationProvider = googleAuthenticationProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<GoogleAuthentication> googleAuthenticationProvider) {
    return new ResetPasswordActivity_MembersInjector(sessionManagerProvider, googleAuthenticationProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectGoogleAuthentication(instance, googleAuthenticationProvider.get());
  }

  /**
   * Writes the field directly, with no null check, so it can also be called on its own outside
   * injectMembers.
   */
  public static void injectSessionManager(ResetPasswordActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectGoogleAuthentication(ResetPasswordActivity instance,
      GoogleAuthentication googleAuthentication) {
    instance.googleAuthentication = googleAuthentication;
  }
}
