package network;

import dagger.internal.Factory;

public final class LanviraRetrofit_Factory implements Factory<LanviraRetrofit> {
  @Override
  public LanviraRetrofit get() {
    return newInstance();
  }

  public static LanviraRetrofit_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanviraRetrofit newInstance() {
    return new LanviraRetrofit();
  }

  /**
   * The factory holds no state, so one lazily created instance is shared. get() still builds a new
   * LanviraRetrofit on every call.
   */
  private static final class InstanceHolder {
    private static final LanviraRetrofit_Factory INSTANCE = new LanviraRetrofit_Factory();
  }
}
