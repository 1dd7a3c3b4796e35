/*
 * Supplies LanviraClient objects that need no dependencies. create() always returns one shared
 * factory, while every get() constructs a new LanviraClient.
 */
package network;

import dagger.internal.Factory;

public final class LanviraClient_Factory implements Factory<LanviraClient> {
  @Override
  public LanviraClient get() {
    return newInstance();
  }

  public static LanviraClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanviraClient newInstance() {
    return new LanviraClient();
  }

  private static final class InstanceHolder {
    private static final LanviraClient_Factory INSTANCE = new LanviraClient_Factory();
  }
}
