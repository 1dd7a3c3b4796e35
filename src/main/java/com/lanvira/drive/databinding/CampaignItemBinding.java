/*
 * Holds direct references to the seven id-bearing child views of the campaign_item layout, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. It builds the holder only when all seven are found; otherwise it throws a
 * NullPointerException naming the first missing id. The holder itself does no data work: callers
 * fill the views through its public final fields and use getRoot to place the tree.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanvira.drive.R;

public final class CampaignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blankCarImageView;

  @NonNull
  public final LinearLayout campaignListDisabledOverlay;

  @NonNull
  public final ShapeableImageView defaultBadgeImageView;

  @NonNull
  public final TextView statusWedgeText;

  @NonNull
  public final TextView textViewAdvertiser;

  @NonNull
  public final TextView textViewCampaignName;

  @NonNull
  public final TextView textViewDuration;

  /**
   * Private, so instances come only from bind, which has already checked that none of the view
   * arguments is null.
   */
  private CampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blankCarImageView, @NonNull LinearLayout campaignListDisabledOverlay,
      @NonNull ShapeableImageView defaultBadgeImageView, @NonNull TextView statusWedgeText,
      @NonNull TextView textViewAdvertiser, @NonNull TextView textViewCampaignName,
      @NonNull TextView textViewDuration) {
    this.rootView = rootView;
    this.blankCarImageView = blankCarImageView;
    this.campaignListDisabledOverlay = campaignListDisabledOverlay;
    this.defaultBadgeImageView = defaultBadgeImageView;
    this.statusWedgeText = statusWedgeText;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewCampaignName = textViewCampaignName;
    this.textViewDuration = textViewDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so the value passed to bind is
    // the inflated view itself rather than the parent; parent only supplies layout parameters.
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.campaign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception reports
      // the earliest one here, starting with blankCarImageView.
      id = R.id.blankCarImageView;
      ImageView blankCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankCarImageView == null) {
        break missingId;
      }

      id = R.id.campaign_list_disabled_overlay;
      LinearLayout campaignListDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (campaignListDisabledOverlay == null) {
        break missingId;
      }

      id = R.id.defaultBadgeImageView;
      ShapeableImageView defaultBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultBadgeImageView == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new CampaignItemBinding((ConstraintLayout) rootView, blankCarImageView,
          campaignListDisabledOverlay, defaultBadgeImageView, statusWedgeText, textViewAdvertiser,
          textViewCampaignName, textViewDuration);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
