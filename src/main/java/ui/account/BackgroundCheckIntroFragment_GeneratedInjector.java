package ui.account;

/**
 * Generated entry point for injecting the fragment's members.
 */
public interface BackgroundCheckIntroFragment_GeneratedInjector {
  /**
   * Injects members into a BackgroundCheckIntroFragment instance that already exists.
   */
  void injectBackgroundCheckIntroFragment(BackgroundCheckIntroFragment backgroundCheckIntroFragment);
}
