/*
 * Turns the fragment_background_check_intro layout into a typed holder for its root
 * ConstraintLayout and eight child views: a progress bar, four images, two text views and a
 * button. The inflate overloads inflate the layout and then pass the root to bind. Callers that
 * already have a root view can call bind directly. bind finds each child by resource ID in a fixed
 * order and throws on the first one that is missing. As a result, every field of a returned
 * binding refers to a view that exists in the tree.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentBackgroundCheckIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bgCheckIntroProgress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView introText;

  @NonNull
  public final Button startBgCheck;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView lanviraLogo;

  /**
   * Private so that instances come only from bind, which has already confirmed that all eight
   * views exist.
   */
  private FragmentBackgroundCheckIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bgCheckIntroProgress, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView introText,
      @NonNull Button startBgCheck, @NonNull TextView textView3, @NonNull ImageView lanviraLogo) {
    this.rootView = rootView;
    this.bgCheckIntroProgress = bgCheckIntroProgress;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.introText = introText;
    this.startBgCheck = startBgCheck;
    this.textView3 = textView3;
    this.lanviraLogo = lanviraLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundCheckIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundCheckIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done separately below. Calling with
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_background_check_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundCheckIntroBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order, and the first absent view leaves the block with id set to its
    // resource ID. For example, if intro_text is missing, the four views before it are found and
    // start_bg_check, textView3 and lanvira_logo are never searched for.
    missingId: {
      id = R.id.bg_check_intro_progress;
      ProgressBar bgCheckIntroProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgCheckIntroProgress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.start_bg_check;
      Button startBgCheck = ViewBindings.findChildViewById(rootView, id);
      if (startBgCheck == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.lanvira_logo;
      ImageView lanviraLogo = ViewBindings.findChildViewById(rootView, id);
      if (lanviraLogo == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new FragmentBackgroundCheckIntroBinding((ConstraintLayout) rootView,
          bgCheckIntroProgress, imageView, imageView4, imageView5, introText, startBgCheck,
          textView3, lanviraLogo);
    }
    // getResourceName turns the failing integer ID back into its resource name, so the message
    // points at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
