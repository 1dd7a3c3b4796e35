/*
 * Holds typed references to the create-account form's views, so callers reach them without
 * repeated lookups. Either inflate overload builds the content_create_account layout and passes
 * its root to bind. bind looks up each of the twenty required children by id and hands them all to
 * the private constructor in one call. The root must be a NestedScrollView, because bind casts it,
 * and the instance keeps no state beyond these references. If any child is absent, bind throws
 * instead of returning a partial binding, so every public field can be used without a null check.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvira.drive.R;

/**
 * All twenty-one fields are final and set once by the private constructor, so an instance can only
 * be obtained through inflate or bind and never changes afterwards.
 */
public final class ContentCreateAccountBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the same object bind received, cast
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonCreateAccount;

  @NonNull
  public final EditText createAccountDobText;

  @NonNull
  public final EditText createAccountEmail;

  @NonNull
  public final EditText createAccountFirstName;

  @NonNull
  public final EditText createAccountLastName;

  @NonNull
  public final EditText createAccountMobile;

  @NonNull
  public final EditText createAccountPassword;

  @NonNull
  public final EditText createAccountPasswordRepeat;

  @NonNull
  public final SwitchCompat createAccountRideshareSwitch;

  /**
   * The RelativeLayout that wraps the rideshare switch is bound separately from the switch itself,
   * so both the row and the control inside it are reachable.
   */
  @NonNull
  public final RelativeLayout createAccountRideshareSwitchContainer;

  @NonNull
  public final SwitchCompat createAccountTosSwitch;

  @NonNull
  public final RelativeLayout createAccountTosSwitchContainer;

  /**
   * Each TextInputLayout is bound alongside the EditText whose name it mirrors, so a caller can
   * work on the wrapper's own state as well as the text field.
   */
  @NonNull
  public final TextInputLayout dobTxtInputLayout;

  @NonNull
  public final TextInputLayout emailTxtInputLayout;

  @NonNull
  public final TextInputLayout firstnameTxtInputLayout;

  @NonNull
  public final TextInputLayout lastnameTxtInputLayout;

  @NonNull
  public final TextInputLayout mobileTxtInputLayout;

  @NonNull
  public final TextInputLayout passwordRepeatTxtInputLayout;

  @NonNull
  public final TextInputLayout passwordTxtInputLayout;

  @NonNull
  public final TextView tosText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Several
   * parameters share a type, so a swapped argument in bind's call would still compile but wire the
   * wrong view to a field.
   */
  private ContentCreateAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonCreateAccount, @NonNull EditText createAccountDobText,
      @NonNull EditText createAccountEmail, @NonNull EditText createAccountFirstName,
      @NonNull EditText createAccountLastName, @NonNull EditText createAccountMobile,
      @NonNull EditText createAccountPassword, @NonNull EditText createAccountPasswordRepeat,
      @NonNull SwitchCompat createAccountRideshareSwitch,
      @NonNull RelativeLayout createAccountRideshareSwitchContainer,
      @NonNull SwitchCompat createAccountTosSwitch,
      @NonNull RelativeLayout createAccountTosSwitchContainer,
      @NonNull TextInputLayout dobTxtInputLayout, @NonNull TextInputLayout emailTxtInputLayout,
      @NonNull TextInputLayout firstnameTxtInputLayout,
      @NonNull TextInputLayout lastnameTxtInputLayout,
      @NonNull TextInputLayout mobileTxtInputLayout,
      @NonNull TextInputLayout passwordRepeatTxtInputLayout,
      @NonNull TextInputLayout passwordTxtInputLayout, @NonNull TextView tosText) {
    this.rootView = rootView;
    this.buttonCreateAccount = buttonCreateAccount;
    this.createAccountDobText = createAccountDobText;
    this.createAccountEmail = createAccountEmail;
    this.createAccountFirstName = createAccountFirstName;
    this.createAccountLastName = createAccountLastName;
    this.createAccountMobile = createAccountMobile;
    this.createAccountPassword = createAccountPassword;
    this.createAccountPasswordRepeat = createAccountPasswordRepeat;
    this.createAccountRideshareSwitch = createAccountRideshareSwitch;
    this.createAccountRideshareSwitchContainer = createAccountRideshareSwitchContainer;
    this.createAccountTosSwitch = createAccountTosSwitch;
    this.createAccountTosSwitchContainer = createAccountTosSwitchContainer;
    this.dobTxtInputLayout = dobTxtInputLayout;
    this.emailTxtInputLayout = emailTxtInputLayout;
    this.firstnameTxtInputLayout = firstnameTxtInputLayout;
    this.lastnameTxtInputLayout = lastnameTxtInputLayout;
    this.mobileTxtInputLayout = mobileTxtInputLayout;
    this.passwordRepeatTxtInputLayout = passwordRepeatTxtInputLayout;
    this.passwordTxtInputLayout = passwordTxtInputLayout;
    this.tosText = tosText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root receives no LayoutParams from a container and is
   * not attached; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static ContentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below, so the returned root
    // is the layout's own top view rather than the parent. Passing parent still lets
    // LayoutInflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.content_create_account, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. ViewBindings.findChildViewById searches
   * beneath rootView for each id.
   */
  @NonNull
  public static ContentCreateAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id of the most recent lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.button_create_account;
      // The lookup's result type is inferred from the assignment, so a view that has this id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      Button buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.create_account_dob_text;
      EditText createAccountDobText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountDobText == null) {
        break missingId;
      }

      id = R.id.create_account_email;
      EditText createAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (createAccountEmail == null) {
        break missingId;
      }

      id = R.id.create_account_first_name;
      EditText createAccountFirstName = ViewBindings.findChildViewById(rootView, id);
      if (createAccountFirstName == null) {
        break missingId;
      }

      id = R.id.create_account_last_name;
      EditText createAccountLastName = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLastName == null) {
        break missingId;
      }

      // For example, if the layout lacked create_account_mobile, the first five lookups succeed,
      // id becomes R.id.create_account_mobile, the lookup returns null, and the thrown message
      // names that resource.
      id = R.id.create_account_mobile;
      EditText createAccountMobile = ViewBindings.findChildViewById(rootView, id);
      if (createAccountMobile == null) {
        break missingId;
      }

      id = R.id.create_account_password;
      EditText createAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (createAccountPassword == null) {
        break missingId;
      }

      id = R.id.create_account_password_repeat;
      EditText createAccountPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (createAccountPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.create_account_rideshare_switch;
      SwitchCompat createAccountRideshareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (createAccountRideshareSwitch == null) {
        break missingId;
      }

      id = R.id.create_account_rideshare_switch_container;
      RelativeLayout createAccountRideshareSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountRideshareSwitchContainer == null) {
        break missingId;
      }

      id = R.id.create_account_tos_switch;
      SwitchCompat createAccountTosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTosSwitch == null) {
        break missingId;
      }

      id = R.id.create_account_tos_switch_container;
      RelativeLayout createAccountTosSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTosSwitchContainer == null) {
        break missingId;
      }

      id = R.id.dob_txt_input_layout;
      TextInputLayout dobTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.email_txt_input_layout;
      TextInputLayout emailTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.firstname_txt_input_layout;
      TextInputLayout firstnameTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.lastname_txt_input_layout;
      TextInputLayout lastnameTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.mobile_txt_input_layout;
      TextInputLayout mobileTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.password_repeat_txt_input_layout;
      TextInputLayout passwordRepeatTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.password_txt_input_layout;
      TextInputLayout passwordTxtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTxtInputLayout == null) {
        break missingId;
      }

      id = R.id.tos_text;
      TextView tosText = ViewBindings.findChildViewById(rootView, id);
      if (tosText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NestedScrollView; any other root type
      // throws ClassCastException here, after all children were found.
      return new ContentCreateAccountBinding((NestedScrollView) rootView, buttonCreateAccount,
          createAccountDobText, createAccountEmail, createAccountFirstName, createAccountLastName,
          createAccountMobile, createAccountPassword, createAccountPasswordRepeat,
          createAccountRideshareSwitch, createAccountRideshareSwitchContainer,
          createAccountTosSwitch, createAccountTosSwitchContainer, dobTxtInputLayout,
          emailTxtInputLayout, firstnameTxtInputLayout, lastnameTxtInputLayout, mobileTxtInputLayout,
          passwordRepeatTxtInputLayout, passwordTxtInputLayout, tosText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws itself if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
