/*
 * Declares the hook a Hilt component implements to inject fields into a DeleteAccountFragment.
 */
package Composables.account;

public interface DeleteAccountFragment_GeneratedInjector {
  void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);
}
