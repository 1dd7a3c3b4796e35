/*
 * Turns bottom_sheet_map_info into a typed holder of its FAQ button and its seven text views.
 * Either inflate overload creates the views and passes the root to bind. bind looks up the eight
 * ids in turn and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. No field changes after construction.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

/**
 * Holds the titles, descriptions and FAQ button of bottom_sheet_map_info. All are non-null once
 * bind returns.
 */
public final class BottomSheetMapInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final TextView mapCampaignDescription;

  @NonNull
  public final TextView mapCampaignTitle;

  @NonNull
  public final TextView mapHotspotDescription;

  @NonNull
  public final TextView mapHotspotTitle;

  @NonNull
  public final TextView mapInfoTitle;

  @NonNull
  public final TextView mapOutDescription;

  @NonNull
  public final TextView mapOutTitle;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private BottomSheetMapInfoBinding(@NonNull LinearLayout rootView, @NonNull Button faqButton,
      @NonNull TextView mapCampaignDescription, @NonNull TextView mapCampaignTitle,
      @NonNull TextView mapHotspotDescription, @NonNull TextView mapHotspotTitle,
      @NonNull TextView mapInfoTitle, @NonNull TextView mapOutDescription,
      @NonNull TextView mapOutTitle) {
    this.rootView = rootView;
    this.faqButton = faqButton;
    this.mapCampaignDescription = mapCampaignDescription;
    this.mapCampaignTitle = mapCampaignTitle;
    this.mapHotspotDescription = mapHotspotDescription;
    this.mapHotspotTitle = mapHotspotTitle;
    this.mapInfoTitle = mapInfoTitle;
    this.mapOutDescription = mapOutDescription;
    this.mapOutTitle = mapOutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's LayoutParams while the
    // returned view stays the layout root, which bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_map_info, parent, false);
    // Throws NullPointerException if asked to attach to a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMapInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break leaves this block with id still set to the view that was not found; leaving the
    // block without returning is possible only by break.
    missingId: {
      id = R.id.faq_button;
      // findChildViewById searches beneath rootView. A view with the right id but the wrong class
      // throws ClassCastException on assignment instead of being reported as missing.
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.map_campaign_description;
      TextView mapCampaignDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapCampaignDescription == null) {
        break missingId;
      }

      id = R.id.map_campaign_title;
      TextView mapCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapCampaignTitle == null) {
        break missingId;
      }

      id = R.id.map_hotspot_description;
      TextView mapHotspotDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapHotspotDescription == null) {
        break missingId;
      }

      id = R.id.map_hotspot_title;
      TextView mapHotspotTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapHotspotTitle == null) {
        break missingId;
      }

      id = R.id.map_info_title;
      TextView mapInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoTitle == null) {
        break missingId;
      }

      id = R.id.map_out_description;
      TextView mapOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapOutDescription == null) {
        break missingId;
      }

      // The last lookup: a layout that lacks only map_out_title gets through seven lookups and
      // fails here, and the exception names that id.
      id = R.id.map_out_title;
      TextView mapOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapOutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new BottomSheetMapInfoBinding((LinearLayout) rootView, faqButton,
          mapCampaignDescription, mapCampaignTitle, mapHotspotDescription, mapHotspotTitle,
          mapInfoTitle, mapOutDescription, mapOutTitle);
    }
    // Turns the numeric id into a readable name, such as com.lanvira.drive:id/faq_button, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
