/*
 * Binds the campaign detail layout to typed view references: inflate loads
 * R.layout.fragment_campaign_detail, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each of its thirty required child views by id and throws on the first one that is
 * absent. The resulting object holds only those references and the root, so callers reach views
 * through its public final fields instead of repeated id searches. Nothing is cached between
 * calls; each bind searches the tree anew and returns a new instance, and the order is always
 * inflate, then bind, then construction.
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

/**
 * All view references are final and set once by the private constructor, which only bind calls
 * after its null checks, so any instance a caller holds has every field non-null.
 */
public final class FragmentCampaignDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the view handed to bind, cast to
   * ConstraintLayout, so this layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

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
  public final TextView campaignDetailBypassWaitlistRemove;

  @NonNull
  public final ConstraintLayout campaignDetailTopDetails;

  @NonNull
  public final LinearLayout campaignEarnings;

  @NonNull
  public final LinearLayout campaignMiles;

  /**
   * ShapeableImageView here, while R.id.defaultBadgeImageView is a CircleImageView in the
   * joined-background binding; the id constant is shared across layouts, so each field's type must
   * match the view declared in this layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView defaultBadgeImageView;

  @NonNull
  public final TextView earningsDailyCapLabel;

  @NonNull
  public final TextView earningsMilesLimit;

  @NonNull
  public final TextView earningsRange;

  @NonNull
  public final TextView earningsRangeDailyLabel;

  @NonNull
  public final TextView hotspotArea;

  @NonNull
  public final TextView hotspotDailyCapLabel;

  @NonNull
  public final TextView hotspotDesc;

  @NonNull
  public final LinearLayout hotspotEarnings;

  /**
   * MapView references are held as plain fields; this binding forwards none of the lifecycle calls
   * that MapView needs, so the holder must relay onCreate, onResume, onPause, onDestroy and the
   * rest to both this view and mapView.
   */
  @NonNull
  public final MapView hotspotMapView;

  @NonNull
  public final LinearLayout hotspotMiles;

  @NonNull
  public final TextView hotspotMilesLimit;

  @NonNull
  public final TextView hotspotMultiplier;

  @NonNull
  public final TextView hotspotMultiplierLabel;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewAdvertiser;

  @NonNull
  public final TextView textViewCampaignName;

  @NonNull
  public final TextView textViewDuration;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, TextView
   * above all, so a swap in argument order would still compile yet point fields at the wrong
   * views; the order here must line up with the call at the end of bind.
   */
  private FragmentCampaignDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ImageView blankCarImageView,
      @NonNull TextView campaignAreaDescription, @NonNull TextView campaignAreaLabel,
      @NonNull TextView campaignDetailBypassDescription,
      @NonNull TextView campaignDetailBypassStatus,
      @NonNull ConstraintLayout campaignDetailBypassStatusContainer,
      @NonNull TextView campaignDetailBypassWaitlistRemove,
      @NonNull ConstraintLayout campaignDetailTopDetails, @NonNull LinearLayout campaignEarnings,
      @NonNull LinearLayout campaignMiles, @NonNull ShapeableImageView defaultBadgeImageView,
      @NonNull TextView earningsDailyCapLabel, @NonNull TextView earningsMilesLimit,
      @NonNull TextView earningsRange, @NonNull TextView earningsRangeDailyLabel,
      @NonNull TextView hotspotArea, @NonNull TextView hotspotDailyCapLabel,
      @NonNull TextView hotspotDesc, @NonNull LinearLayout hotspotEarnings,
      @NonNull MapView hotspotMapView, @NonNull LinearLayout hotspotMiles,
      @NonNull TextView hotspotMilesLimit, @NonNull TextView hotspotMultiplier,
      @NonNull TextView hotspotMultiplierLabel, @NonNull MapView mapView,
      @NonNull ScrollView scrollView, @NonNull TextView textViewAdvertiser,
      @NonNull TextView textViewCampaignName, @NonNull TextView textViewDuration) {
    // Plain assignment with no validation; non-null values are guaranteed by bind's checks, not by
    // this constructor.
    this.rootView = rootView;
    this.actionText = actionText;
    this.blankCarImageView = blankCarImageView;
    this.campaignAreaDescription = campaignAreaDescription;
    this.campaignAreaLabel = campaignAreaLabel;
    this.campaignDetailBypassDescription = campaignDetailBypassDescription;
    this.campaignDetailBypassStatus = campaignDetailBypassStatus;
    this.campaignDetailBypassStatusContainer = campaignDetailBypassStatusContainer;
    this.campaignDetailBypassWaitlistRemove = campaignDetailBypassWaitlistRemove;
    this.campaignDetailTopDetails = campaignDetailTopDetails;
    this.campaignEarnings = campaignEarnings;
    this.campaignMiles = campaignMiles;
    this.defaultBadgeImageView = defaultBadgeImageView;
    this.earningsDailyCapLabel = earningsDailyCapLabel;
    this.earningsMilesLimit = earningsMilesLimit;
    this.earningsRange = earningsRange;
    this.earningsRangeDailyLabel = earningsRangeDailyLabel;
    this.hotspotArea = hotspotArea;
    this.hotspotDailyCapLabel = hotspotDailyCapLabel;
    this.hotspotDesc = hotspotDesc;
    this.hotspotEarnings = hotspotEarnings;
    this.hotspotMapView = hotspotMapView;
    this.hotspotMiles = hotspotMiles;
    this.hotspotMilesLimit = hotspotMilesLimit;
    this.hotspotMultiplier = hotspotMultiplier;
    this.hotspotMultiplierLabel = hotspotMultiplierLabel;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewCampaignName = textViewCampaignName;
    this.textViewDuration = textViewDuration;
  }

  /**
   * Returns the exact view bind received, not a copy, so it is the same object the inflate
   * overloads created or the caller passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the XML root element are not resolved
   * against any container; callers that know the eventual ViewGroup should pass it to the
   * three-argument form instead.
   */
  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout parameters and inflate
    // returns this layout's own root; passing true would return parent instead, which bind could
    // not use as its root.
    View root = inflater.inflate(R.layout.fragment_campaign_detail, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    // The view is added before bind runs, so a missing-view exception still leaves it attached to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if every required id is found below rootView, searched in a fixed
   * order; otherwise it throws NullPointerException naming the first missing id in that order. For
   * example, if both campaign_miles and mapView are absent, the message names campaign_miles,
   * because its lookup comes earlier.
   */
  @NonNull
  public static FragmentCampaignDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: each break jumps past it to the error
    // code while id still holds the id that failed, and the only normal way out is the return at
    // its end.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.blankCarImageView;
      ImageView blankCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankCarImageView == null) {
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
      // The view's class is taken from the declared variable type; if the view under this id is of
      // another class, the assignment throws ClassCastException here, before the null check is
      // reached.
      ConstraintLayout campaignDetailBypassStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailBypassStatusContainer == null) {
        break missingId;
      }

      id = R.id.campaign_detail_bypass_waitlist_remove;
      TextView campaignDetailBypassWaitlistRemove = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailBypassWaitlistRemove == null) {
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

      id = R.id.hotspotArea;
      TextView hotspotArea = ViewBindings.findChildViewById(rootView, id);
      if (hotspotArea == null) {
        break missingId;
      }

      id = R.id.hotspot_daily_cap_label;
      TextView hotspotDailyCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotspotDailyCapLabel == null) {
        break missingId;
      }

      id = R.id.hotspotDesc;
      TextView hotspotDesc = ViewBindings.findChildViewById(rootView, id);
      if (hotspotDesc == null) {
        break missingId;
      }

      id = R.id.hotspot_earnings;
      LinearLayout hotspotEarnings = ViewBindings.findChildViewById(rootView, id);
      if (hotspotEarnings == null) {
        break missingId;
      }

      id = R.id.hotspotMapView;
      MapView hotspotMapView = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMapView == null) {
        break missingId;
      }

      id = R.id.hotspot_miles;
      LinearLayout hotspotMiles = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMiles == null) {
        break missingId;
      }

      id = R.id.hotspot_miles_limit;
      TextView hotspotMilesLimit = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMilesLimit == null) {
        break missingId;
      }

      id = R.id.hotspot_multiplier;
      TextView hotspotMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMultiplier == null) {
        break missingId;
      }

      id = R.id.hotspot_multiplier_label;
      TextView hotspotMultiplierLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotspotMultiplierLabel == null) {
        break missingId;
      }

      // Second MapView after hotspotMapView; both are required, so a layout that drops either map
      // makes the whole bind fail.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all thirty lookups returned non-null. The cast assumes the inflated root
      // is a ConstraintLayout, matching the type getRoot declares; a different root element would
      // throw ClassCastException here, after all lookups.
      return new FragmentCampaignDetailBinding((ConstraintLayout) rootView, actionText,
          blankCarImageView, campaignAreaDescription, campaignAreaLabel,
          campaignDetailBypassDescription, campaignDetailBypassStatus,
          campaignDetailBypassStatusContainer, campaignDetailBypassWaitlistRemove,
          campaignDetailTopDetails, campaignEarnings, campaignMiles, defaultBadgeImageView,
          earningsDailyCapLabel, earningsMilesLimit, earningsRange, earningsRangeDailyLabel,
          hotspotArea, hotspotDailyCapLabel, hotspotDesc, hotspotEarnings, hotspotMapView,
          hotspotMiles, hotspotMilesLimit, hotspotMultiplier, hotspotMultiplierLabel, mapView,
          scrollView, textViewAdvertiser, textViewCampaignName, textViewDuration);
    }
    // Yields the full resource name, e.g. "com.lanvira.drive:id/action_text" when R.id.action_text
    // was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding;
    // the message is this fixed prefix followed by the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
