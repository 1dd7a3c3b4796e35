/*
 * View binding for the reset password layout. bind finds five required child views by id and
 * stores them in final fields; inflate builds the layout first and then calls bind. A missing view
 * stops binding with a NullPointerException carrying that view's resource name.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanvira.drive.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText email;

  /**
   * A plain LinearLayout around the email field, not a TextInputLayout.
   */
  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView resetPasswordDesc;

  @NonNull
  public final TextView resetPasswordTitle;

  @NonNull
  public final Button updatePassword;

  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText email, @NonNull LinearLayout emailContainer,
      @NonNull TextView resetPasswordDesc, @NonNull TextView resetPasswordTitle,
      @NonNull Button updatePassword) {
    this.rootView = rootView;
    this.email = email;
    this.emailContainer = emailContainer;
    this.resetPasswordDesc = resetPasswordDesc;
    this.resetPasswordTitle = resetPasswordTitle;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root passed to bind is the layout's own root. Attaching is
    // done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null, so only the earliest missing view is
    // named.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_desc;
      TextView resetPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordDesc == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.update_password;
      Button updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a different root type throws ClassCastException.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, email, emailContainer,
          resetPasswordDesc, resetPasswordTitle, updatePassword);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
