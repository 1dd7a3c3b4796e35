/*
 * Declares the one call that fills HomepageFragment's injected fields from a component.
 */
package ui.homepage;

public interface HomepageFragment_GeneratedInjector {
  void injectHomepageFragment(HomepageFragment homepageFragment);
}
