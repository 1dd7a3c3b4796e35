/*
 * Declares the typed surface of the account-update screen binding: final references to each view
 * in the layout plus one bindable AccountInfo variable. The class is abstract; a subclass supplies
 * setUserInfo and fills the view fields through the protected constructor. The static inflate and
 * bind methods hand the work to ViewDataBinding helpers keyed by R.layout.fragment_update_account
 * and cast the result to this type. Callers inflate or bind, pass the account to setUserInfo, and
 * read views from the public fields.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.google.android.material.textfield.TextInputEditText;
import com.lanvira.drive.R;

import models.AccountInfo;

/**
 * Extending ViewDataBinding rather than plain ViewBinding adds a variable, dirty tracking and
 * deferred rebinding on top of view lookup.
 */
public abstract class FragmentUpdateAccountBinding extends ViewDataBinding {
  // View fields for View access
  @NonNull
  public final TextView accountInfoTitle;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  /**
   * Its drawable is chosen by the subclass from the account's vendor-bank-account requirement
   * rather than set by callers.
   */
  @NonNull
  public final ImageView bankingIcon;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final ConstraintLayout deleteAccountContainer;

  /**
   * The only divider typed as a plain View; the other three are LinearLayouts, so code that treats
   * all dividers alike must use View.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout divider2;

  @NonNull
  public final LinearLayout divider3;

  @NonNull
  public final LinearLayout divider4;

  /**
   * The four text inputs, the gigWorker checkbox and bankingIcon are the views the subclass writes
   * from the account; the rest are only looked up.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final LinearLayout firstNameContainer;

  @NonNull
  public final CheckBox gigWorker;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final LinearLayout lastNameContainer;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final ImageView passwordIcon1;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final Button updateAccount;

  @NonNull
  public final ProgressBar updateAccountProgress;

  @NonNull
  public final ConstraintLayout updateBankContainer;

  @NonNull
  public final AppCompatTextView updateBanking;

  @NonNull
  public final TextView updatePassword;

  @NonNull
  public final ConstraintLayout updatePasswordContainer;

  // variables
  @Bindable
  protected AccountInfo mUserInfo;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * view arguments must arrive in declared field order, since each is stored straight into its
   * matching public field.
   */
  protected FragmentUpdateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountInfoTitle, ImageView arrow1, ImageView arrow2, ImageView arrow3,
      ImageView bankingIcon, TextView deleteAccount, ConstraintLayout deleteAccountContainer,
      View divider1, LinearLayout divider2, LinearLayout divider3, LinearLayout divider4,
      TextInputEditText email, LinearLayout emailContainer, TextInputEditText firstName,
      LinearLayout firstNameContainer, CheckBox gigWorker, TextInputEditText lastName,
      LinearLayout lastNameContainer, ImageView passwordIcon, ImageView passwordIcon1,
      TextInputEditText phone, LinearLayout phoneContainer, Button updateAccount,
      ProgressBar updateAccountProgress, ConstraintLayout updateBankContainer,
      AppCompatTextView updateBanking, TextView updatePassword,
      ConstraintLayout updatePasswordContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoTitle = accountInfoTitle;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.bankingIcon = bankingIcon;
    this.deleteAccount = deleteAccount;
    this.deleteAccountContainer = deleteAccountContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.email = email;
    this.emailContainer = emailContainer;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.gigWorker = gigWorker;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.passwordIcon = passwordIcon;
    this.passwordIcon1 = passwordIcon1;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.updateAccount = updateAccount;
    this.updateAccountProgress = updateAccountProgress;
    this.updateBankContainer = updateBankContainer;
    this.updateBanking = updateBanking;
    this.updatePassword = updatePassword;
    this.updatePasswordContainer = updatePasswordContainer;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; null is accepted and
   * clears the bound views on the next pass.
   */
  public abstract void setUserInfo(@Nullable AccountInfo userInfo);

  @Nullable
  public AccountInfo getUserInfo() {
    // Returns whatever setUserInfo last stored, or null before any call.
    return mUserInfo;
  }

  @NonNull
  public static FragmentUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view mapping and construction all happen in the ViewDataBinding helper; this
    // method only fixes the layout id and the result type.
    return ViewDataBinding.<FragmentUpdateAccountBinding>inflateInternal(inflater, R.layout.fragment_update_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root is neither attached nor given
    // container layout params.
    return ViewDataBinding.<FragmentUpdateAccountBinding>inflateInternal(inflater, R.layout.fragment_update_account, null, false, component);
  }

  @NonNull
  public static FragmentUpdateAccountBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from fragment_update_account.
    return (FragmentUpdateAccountBinding)bind(component, view, R.layout.fragment_update_account);
  }
}
