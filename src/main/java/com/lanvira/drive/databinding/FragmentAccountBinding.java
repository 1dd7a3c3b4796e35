/*
 * Declares the data binding for the account screen: public references to its views plus one
 * bindable variable, the AccountInfo the screen shows. The inflate and bind factories delegate to
 * ViewDataBinding, which builds the binding for R.layout.fragment_account. A subclass implements
 * setUserInfo and copies that object's values into the views. Callers inflate or bind, then call
 * setUserInfo; getUserInfo returns whatever was last set, or null before that.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.lanvira.drive.R;

import models.AccountInfo;

/**
 * Abstract, with a protected constructor, so instances come only from the static factories and the
 * binding logic lives in a subclass.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final LinearLayout divider1;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final LinearLayout divider3;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final ProgressBar redeemCodeProgress;

  @NonNull
  public final TextView redeemCodeTitle;

  @NonNull
  public final ConstraintLayout redeemContainer;

  @NonNull
  public final TextInputEditText redeemEdit;

  @NonNull
  public final AppCompatTextView updateAccount;

  @NonNull
  public final ConstraintLayout updateAccountContainer;

  @NonNull
  public final AppCompatTextView updateVehicle;

  @NonNull
  public final ConstraintLayout updateVehicleContainer;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userVehicle;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final TextView viewTos;

  /**
   * Read by getUserInfo and written by the subclass's setUserInfo. It is null until a value is set
   * and may be set back to null.
   */
  @Bindable
  protected AccountInfo mUserInfo;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
   * binding watches. The remaining arguments are the views in field order, already located by the
   * caller.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountIcon, ImageView arrow1, ImageView arrow2, LinearLayout divider1,
      LinearLayout divider2, LinearLayout divider3, TextView logoutButton, Button redeemButton,
      ProgressBar redeemCodeProgress, TextView redeemCodeTitle, ConstraintLayout redeemContainer,
      TextInputEditText redeemEdit, AppCompatTextView updateAccount,
      ConstraintLayout updateAccountContainer, AppCompatTextView updateVehicle,
      ConstraintLayout updateVehicleContainer, TextView userEmail, ShapeableImageView userImage,
      TextView userName, TextView userVehicle, ImageView vehicleIcon, TextView viewTos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIcon = accountIcon;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.logoutButton = logoutButton;
    this.redeemButton = redeemButton;
    this.redeemCodeProgress = redeemCodeProgress;
    this.redeemCodeTitle = redeemCodeTitle;
    this.redeemContainer = redeemContainer;
    this.redeemEdit = redeemEdit;
    this.updateAccount = updateAccount;
    this.updateAccountContainer = updateAccountContainer;
    this.updateVehicle = updateVehicle;
    this.updateVehicleContainer = updateVehicleContainer;
    this.userEmail = userEmail;
    this.userImage = userImage;
    this.userName = userName;
    this.userVehicle = userVehicle;
    this.vehicleIcon = vehicleIcon;
    this.viewTos = viewTos;
  }

  /**
   * Implementations store the value and schedule the views to be refreshed; null is accepted.
   */
  public abstract void setUserInfo(@Nullable AccountInfo userInfo);

  @Nullable
  public AccountInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null if none has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and any attaching itself, so the attachToRoot flag is
    // passed through rather than handled here.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the result is not
    // attached anywhere.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_account, the layout id passed
    // to the lookup.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
