/*
 * Declares the one method through which a SignInActivity receives its injected fields.
 */
package com.lanvira.drive;

public interface SignInActivity_GeneratedInjector {
  void injectSignInActivity(SignInActivity signInActivity);
}
