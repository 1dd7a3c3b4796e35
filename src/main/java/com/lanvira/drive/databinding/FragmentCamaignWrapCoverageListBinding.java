/*
 * Turns the fragment_camaign_wrap_coverage_list layout into a typed holder for its root
 * RelativeLayout and eight child views. These include two nested RelativeLayout containers, a
 * LinearLayout, a Space, two text views, a ListView and an image. Both inflate overloads inflate
 * the layout and pass the root to bind, which callers can also use on a root they inflated
 * themselves. bind resolves each child by resource ID in a fixed order and throws on the first
 * absent one. Because of this, a binding exists only when every view is present.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentCamaignWrapCoverageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coverAlmostDone;

  @NonNull
  public final RelativeLayout coverAlmostDoneContainer;

  @NonNull
  public final RelativeLayout coverAmountPayContainer;

  @NonNull
  public final LinearLayout coverTopLayout;

  @NonNull
  public final Space coverTopSpacer;

  @NonNull
  public final TextView earningsRangeDailyWrapCoverage;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageView wraptipInstruction;

  /**
   * Reached only from bind once every lookup has returned a view, so each field is non-null.
   */
  private FragmentCamaignWrapCoverageListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coverAlmostDone, @NonNull RelativeLayout coverAlmostDoneContainer,
      @NonNull RelativeLayout coverAmountPayContainer, @NonNull LinearLayout coverTopLayout,
      @NonNull Space coverTopSpacer, @NonNull TextView earningsRangeDailyWrapCoverage,
      @NonNull ListView list, @NonNull ImageView wraptipInstruction) {
    this.rootView = rootView;
    this.coverAlmostDone = coverAlmostDone;
    this.coverAlmostDoneContainer = coverAlmostDoneContainer;
    this.coverAmountPayContainer = coverAmountPayContainer;
    this.coverTopLayout = coverTopLayout;
    this.coverTopSpacer = coverTopSpacer;
    this.earningsRangeDailyWrapCoverage = earningsRangeDailyWrapCoverage;
    this.list = list;
    this.wraptipInstruction = wraptipInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamaignWrapCoverageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamaignWrapCoverageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself. When attachToParent is true it is added
    // to parent just after, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_camaign_wrap_coverage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamaignWrapCoverageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found, and no later view is checked. For example, a layout lacking cover_top_spacer stops
    // after four successful lookups.
    missingId: {
      id = R.id.cover_almost_done;
      TextView coverAlmostDone = ViewBindings.findChildViewById(rootView, id);
      if (coverAlmostDone == null) {
        break missingId;
      }

      id = R.id.cover_almost_done_container;
      RelativeLayout coverAlmostDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverAlmostDoneContainer == null) {
        break missingId;
      }

      id = R.id.cover_amount_pay_container;
      RelativeLayout coverAmountPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverAmountPayContainer == null) {
        break missingId;
      }

      id = R.id.cover_top_layout;
      LinearLayout coverTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverTopLayout == null) {
        break missingId;
      }

      id = R.id.cover_top_spacer;
      Space coverTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (coverTopSpacer == null) {
        break missingId;
      }

      id = R.id.earnings_range_daily_wrap_coverage;
      TextView earningsRangeDailyWrapCoverage = ViewBindings.findChildViewById(rootView, id);
      if (earningsRangeDailyWrapCoverage == null) {
        break missingId;
      }

      // The list uses the platform's own android.R.id.list rather than an app resource ID. The
      // layout must therefore declare it with the android namespace ID, or this lookup fails.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.wraptip_instruction;
      ImageView wraptipInstruction = ViewBindings.findChildViewById(rootView, id);
      if (wraptipInstruction == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentCamaignWrapCoverageListBinding((RelativeLayout) rootView, coverAlmostDone,
          coverAlmostDoneContainer, coverAmountPayContainer, coverTopLayout, coverTopSpacer,
          earningsRangeDailyWrapCoverage, list, wraptipInstruction);
    }
    // Builds the message from the resource name of whichever ID failed, including the platform
    // list ID when that is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
