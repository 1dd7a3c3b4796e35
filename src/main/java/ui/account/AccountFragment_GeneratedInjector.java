package ui.account;

/**
 * Generated entry point for injecting the fragment's members.
 */
public interface AccountFragment_GeneratedInjector {
  /**
   * Injects members into an AccountFragment instance that already exists.
   */
  void injectAccountFragment(AccountFragment accountFragment);
}
