/*
 * Binds the R.layout.fragment_campaign_wait_list layout: its RelativeLayout root and nine typed
 * descendant views, among them a ScrollView, two progress-bar containers and the VIN EditText with
 * its submit button. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the children in order and returns a fully populated holder, or throws a
 * NullPointerException naming the first id it could not find. Several ids, such as
 * continue_button, submit_vin_button and waitlist_vin, also appear in the vehicle-restrictions
 * binding, and each lookup only searches the tree it is given.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentCampaignWaitListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final RelativeLayout photoRequestListProgressBarContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitVinButton;

  @NonNull
  public final TextView waitlistDescription;

  @NonNull
  public final TextView waitlistHeaderTitle;

  @NonNull
  public final RelativeLayout waitlistProgressBarContainer;

  @NonNull
  public final TextView waitlistVehicleName;

  @NonNull
  public final EditText waitlistVin;

  /**
   * Private, so instances exist only after bind has found all nine children.
   */
  private FragmentCampaignWaitListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView continueButton,
      @NonNull RelativeLayout photoRequestListProgressBarContainer, @NonNull ScrollView scrollView,
      @NonNull Button submitVinButton, @NonNull TextView waitlistDescription,
      @NonNull TextView waitlistHeaderTitle,
      @NonNull RelativeLayout waitlistProgressBarContainer, @NonNull TextView waitlistVehicleName,
      @NonNull EditText waitlistVin) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.photoRequestListProgressBarContainer = photoRequestListProgressBarContainer;
    this.scrollView = scrollView;
    this.submitVinButton = submitVinButton;
    this.waitlistDescription = waitlistDescription;
    this.waitlistHeaderTitle = waitlistHeaderTitle;
    this.waitlistProgressBarContainer = waitlistProgressBarContainer;
    this.waitlistVehicleName = waitlistVehicleName;
    this.waitlistVin = waitlistVin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignWaitListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignWaitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the return value is the layout's root, which bind needs.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_campaign_wait_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignWaitListBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.continue_button;
      // Searches the descendants of rootView only, and casts the result to TextView. A view of
      // another class under this id throws ClassCastException.
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        // Ends the labeled block at once, skipping the remaining lookups and the constructor call,
        // and continues at the throw.
        break missingId;
      }

      id = R.id.photo_request_list_progress_bar_container;
      RelativeLayout photoRequestListProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoRequestListProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_vin_button;
      Button submitVinButton = ViewBindings.findChildViewById(rootView, id);
      if (submitVinButton == null) {
        break missingId;
      }

      id = R.id.waitlist_description;
      TextView waitlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (waitlistDescription == null) {
        break missingId;
      }

      id = R.id.waitlist_header_title;
      TextView waitlistHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitlistHeaderTitle == null) {
        break missingId;
      }

      id = R.id.waitlist_progress_bar_container;
      RelativeLayout waitlistProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitlistProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.waitlist_vehicle_name;
      TextView waitlistVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (waitlistVehicleName == null) {
        break missingId;
      }

      id = R.id.waitlist_vin;
      EditText waitlistVin = ViewBindings.findChildViewById(rootView, id);
      if (waitlistVin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentCampaignWaitListBinding((RelativeLayout) rootView, continueButton,
          photoRequestListProgressBarContainer, scrollView, submitVinButton, waitlistDescription,
          waitlistHeaderTitle, waitlistProgressBarContainer, waitlistVehicleName, waitlistVin);
    }
    // Example: if waitlist_vehicle_name is absent, id still equals R.id.waitlist_vehicle_name. The
    // exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
