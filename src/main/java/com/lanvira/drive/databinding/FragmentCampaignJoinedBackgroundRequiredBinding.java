/*
 * Binds R.layout.fragment_campaign_joined_background_required to typed view references along the
 * same path as the campaign detail binding. inflate loads the layout and hands its root to bind,
 * which looks up fourteen required child views by id. bind throws on the first one that is absent
 * and otherwise returns an object holding the RelativeLayout root and those views. No state is
 * shared between instances, and each bind call performs a fresh search.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, after every lookup has passed its null check, so all fields of a
 * held instance are non-null; the binding sets no listeners or text itself.
 */
public final class FragmentCampaignJoinedBackgroundRequiredBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; this layout's root element must therefore be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Space views are required like any other, so removing a spacer from the XML makes bind throw
   * even though nothing draws into it.
   */
  @NonNull
  public final Space badgePositionSpacer;

  @NonNull
  public final ImageView blankCarImageView;

  /**
   * Same id constant as the ConstraintLayout field of that name in the campaign detail binding,
   * but a RelativeLayout here; each binding's field type must match its own layout's view.
   */
  @NonNull
  public final RelativeLayout campaignDetailTopDetails;

  @NonNull
  public final LinearLayout campaignJoinCompleteContainer;

  @NonNull
  public final TextView campaignJoinCompleteDescription;

  @NonNull
  public final TextView campaignJoinCompleteStatus;

  /**
   * A CircleImageView here, where the detail binding uses ShapeableImageView under the same id
   * constant.
   */
  @NonNull
  public final CircleImageView defaultBadgeImageView;

  @NonNull
  public final Space earningsTopSpacer;

  /**
   * The only Button in this binding; no click listener is attached here, so any handling must be
   * registered by whoever holds the binding.
   */
  @NonNull
  public final Button joinedOk;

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
   * Called only from bind; argument order must match the return statement there, since several
   * parameters share the TextView and Space types and a swap would still compile.
   */
  private FragmentCampaignJoinedBackgroundRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull Space badgePositionSpacer, @NonNull ImageView blankCarImageView,
      @NonNull RelativeLayout campaignDetailTopDetails,
      @NonNull LinearLayout campaignJoinCompleteContainer,
      @NonNull TextView campaignJoinCompleteDescription,
      @NonNull TextView campaignJoinCompleteStatus,
      @NonNull CircleImageView defaultBadgeImageView, @NonNull Space earningsTopSpacer,
      @NonNull Button joinedOk, @NonNull ScrollView scrollView,
      @NonNull TextView statusWedgeText, @NonNull TextView textViewAdvertiser,
      @NonNull TextView textViewCampaignName, @NonNull TextView textViewDuration) {
    this.rootView = rootView;
    this.badgePositionSpacer = badgePositionSpacer;
    this.blankCarImageView = blankCarImageView;
    this.campaignDetailTopDetails = campaignDetailTopDetails;
    this.campaignJoinCompleteContainer = campaignJoinCompleteContainer;
    this.campaignJoinCompleteDescription = campaignJoinCompleteDescription;
    this.campaignJoinCompleteStatus = campaignJoinCompleteStatus;
    this.defaultBadgeImageView = defaultBadgeImageView;
    this.earningsTopSpacer = earningsTopSpacer;
    this.joinedOk = joinedOk;
    this.scrollView = scrollView;
    this.statusWedgeText = statusWedgeText;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewCampaignName = textViewCampaignName;
    this.textViewDuration = textViewDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignJoinedBackgroundRequiredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignJoinedBackgroundRequiredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so parent only contributes layout parameters and the
    // layout's own root comes back; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_campaign_joined_background_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in a fixed order and builds the binding only if all
   * are found. If both earnings_top_spacer and joined_ok are absent, the exception names
   * earnings_top_spacer, as it is checked first.
   */
  @NonNull
  public static FragmentCampaignJoinedBackgroundRequiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge_position_spacer;
      Space badgePositionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (badgePositionSpacer == null) {
        break missingId;
      }

      id = R.id.blankCarImageView;
      ImageView blankCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (blankCarImageView == null) {
        break missingId;
      }

      id = R.id.campaign_detail_top_details;
      RelativeLayout campaignDetailTopDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailTopDetails == null) {
        break missingId;
      }

      id = R.id.campaign_join_complete_container;
      LinearLayout campaignJoinCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignJoinCompleteContainer == null) {
        break missingId;
      }

      id = R.id.campaign_join_complete_description;
      TextView campaignJoinCompleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignJoinCompleteDescription == null) {
        break missingId;
      }

      id = R.id.campaign_join_complete_status;
      TextView campaignJoinCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignJoinCompleteStatus == null) {
        break missingId;
      }

      id = R.id.defaultBadgeImageView;
      CircleImageView defaultBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultBadgeImageView == null) {
        break missingId;
      }

      id = R.id.earnings_top_spacer;
      Space earningsTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (earningsTopSpacer == null) {
        break missingId;
      }

      id = R.id.joined_ok;
      Button joinedOk = ViewBindings.findChildViewById(rootView, id);
      if (joinedOk == null) {
        break missingId;
      }

      id = R.id.scrollView;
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

      // Reached only after all fourteen lookups succeed; a root element other than RelativeLayout
      // throws ClassCastException here.
      return new FragmentCampaignJoinedBackgroundRequiredBinding((RelativeLayout) rootView,
          badgePositionSpacer, blankCarImageView, campaignDetailTopDetails,
          campaignJoinCompleteContainer, campaignJoinCompleteDescription, campaignJoinCompleteStatus,
          defaultBadgeImageView, earningsTopSpacer, joinedOk, scrollView, statusWedgeText,
          textViewAdvertiser, textViewCampaignName, textViewDuration);
    }
    // For example "com.lanvira.drive:id/joined_ok" if the button was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly filled binding escapes; the message is the
    // fixed prefix plus the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
