/*
 * Gives typed access to the forgot-password dialog layout: an email field plus ok and cancel
 * buttons under a LinearLayout root. inflate builds dialog_forgotpassword and passes its root to
 * bind. bind looks up the three children by id and throws naming the first one absent; otherwise
 * it stores them through the private constructor.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class DialogForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText dialogEmail;

  @NonNull
  public final Button ok;

  /**
   * Called only from bind once all three lookups have succeeded. cancel and ok share the Button
   * type, so swapping their order in the call would compile yet bind the wrong buttons.
   */
  private DialogForgotpasswordBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull EditText dialogEmail, @NonNull Button ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogEmail = dialogEmail;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by hand, so the binding's root is the dialog layout
    // itself, not the parent.
    View root = inflater.inflate(R.layout.dialog_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotpasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order cancel, dialog_email, ok. If two are missing, the error names the
      // earlier one; for example, cancel is reported before ok.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_email;
      EditText dialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (dialogEmail == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogForgotpasswordBinding((LinearLayout) rootView, cancel, dialogEmail, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
