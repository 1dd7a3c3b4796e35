/*
 * Wraps the login screen layout in a typed object. inflate builds the view tree from
 * activity_login and hands its root to bind. bind finds each required child by id and returns a
 * binding that holds them, or throws naming the first id it could not find. The binding keeps no
 * other state, and every view field is final.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.lanvira.drive.R;

/**
 * Holds the fields, buttons and progress bar of activity_login. All are non-null once bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView createAccountText;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final EditText password;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView createAccountText,
      @NonNull EditText email, @NonNull Button emailSignInButton,
      @NonNull LoginButton facebookLoginButton, @NonNull TextView forgotPasswordText,
      @NonNull SignInButton googleSignInButton, @NonNull ProgressBar loginProgress,
      @NonNull EditText password) {
    this.rootView = rootView;
    this.createAccountText = createAccountText;
    this.email = email;
    this.emailSignInButton = emailSignInButton;
    this.facebookLoginButton = facebookLoginButton;
    this.forgotPasswordText = forgotPasswordText;
    this.googleSignInButton = googleSignInButton;
    this.loginProgress = loginProgress;
    this.password = password;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies LayoutParams. Attaching is
    // done by hand below so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Throws NullPointerException if asked to attach to a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw after it; only a
    // complete set of views reaches the return.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if email and password were both
      // absent, the message would name email only.
      id = R.id.create_account_text;
      TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      // The lookup result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, createAccountText, email,
          emailSignInButton, facebookLoginButton, forgotPasswordText, googleSignInButton,
          loginProgress, password);
    }
    // getResourceName gives the package:type/entry form, for example com.lanvira.drive:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
