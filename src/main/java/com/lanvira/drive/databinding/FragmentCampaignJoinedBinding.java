/*
 * Holds direct references to the views of the campaign-joined screen, whose root is a
 * RelativeLayout. Both inflate overloads inflate R.layout.fragment_campaign_joined and pass the
 * root to bind. bind looks up all fourteen child views by id and hands them to the private
 * constructor, so a binding only exists once every view has been found. Callers show the view
 * returned by getRoot and read the public final fields instead of calling findViewById themselves.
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
 * Immutable once built: every field is final and is set once from bind's lookups.
 */
public final class FragmentCampaignJoinedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space badgePositionSpacer;

  @NonNull
  public final ImageView blankCarImageView;

  @NonNull
  public final RelativeLayout campaignDetailTopDetails;

  @NonNull
  public final LinearLayout campaignJoinCompleteContainer;

  @NonNull
  public final TextView campaignJoinCompleteDescription;

  @NonNull
  public final TextView campaignJoinCompleteStatus;

  /**
   * Declared as CircleImageView, so the layout must use that class for this id, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView defaultBadgeImageView;

  @NonNull
  public final Space earningsTopSpacer;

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
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentCampaignJoinedBinding(@NonNull RelativeLayout rootView,
      @NonNull Space badgePositionSpacer, @NonNull ImageView blankCarImageView,
      @NonNull RelativeLayout campaignDetailTopDetails,
      @NonNull LinearLayout campaignJoinCompleteContainer,
      @NonNull TextView campaignJoinCompleteDescription,
      @NonNull TextView campaignJoinCompleteStatus, @NonNull CircleImageView defaultBadgeImageView,
      @NonNull Space earningsTopSpacer, @NonNull Button joinedOk, @NonNull ScrollView scrollView,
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
  public static FragmentCampaignJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_campaign_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignJoinedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one failure exit. Any null lookup breaks past the return to the
    // throw below. Lookups run in a fixed order, so when several views are absent only the first
    // one in this order is reported.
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

      // The root itself is cast, so a layout whose top-level view is not a RelativeLayout fails
      // here with a ClassCastException rather than with the missing-view message.
      return new FragmentCampaignJoinedBinding((RelativeLayout) rootView, badgePositionSpacer,
          blankCarImageView, campaignDetailTopDetails, campaignJoinCompleteContainer,
          campaignJoinCompleteDescription, campaignJoinCompleteStatus, defaultBadgeImageView,
          earningsTopSpacer, joinedOk, scrollView, statusWedgeText, textViewAdvertiser,
          textViewCampaignName, textViewDuration);
    }
    // getResourceName turns the numeric id into its full name. For example, when the OK button is
    // absent the message ends in <package>:id/joined_ok.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so it never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
