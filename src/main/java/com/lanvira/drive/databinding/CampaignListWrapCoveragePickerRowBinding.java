/*
 * Holds direct references to the ten id-bearing views of the
 * campaign_list_wrap_coverage_picker_row layout, which has a RelativeLayout root. They are the car
 * image, two nested RelativeLayouts, three Space spacers, three daily-earnings texts and the wrap
 * coverage name. inflate always funnels into bind, which resolves each view by id in a fixed order
 * and returns the holder only when every one exists. The first absent id ends the search and is
 * reported in a NullPointerException. Nothing here sets text or data, so callers write to the
 * public fields after binding.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class CampaignListWrapCoveragePickerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blankCarImageView;

  /**
   * Both RelativeLayout fields are children found by id and are distinct from the private rootView
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout bottomBackground;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final Space bottomSpacerButton;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView dailyEarningsEstimatedLabel;

  @NonNull
  public final TextView dailyEarningsLabel;

  @NonNull
  public final TextView dailyEarningsText;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final TextView wrapCoverageName;

  private CampaignListWrapCoveragePickerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blankCarImageView, @NonNull RelativeLayout bottomBackground,
      @NonNull Space bottomSpacer, @NonNull Space bottomSpacerButton,
      @NonNull RelativeLayout buttonLayout, @NonNull TextView dailyEarningsEstimatedLabel,
      @NonNull TextView dailyEarningsLabel, @NonNull TextView dailyEarningsText,
      @NonNull Space topSpacer, @NonNull TextView wrapCoverageName) {
    this.rootView = rootView;
    this.blankCarImageView = blankCarImageView;
    this.bottomBackground = bottomBackground;
    this.bottomSpacer = bottomSpacer;
    this.bottomSpacerButton = bottomSpacerButton;
    this.buttonLayout = buttonLayout;
    this.dailyEarningsEstimatedLabel = dailyEarningsEstimatedLabel;
    this.dailyEarningsLabel = dailyEarningsLabel;
    this.dailyEarningsText = dailyEarningsText;
    this.topSpacer = topSpacer;
    this.wrapCoverageName = wrapCoverageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListWrapCoveragePickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against a container, and
    // the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListWrapCoveragePickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row root itself. Attaching is done
    // separately with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_list_wrap_coverage_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListWrapCoveragePickerRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id appears in the exception when several are
      // missing. The Space views are required like any other view even though they draw nothing.
      id = R.id.blankCarImageView;
      ImageView blankCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankCarImageView == null) {
        break missingId;
      }

      id = R.id.bottom_background;
      RelativeLayout bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.bottom_spacer_button;
      Space bottomSpacerButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.daily_earnings_estimated_label;
      TextView dailyEarningsEstimatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyEarningsEstimatedLabel == null) {
        break missingId;
      }

      id = R.id.daily_earnings_label;
      TextView dailyEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyEarningsLabel == null) {
        break missingId;
      }

      id = R.id.daily_earnings_text;
      TextView dailyEarningsText = ViewBindings.findChildViewById(rootView, id);
      if (dailyEarningsText == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      Space topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.wrap_coverage_name;
      TextView wrapCoverageName = ViewBindings.findChildViewById(rootView, id);
      if (wrapCoverageName == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is handed a view
      // whose root is another type.
      return new CampaignListWrapCoveragePickerRowBinding((RelativeLayout) rootView, blankCarImageView,
          bottomBackground, bottomSpacer, bottomSpacerButton, buttonLayout,
          dailyEarningsEstimatedLabel, dailyEarningsLabel, dailyEarningsText, topSpacer,
          wrapCoverageName);
    }
    // Reached only through a break, with id still holding the lookup that failed, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
