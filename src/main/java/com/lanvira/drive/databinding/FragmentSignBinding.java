/*
 * Binds the signing layout, a ConstraintLayout root holding a progress bar and a web view, to
 * typed fields that callers use through getRoot and the two public views. Both inflate paths
 * funnel into bind, which throws if either child is absent, so a returned binding always carries
 * both views.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar signProgress;

  @NonNull
  public final WebView signWeb;

  private FragmentSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar signProgress, @NonNull WebView signWeb) {
    this.rootView = rootView;
    this.signProgress = signProgress;
    this.signWeb = signWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params, and attaching
    // happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sign_progress;
      ProgressBar signProgress = ViewBindings.findChildViewById(rootView, id);
      if (signProgress == null) {
        break missingId;
      }

      id = R.id.sign_web;
      WebView signWeb = ViewBindings.findChildViewById(rootView, id);
      if (signWeb == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSignBinding((ConstraintLayout) rootView, signProgress, signWeb);
    }
    // id holds the failing lookup, e.g. R.id.sign_web when the progress bar was found but the web
    // view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
