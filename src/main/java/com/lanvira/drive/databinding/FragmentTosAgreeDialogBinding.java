/*
 * Binds the terms-agreement dialog layout: a logo, a title, a message, a material switch and a
 * continue button under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind, which resolves the five children in a fixed order and stops at the first one missing.
 * Callers therefore get either a complete set of non-null views or an exception.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanvira.drive.R;

public final class FragmentTosAgreeDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the ConstraintLayout that the cast in bind
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView tosLogo;

  @NonNull
  public final TextView tosMessage;

  @NonNull
  public final SwitchMaterial tosSwitch;

  @NonNull
  public final TextView tosTitle;

  private FragmentTosAgreeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView tosLogo, @NonNull TextView tosMessage,
      @NonNull SwitchMaterial tosSwitch, @NonNull TextView tosTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.tosLogo = tosLogo;
    this.tosMessage = tosMessage;
    this.tosSwitch = tosSwitch;
    this.tosTitle = tosTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTosAgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToParent false, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTosAgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done afterwards by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tos_agree_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTosAgreeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in constructor-argument order; if several views are missing, only the first in
      // this order is reported, e.g. continue_button before tos_logo.
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.tos_logo;
      ImageView tosLogo = ViewBindings.findChildViewById(rootView, id);
      if (tosLogo == null) {
        break missingId;
      }

      id = R.id.tos_message;
      TextView tosMessage = ViewBindings.findChildViewById(rootView, id);
      if (tosMessage == null) {
        break missingId;
      }

      id = R.id.tos_switch;
      SwitchMaterial tosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tosSwitch == null) {
        break missingId;
      }

      id = R.id.tos_title;
      TextView tosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tosTitle == null) {
        break missingId;
      }

      return new FragmentTosAgreeDialogBinding((ConstraintLayout) rootView, continueButton,
          tosLogo, tosMessage, tosSwitch, tosTitle);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows a
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
