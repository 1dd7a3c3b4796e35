/*
 * View binding for the password request dialog layout. inflate builds the layout and hands its
 * root to bind. bind looks up six required child views by id and returns them as final fields, or
 * throws NullPointerException naming the first id not found. The lookups run in a fixed order, so
 * a layout missing several views reports only the earliest one.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvira.drive.R;

public final class FragmentPasswordRequestDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText requestEmail;

  @NonNull
  public final TextInputLayout requestEmailContainer;

  @NonNull
  public final Button requestPasswordCancel;

  @NonNull
  public final TextView requestPasswordMsg;

  @NonNull
  public final Button requestPasswordSend;

  @NonNull
  public final TextView requestPasswordTitle;

  private FragmentPasswordRequestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText requestEmail, @NonNull TextInputLayout requestEmailContainer,
      @NonNull Button requestPasswordCancel, @NonNull TextView requestPasswordMsg,
      @NonNull Button requestPasswordSend, @NonNull TextView requestPasswordTitle) {
    this.rootView = rootView;
    this.requestEmail = requestEmail;
    this.requestEmailContainer = requestEmailContainer;
    this.requestPasswordCancel = requestPasswordCancel;
    this.requestPasswordMsg = requestPasswordMsg;
    this.requestPasswordSend = requestPasswordSend;
    this.requestPasswordTitle = requestPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so root is the
    // layout's own root rather than the parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_password_request_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRequestDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.request_email;
      TextInputEditText requestEmail = ViewBindings.findChildViewById(rootView, id);
      if (requestEmail == null) {
        break missingId;
      }

      id = R.id.request_email_container;
      TextInputLayout requestEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestEmailContainer == null) {
        break missingId;
      }

      id = R.id.request_password_cancel;
      Button requestPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordCancel == null) {
        break missingId;
      }

      id = R.id.request_password_msg;
      TextView requestPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordMsg == null) {
        break missingId;
      }

      id = R.id.request_password_send;
      Button requestPasswordSend = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordSend == null) {
        break missingId;
      }

      id = R.id.request_password_title;
      TextView requestPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestPasswordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentPasswordRequestDialogBinding((ConstraintLayout) rootView, requestEmail,
          requestEmailContainer, requestPasswordCancel, requestPasswordMsg, requestPasswordSend,
          requestPasswordTitle);
    }
    // Turns the numeric id into its resource name, so the exception message shows the id as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
