/*
 * Gives a Firebase messaging service Hilt injection. onCreate triggers one injection from a
 * service component that componentManager builds lazily under a lock; generatedComponent returns
 * that component.
 */
package service;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base of MyFcmListenerService: injects MyFcmListenerService's fields from the service component at the start of
 * onCreate, before the service's own onCreate code runs.
 */
public abstract class Hilt_MyFcmListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Fields are injected before the superclass onCreate runs its own setup.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field keeps createComponentManager to one call per
    // instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Flag set ahead of the injector, so a second onCreate or a thrown injection never injects
      // again.
      injected = true;
      ((MyFcmListenerService_GeneratedInjector) this.generatedComponent()).injectMyFcmListenerService(UnsafeCasts.<MyFcmListenerService>unsafeCast(this));
    }
  }
}
