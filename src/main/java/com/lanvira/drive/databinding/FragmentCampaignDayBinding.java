/*
 * Declares the data-binding contract for the fragment_campaign_day layout. It holds final
 * references to fourteen views, among them the earnings text views, the summary card, an info
 * image and a divider. It also holds one bindable variable, a CampaignDaySummaryViewModel, whose
 * setter subclasses supply. The static inflate and bind methods hand layout inflation and view
 * lookup to ViewDataBinding. These methods then return the concrete binding registered for this
 * layout ID. The non-deprecated overloads fill in DataBindingUtil's default component and forward
 * to the deprecated ones that take an explicit component.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.R;

import ui.earnings.CampaignDaySummaryViewModel;

public abstract class FragmentCampaignDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView campaignName;

  @NonNull
  public final TextView campaignZoneEarnings;

  @NonNull
  public final TextView campaignZoneTitle;

  @NonNull
  public final TextView dailySummary;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView hotspotEarnings;

  @NonNull
  public final TextView hotspotEarningsTitle;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final TextView swarmEarnings;

  @NonNull
  public final TextView swarmTitle;

  @NonNull
  public final TextView totalEarnings;

  @NonNull
  public final TextView totalEarningsTitle;

  /**
   * The view model currently bound to the layout, or null before one is set. Subclasses write it
   * in setDayData, and getDayData reads it back.
   */
  @Bindable
  protected CampaignDaySummaryViewModel mDayData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register
   * for change tracking.
   */
  protected FragmentCampaignDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView campaignName, TextView campaignZoneEarnings, TextView campaignZoneTitle,
      TextView dailySummary, TextView dayName, View divider2, TextView hotspotEarnings,
      TextView hotspotEarningsTitle, ImageView infoButton, CardView summaryCard,
      TextView swarmEarnings, TextView swarmTitle, TextView totalEarnings,
      TextView totalEarningsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignName = campaignName;
    this.campaignZoneEarnings = campaignZoneEarnings;
    this.campaignZoneTitle = campaignZoneTitle;
    this.dailySummary = dailySummary;
    this.dayName = dayName;
    this.divider2 = divider2;
    this.hotspotEarnings = hotspotEarnings;
    this.hotspotEarningsTitle = hotspotEarningsTitle;
    this.infoButton = infoButton;
    this.summaryCard = summaryCard;
    this.swarmEarnings = swarmEarnings;
    this.swarmTitle = swarmTitle;
    this.totalEarnings = totalEarnings;
    this.totalEarningsTitle = totalEarningsTitle;
  }

  /**
   * Implementations store the view model and schedule a rebind so the views reflect the new data.
   * Null is allowed.
   */
  public abstract void setDayData(@Nullable CampaignDaySummaryViewModel dayData);

  @Nullable
  public CampaignDaySummaryViewModel getDayData() {
    return mDayData;
  }

  @NonNull
  public static FragmentCampaignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the overload that accepts one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, optionally attaching it, and returns the
    // binding created for that layout.
    return ViewDataBinding.<FragmentCampaignDayBinding>inflateInternal(inflater, R.layout.fragment_campaign_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the default component is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation path as the four-argument overload, with a null root and attachment
    // turned off.
    return ViewDataBinding.<FragmentCampaignDayBinding>inflateInternal(inflater, R.layout.fragment_campaign_day, null, false, component);
  }

  @NonNull
  public static FragmentCampaignDayBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignDayBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind is given this layout's ID so that it builds the binding class
    // registered for fragment_campaign_day around the view.
    return (FragmentCampaignDayBinding)bind(component, view, R.layout.fragment_campaign_day);
  }
}
