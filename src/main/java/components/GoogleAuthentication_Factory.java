/*
 * Gives out a new GoogleAuthentication on each get() call, from one factory with no fields that
 * create() shares.
 */
package components;

import dagger.internal.Factory;

public final class GoogleAuthentication_Factory implements Factory<GoogleAuthentication> {
  @Override
  public GoogleAuthentication get() {
    return newInstance();
  }

  public static GoogleAuthentication_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleAuthentication newInstance() {
    return new GoogleAuthentication();
  }

  /**
   * The JVM initializes this nested holder only when create() first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final GoogleAuthentication_Factory INSTANCE = new GoogleAuthentication_Factory();
  }
}
