package ui.account;

/**
 * Generated entry point for injecting the fragment's members.
 */
public interface UpdateAccountFragment_GeneratedInjector {
  /**
   * Injects members into an UpdateAccountFragment instance that already exists.
   */
  void injectUpdateAccountFragment(UpdateAccountFragment updateAccountFragment);
}
