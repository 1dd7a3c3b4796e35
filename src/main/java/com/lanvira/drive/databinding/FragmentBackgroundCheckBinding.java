/*
 * Turns the fragment_background_check layout into a typed holder for its root ConstraintLayout,
 * its progress bar and its web view. Both inflate overloads inflate the layout and then pass the
 * root to bind, and callers with an already inflated root can call bind directly. bind looks up
 * each child by resource ID and throws as soon as one is absent, so any binding it returns holds
 * only non-null views.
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

public final class FragmentBackgroundCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar backgroundCheckProgress;

  @NonNull
  public final WebView backgroundWeb;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private FragmentBackgroundCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar backgroundCheckProgress, @NonNull WebView backgroundWeb) {
    this.rootView = rootView;
    this.backgroundCheckProgress = backgroundCheckProgress;
    this.backgroundWeb = backgroundWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; when attachToParent is true it is added afterwards,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_background_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.background_check_progress;
      ProgressBar backgroundCheckProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCheckProgress == null) {
        break missingId;
      }

      id = R.id.background_web;
      WebView backgroundWeb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWeb == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentBackgroundCheckBinding((ConstraintLayout) rootView,
          backgroundCheckProgress, backgroundWeb);
    }
    // id still holds the ID whose lookup failed, so the exception message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
