/*
 * Builds a BackgroundCheckIntroViewModel from a SessionManager and a VerificationService. create
 * only wraps the providers, so nothing is resolved until get() runs. Each get() then reads both
 * providers again and hands the values to newInstance, which calls the constructor and returns a
 * new view model.
 */
package ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.VerificationService;

import utils.SessionManager;

public final class BackgroundCheckIntroViewModel_Factory implements Factory<BackgroundCheckIntroViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VerificationService> verificationServiceProvider;

  public BackgroundCheckIntroViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<VerificationService> verificationServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.verificationServiceProvider = verificationServiceProvider;
  }

  @Override
  public BackgroundCheckIntroViewModel get() {
    // The session manager comes first and the verification service second, matching the
    // constructor's parameter order.
    return newInstance(sessionManagerProvider.get(), verificationServiceProvider.get());
  }

  public static BackgroundCheckIntroViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<VerificationService> verificationServiceProvider) {
    return new BackgroundCheckIntroViewModel_Factory(sessionManagerProvider, verificationServiceProvider);
  }

  public static BackgroundCheckIntroViewModel newInstance(SessionManager sessionManager,
      VerificationService verificationService) {
    return new BackgroundCheckIntroViewModel(sessionManager, verificationService);
  }
}
