/*
 * Declares the hook a Hilt component implements to inject fields into an
 * UpdateBankInformationFragment.
 */
package Composables.account;

public interface UpdateBankInformationFragment_GeneratedInjector {
  void injectUpdateBankInformationFragment(
      UpdateBankInformationFragment updateBankInformationFragment);
}
