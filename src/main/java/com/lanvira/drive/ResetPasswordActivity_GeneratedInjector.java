/*
 * Declares the one method through which a ResetPasswordActivity receives its injected fields.
 */
package com.lanvira.drive;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
