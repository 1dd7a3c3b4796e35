/*
 * Declares the method a Hilt component implements to inject a PasswordDialogFragment.
 */
package ui.dialogs;

public interface PasswordDialogFragment_GeneratedInjector {
  void injectPasswordDialogFragment(PasswordDialogFragment passwordDialogFragment);
}
