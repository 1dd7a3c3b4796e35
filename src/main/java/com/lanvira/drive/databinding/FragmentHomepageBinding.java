/*
 * Abstract data-binding base for the homepage layout. It holds final references to 21 views and
 * two bindable variables, a HomepageViewModel and a MutableLiveData<HomepageState>. Subclasses
 * must implement the two setters, while the getters just return the stored fields. The static
 * inflate and bind methods route through ViewDataBinding and DataBindingUtil. The overloads
 * without a component use the default binding component and delegate to the deprecated overloads
 * that take one.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.lanvira.drive.R;

import ui.homepage.HomepageState;
import ui.homepage.HomepageViewModel;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView beaconStatus;

  @NonNull
  public final LinearLayout buttonDivider;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final ProgressBar dailyCapBar;

  @NonNull
  public final TextView dailyCapTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final CardView earningsCard;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final ProgressBar hotspotCapBar;

  @NonNull
  public final TextView hotspotCapTitle;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageButton mapInfoButton;

  @NonNull
  public final ImageButton myLocationButton;

  @NonNull
  public final AppCompatTextView onboardingTask;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView totalPay;

  /**
   * Null until a subclass's setHomeData stores a model; getHomeData returns this field as it
   * stands.
   */
  @Bindable
  protected HomepageViewModel mHomeData;

  /**
   * Holds the LiveData container itself rather than a HomepageState value, so a subclass can
   * observe later state changes instead of reading a single snapshot.
   */
  @Bindable
  protected MutableLiveData<HomepageState> mHomeState;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass uses. The view
   * arguments are assigned by position, so callers must pass them in the declared order.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatTextView beaconStatus, LinearLayout buttonDivider,
      ConstraintLayout cardContent, TextView contextText, ProgressBar dailyCapBar,
      TextView dailyCapTitle, View divider1, View divider2, CardView earningsCard,
      TextView earningsText, ConstraintLayout home, ProgressBar hotspotCapBar,
      TextView hotspotCapTitle, FragmentContainerView map, ImageButton mapInfoButton,
      ImageButton myLocationButton, AppCompatTextView onboardingTask, LinearLayout overlay,
      Space space, TextView totalPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.beaconStatus = beaconStatus;
    this.buttonDivider = buttonDivider;
    this.cardContent = cardContent;
    this.contextText = contextText;
    this.dailyCapBar = dailyCapBar;
    this.dailyCapTitle = dailyCapTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.earningsCard = earningsCard;
    this.earningsText = earningsText;
    this.home = home;
    this.hotspotCapBar = hotspotCapBar;
    this.hotspotCapTitle = hotspotCapTitle;
    this.map = map;
    this.mapInfoButton = mapInfoButton;
    this.myLocationButton = myLocationButton;
    this.onboardingTask = onboardingTask;
    this.overlay = overlay;
    this.space = space;
    this.totalPay = totalPay;
  }

  public abstract void setHomeData(@Nullable HomepageViewModel homeData);

  @Nullable
  public HomepageViewModel getHomeData() {
    return mHomeData;
  }

  public abstract void setHomeState(@Nullable MutableLiveData<HomepageState> homeState);

  @Nullable
  public MutableLiveData<HomepageState> getHomeState() {
    return mHomeState;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not use the deprecated
    // overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_homepage into root, attaching it when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for a view already inflated from R.layout.fragment_homepage; the
    // cast holds only for that layout.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
