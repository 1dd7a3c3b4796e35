/*
 * Returns a new VINAnalyzer on each get(). Since the factory keeps no fields, create() shares one
 * instance held in a lazily loaded nested class.
 */
package components;

import dagger.internal.Factory;

public final class VINAnalyzer_Factory implements Factory<VINAnalyzer> {
  @Override
  public VINAnalyzer get() {
    return newInstance();
  }

  public static VINAnalyzer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VINAnalyzer newInstance() {
    return new VINAnalyzer();
  }

  private static final class InstanceHolder {
    private static final VINAnalyzer_Factory INSTANCE = new VINAnalyzer_Factory();
  }
}
