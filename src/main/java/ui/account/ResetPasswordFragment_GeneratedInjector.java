package ui.account;

/**
 * Generated entry point for injecting the fragment's members.
 */
public interface ResetPasswordFragment_GeneratedInjector {
  /**
   * Injects members into a ResetPasswordFragment instance that already exists.
   */
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
