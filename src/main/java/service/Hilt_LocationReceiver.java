package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base of LocationReceiver: the first onReceive injects LocationReceiver's fields from the application's
 * singleton component. Subclasses call super.onReceive before using them.
 */
public abstract class Hilt_LocationReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocationReceiver(UnsafeCasts.<LocationReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
