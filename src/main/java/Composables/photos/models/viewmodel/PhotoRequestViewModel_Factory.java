/*
 * Builds PhotoRequestViewModel instances for Dagger. The constructor keeps a SessionManager
 * provider, and each get call asks it for a SessionManager and passes that to newInstance, so
 * every call returns a new view model.
 */
package Composables.photos.models.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import utils.SessionManager;

public final class PhotoRequestViewModel_Factory implements Factory<PhotoRequestViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  public PhotoRequestViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PhotoRequestViewModel get() {
    // The provider is read on each call, so the SessionManager binding's scope decides whether
    // view models share one.
    return newInstance(sessionManagerProvider.get());
  }

  public static PhotoRequestViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new PhotoRequestViewModel_Factory(sessionManagerProvider);
  }

  /**
   * Builds the view model directly from a SessionManager the caller already holds.
   */
  public static PhotoRequestViewModel newInstance(SessionManager sessionManager) {
    return new PhotoRequestViewModel(sessionManager);
  }
}
