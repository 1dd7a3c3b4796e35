/*
 * Wraps the view tree of the R.layout.fragment_campaign_vehicle_restrictions layout: a
 * RelativeLayout root plus typed references to nine of its descendants. Both inflate overloads
 * inflate that layout and pass its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up the children in a fixed order. It builds the holder only when every
 * lookup returns a view, and otherwise throws on the first id it cannot find, so an instance never
 * has a null field.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentCampaignVehicleRestrictionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final LinearLayout coverTopLayout;

  /**
   * Resolved through the platform id android.R.id.list rather than an app id, so the layout's
   * ListView must carry that id for bind to succeed.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final Button submitVinButton;

  @NonNull
  public final TextView vehicleRestrictionDescription;

  @NonNull
  public final RelativeLayout vehicleRestrictionHeaderContainer;

  @NonNull
  public final TextView vehicleRestrictionHeaderTitle;

  @NonNull
  public final RelativeLayout vehicleRestrictionListProgressBarContainer;

  @NonNull
  public final EditText waitlistVin;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private FragmentCampaignVehicleRestrictionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView continueButton, @NonNull LinearLayout coverTopLayout,
      @NonNull ListView list, @NonNull Button submitVinButton,
      @NonNull TextView vehicleRestrictionDescription,
      @NonNull RelativeLayout vehicleRestrictionHeaderContainer,
      @NonNull TextView vehicleRestrictionHeaderTitle,
      @NonNull RelativeLayout vehicleRestrictionListProgressBarContainer,
      @NonNull EditText waitlistVin) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coverTopLayout = coverTopLayout;
    this.list = list;
    this.submitVinButton = submitVinButton;
    this.vehicleRestrictionDescription = vehicleRestrictionDescription;
    this.vehicleRestrictionHeaderContainer = vehicleRestrictionHeaderContainer;
    this.vehicleRestrictionHeaderTitle = vehicleRestrictionHeaderTitle;
    this.vehicleRestrictionListProgressBarContainer = vehicleRestrictionListProgressBarContainer;
    this.waitlistVin = waitlistVin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignVehicleRestrictionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignVehicleRestrictionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_campaign_vehicle_restrictions, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignVehicleRestrictionsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.continue_button;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        // Leaving the labeled block skips the return and lands on the throw below, and the later
        // lookups never run.
        break missingId;
      }

      id = R.id.cover_top_layout;
      LinearLayout coverTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverTopLayout == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.submit_vin_button;
      Button submitVinButton = ViewBindings.findChildViewById(rootView, id);
      if (submitVinButton == null) {
        break missingId;
      }

      id = R.id.vehicle_restriction_description;
      TextView vehicleRestrictionDescription = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRestrictionDescription == null) {
        break missingId;
      }

      id = R.id.vehicle_restriction_header_container;
      RelativeLayout vehicleRestrictionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRestrictionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.vehicle_restriction_header_title;
      TextView vehicleRestrictionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRestrictionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_restriction_list_progress_bar_container;
      RelativeLayout vehicleRestrictionListProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRestrictionListProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.waitlist_vin;
      EditText waitlistVin = ViewBindings.findChildViewById(rootView, id);
      if (waitlistVin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. It runs only after all nine
      // children were found.
      return new FragmentCampaignVehicleRestrictionsBinding((RelativeLayout) rootView, continueButton,
          coverTopLayout, list, submitVinButton, vehicleRestrictionDescription,
          vehicleRestrictionHeaderContainer, vehicleRestrictionHeaderTitle,
          vehicleRestrictionListProgressBarContainer, waitlistVin);
    }
    // Example: if cover_top_layout is absent, id still equals R.id.cover_top_layout. The message
    // names that resource even when views later in the order are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
