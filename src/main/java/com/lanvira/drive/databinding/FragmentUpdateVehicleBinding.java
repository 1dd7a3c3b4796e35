/*
 * Gives typed access to the views of fragment_update_vehicle, including a CameraX PreviewView.
 * inflate creates the view tree and passes its root to bind. bind checks each of the five required
 * ids in turn and either builds the binding or throws a NullPointerException naming the id that
 * was missing. The binding holds only final references.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvira.drive.R;

/**
 * Holds the VIN field, buttons, progress bar and camera preview of fragment_update_vehicle. All
 * are non-null once bind returns.
 */
public final class FragmentUpdateVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button submitVin;

  @NonNull
  public final ProgressBar updateVinProgress;

  @NonNull
  public final EditText vinEdit;

  private FragmentUpdateVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraButton, @NonNull PreviewView previewView, @NonNull Button submitVin,
      @NonNull ProgressBar updateVinProgress, @NonNull EditText vinEdit) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.previewView = previewView;
    this.submitVin = submitVin;
    this.updateVinProgress = updateVinProgress;
    this.vinEdit = vinEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for an unattached root with no parent to size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because inflate would otherwise
    // return the parent, and bind expects the layout's own root.
    View root = inflater.inflate(R.layout.fragment_update_vehicle, parent, false);
    // Throws NullPointerException if asked to attach to a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // All lookups share this block: any null jumps past the return to the code that builds the
    // message.
    missingId: {
      id = R.id.camera_button;
      Button cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // previewView must really be a PreviewView; a view of a different class under this id throws
      // ClassCastException at this assignment, not the missing-view error.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.submit_vin;
      Button submitVin = ViewBindings.findChildViewById(rootView, id);
      if (submitVin == null) {
        break missingId;
      }

      id = R.id.update_vin_progress;
      ProgressBar updateVinProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateVinProgress == null) {
        break missingId;
      }

      // The final lookup: a layout with every view except vin_edit passes four checks and fails
      // here, so the message names vin_edit.
      id = R.id.vin_edit;
      EditText vinEdit = ViewBindings.findChildViewById(rootView, id);
      if (vinEdit == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentUpdateVehicleBinding((ConstraintLayout) rootView, cameraButton,
          previewView, submitVin, updateVinProgress, vinEdit);
    }
    // Resolved only on failure, giving a name like com.lanvira.drive:id/vin_edit instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
