/*
 * Adds Hilt injection to a broadcast receiver: each onReceive calls inject, which gets the
 * component through the passed context and injects the subclass no more than once per receiver
 * instance.
 */
package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base of UpdateDataPartnerStreamReceiver: the first onReceive injects UpdateDataPartnerStreamReceiver's fields from the application's
 * singleton component. Subclasses call super.onReceive before using them.
 */
public abstract class Hilt_UpdateDataPartnerStreamReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Unlocked volatile check first; the second check under the lock keeps overlapping broadcasts
    // from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((UpdateDataPartnerStreamReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectUpdateDataPartnerStreamReceiver(UnsafeCasts.<UpdateDataPartnerStreamReceiver>unsafeCast(this));
          // Marked done only after a successful injection, so a thrown exception leaves the next
          // onReceive to retry.
          injected = true;
        }
      }
    }
  }
}
