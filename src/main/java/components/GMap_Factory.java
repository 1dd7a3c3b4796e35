/*
 * Supplies a new GMap on each get(), while create() always returns the same factory, which has no
 * fields.
 */
package components;

import dagger.internal.Factory;

public final class GMap_Factory implements Factory<GMap> {
  @Override
  public GMap get() {
    return newInstance();
  }

  public static GMap_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GMap newInstance() {
    return new GMap();
  }

  private static final class InstanceHolder {
    private static final GMap_Factory INSTANCE = new GMap_Factory();
  }
}
