/*
 * Data-binding holder for R.layout.fragment_campaign_week: 15 view references plus a bindable
 * CampaignWeekSummaryViewModel. Unlike the ViewBinding classes in the same package, it extends
 * ViewDataBinding and hands inflation and binding to that base class's static helpers. Each call
 * passes this layout's id and a binding component that defaults to
 * DataBindingUtil.getDefaultComponent(). The class and setWeekData are abstract, so any instance
 * that inflate or bind returns is a subclass supplying that setter.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvira.drive.R;

import ui.earnings.CampaignWeekSummaryViewModel;

public abstract class FragmentCampaignWeekBinding extends ViewDataBinding {
  @NonNull
  public final TextView campaignSummary;

  @NonNull
  public final TextView campaignZoneEarnings;

  @NonNull
  public final TextView campaignZoneTitle;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View divider1;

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

  @NonNull
  public final RecyclerView weekEarningsRecycler;

  @NonNull
  public final TextView weekName;

  @NonNull
  public final TextView weekTitle;

  @Bindable
  protected CampaignWeekSummaryViewModel mWeekData;

  /**
   * The component, root and _localFieldCount go unchanged to the ViewDataBinding constructor
   * before the view fields are stored.
   */
  protected FragmentCampaignWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView campaignSummary, TextView campaignZoneEarnings, TextView campaignZoneTitle,
      View divider1, TextView hotspotEarnings, TextView hotspotEarningsTitle, ImageView infoButton,
      CardView summaryCard, TextView swarmEarnings, TextView swarmTitle, TextView totalEarnings,
      TextView totalEarningsTitle, RecyclerView weekEarningsRecycler, TextView weekName,
      TextView weekTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignSummary = campaignSummary;
    this.campaignZoneEarnings = campaignZoneEarnings;
    this.campaignZoneTitle = campaignZoneTitle;
    this.divider1 = divider1;
    this.hotspotEarnings = hotspotEarnings;
    this.hotspotEarningsTitle = hotspotEarningsTitle;
    this.infoButton = infoButton;
    this.summaryCard = summaryCard;
    this.swarmEarnings = swarmEarnings;
    this.swarmTitle = swarmTitle;
    this.totalEarnings = totalEarnings;
    this.totalEarningsTitle = totalEarningsTitle;
    this.weekEarningsRecycler = weekEarningsRecycler;
    this.weekName = weekName;
    this.weekTitle = weekTitle;
  }

  /**
   * Accepts null. The method is abstract, so what it stores and which views it refreshes are left
   * to the concrete subclass.
   */
  public abstract void setWeekData(@Nullable CampaignWeekSummaryViewModel weekData);

  @Nullable
  public CampaignWeekSummaryViewModel getWeekData() {
    // Returns the current field value, which is null until it has been set.
    return mWeekData;
  }

  @NonNull
  public static FragmentCampaignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attachment is left to inflateInternal. When attachToRoot is
    // true, root must be a usable parent.
    return ViewDataBinding.<FragmentCampaignWeekBinding>inflateInternal(inflater, R.layout.fragment_campaign_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component-taking overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentCampaignWeekBinding>inflateInternal(inflater, R.layout.fragment_campaign_week, null, false, component);
  }

  @NonNull
  public static FragmentCampaignWeekBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id. The cast assumes the view
    // was inflated from fragment_campaign_week.
    return (FragmentCampaignWeekBinding)bind(component, view, R.layout.fragment_campaign_week);
  }
}
