/*
 * Holds typed references to 23 descendants of the R.layout.fragment_campaign_verify layout and to
 * its ConstraintLayout root, including a Maps MapView and a Material ShapeableImageView. The two
 * inflate overloads inflate that layout and hand its root to bind, which also accepts a view
 * inflated elsewhere. bind resolves each child id in declaration order. It builds the instance
 * only when all 23 lookups succeed, and the first missing id ends the search and becomes the
 * message of a NullPointerException. Every field is final, so the references set by the private
 * constructor never change afterwards.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvira.drive.R;

public final class FragmentCampaignVerifyBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blankCarImageView;

  @NonNull
  public final TextView campaignAreaDescription;

  @NonNull
  public final TextView campaignAreaLabel;

  @NonNull
  public final TextView campaignDetailBypassDescription;

  @NonNull
  public final TextView campaignDetailBypassStatus;

  @NonNull
  public final ConstraintLayout campaignDetailBypassStatusContainer;

  @NonNull
  public final ConstraintLayout campaignDetailTopDetails;

  @NonNull
  public final LinearLayout campaignEarnings;

  @NonNull
  public final LinearLayout campaignMiles;

  /**
   * Declared as ShapeableImageView rather than ImageView, so the view under
   * R.id.defaultBadgeImageView in the layout must be that Material class or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView defaultBadgeImageView;

  @NonNull
  public final ConstraintLayout earningsContainer;

  @NonNull
  public final TextView earningsDailyCapLabel;

  @NonNull
  public final TextView earningsMilesLimit;

  @NonNull
  public final TextView earningsRange;

  @NonNull
  public final TextView earningsRangeDailyLabel;

  @NonNull
  public final TextView earningsRangeDailyWrapCoverage;

  @NonNull
  public final TextView joinCampaign;

  /**
   * Only a reference. A MapView shows a map only after its host forwards lifecycle calls such as
   * onCreate and onResume to it, and nothing in this class does so.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusWedgeText;

  @NonNull
  public final TextView textViewAdvertiser;

  @NonNull
  public final TextView textViewCampaignName;

  @NonNull
  public final TextView textViewDuration;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes arguments in the same
   * order as the fields are declared.
   */
  private FragmentCampaignVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blankCarImageView, @NonNull TextView campaignAreaDescription,
      @NonNull TextView campaignAreaLabel, @NonNull TextView campaignDetailBypassDescription,
      @NonNull TextView campaignDetailBypassStatus,
      @NonNull ConstraintLayout campaignDetailBypassStatusContainer,
      @NonNull ConstraintLayout campaignDetailTopDetails, @NonNull LinearLayout campaignEarnings,
      @NonNull LinearLayout campaignMiles, @NonNull ShapeableImageView defaultBadgeImageView,
      @NonNull ConstraintLayout earningsContainer, @NonNull TextView earningsDailyCapLabel,
      @NonNull TextView earningsMilesLimit, @NonNull TextView earningsRange,
      @NonNull TextView earningsRangeDailyLabel, @NonNull TextView earningsRangeDailyWrapCoverage,
      @NonNull TextView joinCampaign, @NonNull MapView mapView, @NonNull ScrollView scrollView,
      @NonNull TextView statusWedgeText, @NonNull TextView textViewAdvertiser,
      @NonNull TextView textViewCampaignName, @NonNull TextView textViewDuration) {
    this.rootView = rootView;
    this.blankCarImageView = blankCarImageView;
    this.campaignAreaDescription = campaignAreaDescription;
    this.campaignAreaLabel = campaignAreaLabel;
    this.campaignDetailBypassDescription = campaignDetailBypassDescription;
    this.campaignDetailBypassStatus = campaignDetailBypassStatus;
    this.campaignDetailBypassStatusContainer = campaignDetailBypassStatusContainer;
    this.campaignDetailTopDetails = campaignDetailTopDetails;
    this.campaignEarnings = campaignEarnings;
    this.campaignMiles = campaignMiles;
    this.defaultBadgeImageView = defaultBadgeImageView;
    this.earningsContainer = earningsContainer;
    this.earningsDailyCapLabel = earningsDailyCapLabel;
    this.earningsMilesLimit = earningsMilesLimit;
    this.earningsRange = earningsRange;
    this.earningsRangeDailyLabel = earningsRangeDailyLabel;
    this.earningsRangeDailyWrapCoverage = earningsRangeDailyWrapCoverage;
    this.joinCampaign = joinCampaign;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.statusWedgeText = statusWedgeText;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewCampaignName = textViewCampaignName;
    this.textViewDuration = textViewDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received. Callers use it as the fragment's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentCampaignVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root rather than the
    // parent. The parent still lets the inflater build layout params.
    View root = inflater.inflate(R.layout.fragment_campaign_verify, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignVerifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the value left here when a break fires is the id that was
    // not found.
    int id;
    missingId: {
      // The ids mix camelCase names such as blankCarImageView and snake_case names such as
      // campaign_area_description. Each must match the layout's id exactly, or its lookup returns
      // null.
      id = R.id.blankCarImageView;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // variable's type, so a view of the wrong class throws ClassCastException rather than
      // reaching the null check.
      ImageView blankCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankCarImageView == null) {
        // Jumps past the constructor call to the code after the block. None of the remaining
        // lookups run.
        break missingId;
      }

      id = R.id.campaign_area_description;
      TextView campaignAreaDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignAreaDescription == null) {
        break missingId;
      }

      id = R.id.campaign_area_label;
      TextView campaignAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignAreaLabel == null) {
        break missingId;
      }

      id = R.id.campaign_detail_bypass_description;
      TextView campaignDetailBypassDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailBypassDescription == null) {
        break missingId;
      }

      id = R.id.campaign_detail_bypass_status;
      TextView campaignDetailBypassStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailBypassStatus == null) {
        break missingId;
      }

      id = R.id.campaign_detail_bypass_status_container;
      // A nested ConstraintLayout, distinct from the root even though both share the type.
      ConstraintLayout campaignDetailBypassStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailBypassStatusContainer == null) {
        break missingId;
      }

      id = R.id.campaign_detail_top_details;
      ConstraintLayout campaignDetailTopDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailTopDetails == null) {
        break missingId;
      }

      id = R.id.campaign_earnings;
      LinearLayout campaignEarnings = ViewBindings.findChildViewById(rootView, id);
      if (campaignEarnings == null) {
        break missingId;
      }

      id = R.id.campaign_miles;
      LinearLayout campaignMiles = ViewBindings.findChildViewById(rootView, id);
      if (campaignMiles == null) {
        break missingId;
      }

      id = R.id.defaultBadgeImageView;
      ShapeableImageView defaultBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultBadgeImageView == null) {
        break missingId;
      }

      id = R.id.earnings_container;
      ConstraintLayout earningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (earningsContainer == null) {
        break missingId;
      }

      id = R.id.earnings_daily_cap_label;
      TextView earningsDailyCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (earningsDailyCapLabel == null) {
        break missingId;
      }

      id = R.id.earnings_miles_limit;
      TextView earningsMilesLimit = ViewBindings.findChildViewById(rootView, id);
      if (earningsMilesLimit == null) {
        break missingId;
      }

      id = R.id.earnings_range;
      TextView earningsRange = ViewBindings.findChildViewById(rootView, id);
      if (earningsRange == null) {
        break missingId;
      }

      id = R.id.earnings_range_daily_label;
      TextView earningsRangeDailyLabel = ViewBindings.findChildViewById(rootView, id);
      if (earningsRangeDailyLabel == null) {
        break missingId;
      }

      id = R.id.earnings_range_daily_wrap_coverage;
      TextView earningsRangeDailyWrapCoverage = ViewBindings.findChildViewById(rootView, id);
      if (earningsRangeDailyWrapCoverage == null) {
        break missingId;
      }

      id = R.id.join_campaign;
      TextView joinCampaign = ViewBindings.findChildViewById(rootView, id);
      if (joinCampaign == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Found like any other child, and only if the layout defines R.id.mapView as a MapView or
      // subclass.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // R.id.scrollView is also resolved by the wait-list binding. An id resource can be reused
      // across layouts because each lookup only searches its own root's tree.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_wedge_text;
      TextView statusWedgeText = ViewBindings.findChildViewById(rootView, id);
      if (statusWedgeText == null) {
        break missingId;
      }

      id = R.id.textViewAdvertiser;
      TextView textViewAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvertiser == null) {
        break missingId;
      }

      id = R.id.textViewCampaignName;
      TextView textViewCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCampaignName == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentCampaignVerifyBinding((ConstraintLayout) rootView, blankCarImageView,
          campaignAreaDescription, campaignAreaLabel, campaignDetailBypassDescription,
          campaignDetailBypassStatus, campaignDetailBypassStatusContainer,
          campaignDetailTopDetails, campaignEarnings, campaignMiles, defaultBadgeImageView,
          earningsContainer, earningsDailyCapLabel, earningsMilesLimit, earningsRange,
          earningsRangeDailyLabel, earningsRangeDailyWrapCoverage, joinCampaign, mapView, scrollView,
          statusWedgeText, textViewAdvertiser, textViewCampaignName, textViewDuration);
    }
    // Example: if earnings_range is missing while the 13 views before it were found, id equals
    // R.id.earnings_range. getResourceName turns that into the resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
