package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base of UpdateDriveReceiver: the first onReceive injects UpdateDriveReceiver's fields from the application's
 * singleton component. Subclasses call super.onReceive before using them.
 */
public abstract class Hilt_UpdateDriveReceiver extends BroadcastReceiver {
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
          ((UpdateDriveReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectUpdateDriveReceiver(UnsafeCasts.<UpdateDriveReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
