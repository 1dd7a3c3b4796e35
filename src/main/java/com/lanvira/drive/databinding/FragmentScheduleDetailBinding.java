/*
 * View binding for the schedule detail layout. bind resolves twelve required child views by id in
 * a fixed order and returns a binding holding them as final fields, or throws NullPointerException
 * naming the first id it could not find. inflate builds the layout and passes its root to bind, so
 * both entry points end in the same checks.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

public final class FragmentScheduleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are child views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointmentType;

  @NonNull
  public final Button calendarButton;

  @NonNull
  public final Button directionButton;

  @NonNull
  public final TextView dropoff;

  /**
   * Required like every other field, so bind fails if the layout has no view with this id, even
   * though it is only a Space.
   */
  @NonNull
  public final Space dummy;

  /**
   * Bound as a required view like the rest; this class does not change its visibility.
   */
  @NonNull
  public final ProgressBar loadingPanel;

  @NonNull
  public final TextView scheduleAddress;

  @NonNull
  public final CardView scheduleCard;

  @NonNull
  public final TextView scheduleCityStZip;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final TextView scheduleShop;

  @NonNull
  public final TextView scheduleTitle;

  /**
   * Arguments follow the order of the lookups in bind; all must be non-null, which bind checks
   * before calling.
   */
  private FragmentScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appointmentType, @NonNull Button calendarButton,
      @NonNull Button directionButton, @NonNull TextView dropoff, @NonNull Space dummy,
      @NonNull ProgressBar loadingPanel, @NonNull TextView scheduleAddress,
      @NonNull CardView scheduleCard, @NonNull TextView scheduleCityStZip,
      @NonNull TextView scheduleDate, @NonNull TextView scheduleShop,
      @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.appointmentType = appointmentType;
    this.calendarButton = calendarButton;
    this.directionButton = directionButton;
    this.dropoff = dropoff;
    this.dummy = dummy;
    this.loadingPanel = loadingPanel;
    this.scheduleAddress = scheduleAddress;
    this.scheduleCard = scheduleCard;
    this.scheduleCityStZip = scheduleCityStZip;
    this.scheduleDate = scheduleDate;
    this.scheduleShop = scheduleShop;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root handed to bind is the layout root itself. With
    // attachToParent true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twelve lookups share this block. The first null breaks out with id naming that view and
    // skips the later lookups, so each call reports at most one missing id.
    missingId: {
      id = R.id.appointmentType;
      TextView appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      Button calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.directionButton;
      Button directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.dropoff;
      TextView dropoff = ViewBindings.findChildViewById(rootView, id);
      if (dropoff == null) {
        break missingId;
      }

      id = R.id.dummy;
      Space dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      ProgressBar loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.scheduleAddress;
      TextView scheduleAddress = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddress == null) {
        break missingId;
      }

      id = R.id.scheduleCard;
      CardView scheduleCard = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCard == null) {
        break missingId;
      }

      id = R.id.scheduleCityStZip;
      TextView scheduleCityStZip = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCityStZip == null) {
        break missingId;
      }

      id = R.id.scheduleDate;
      TextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.scheduleShop;
      TextView scheduleShop = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShop == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new FragmentScheduleDetailBinding((ConstraintLayout) rootView, appointmentType,
          calendarButton, directionButton, dropoff, dummy, loadingPanel, scheduleAddress,
          scheduleCard, scheduleCityStZip, scheduleDate, scheduleShop, scheduleTitle);
    }
    // getResourceName gives the full resource name for the id, so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
