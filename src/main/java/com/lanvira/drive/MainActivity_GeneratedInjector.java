/*
 * Declares the one method through which a MainActivity receives its injected fields.
 */
package com.lanvira.drive;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
