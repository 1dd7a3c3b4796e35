/*
 * Binds the terms dialog layout, an OK button and a web view for the text on a ConstraintLayout
 * root, to typed fields. Inflating delegates to bind, which requires both children and throws
 * naming the first one it cannot find.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentTosDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tosOk;

  @NonNull
  public final WebView tosText;

  private FragmentTosDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button tosOk,
      @NonNull WebView tosText) {
    this.rootView = rootView;
    this.tosOk = tosOk;
    this.tosText = tosText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTosDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTosDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the step below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tos_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTosDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tos_ok;
      Button tosOk = ViewBindings.findChildViewById(rootView, id);
      if (tosOk == null) {
        break missingId;
      }

      id = R.id.tos_text;
      WebView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }

      // Reached only when both views were found; a root of any type other than ConstraintLayout
      // makes this cast throw.
      return new FragmentTosDialogBinding((ConstraintLayout) rootView, tosOk, tosText);
    }
    // id is tos_ok if the button was missing, otherwise tos_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
