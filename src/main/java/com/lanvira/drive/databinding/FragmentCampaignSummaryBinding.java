/*
 * Declares the data-binding type for the campaign summary layout: public view fields plus one
 * bindable variable, campaignData, of type CampaignSummaryViewModel. The class is abstract.
 * setCampaignData and the work of pushing values into views are left to a subclass. The inflate
 * and bind factories obtain the concrete instance through ViewDataBinding using
 * R.layout.fragment_campaign_summary. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or
 * ViewDataBinding.bind.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvira.drive.R;

import ui.earnings.CampaignSummaryViewModel;

public abstract class FragmentCampaignSummaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView campaignEarningsRecycler;

  @NonNull
  public final TextView campaignSummary;

  @NonNull
  public final ProgressBar campaignSummaryProgressBar;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final TextView campaignZoneEarnings;

  @NonNull
  public final TextView campaignZoneTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView hotspotEarnings;

  @NonNull
  public final TextView hotspotEarningsTitle;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView noEarnings;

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
   * Backing field for the bound variable. The subclass writes it in setCampaignData, and
   * getCampaignData returns whatever was last stored, which is null before any set.
   */
  @Bindable
  protected CampaignSummaryViewModel mCampaignData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The view arguments arrive already located and cast by the subclass.
   */
  protected FragmentCampaignSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView campaignEarningsRecycler, TextView campaignSummary,
      ProgressBar campaignSummaryProgressBar, TextView campaignTitle,
      TextView campaignZoneEarnings, TextView campaignZoneTitle, View divider1,
      TextView hotspotEarnings, TextView hotspotEarningsTitle, ImageView infoButton,
      TextView noEarnings, CardView summaryCard, TextView swarmEarnings, TextView swarmTitle,
      TextView totalEarnings, TextView totalEarningsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignEarningsRecycler = campaignEarningsRecycler;
    this.campaignSummary = campaignSummary;
    this.campaignSummaryProgressBar = campaignSummaryProgressBar;
    this.campaignTitle = campaignTitle;
    this.campaignZoneEarnings = campaignZoneEarnings;
    this.campaignZoneTitle = campaignZoneTitle;
    this.divider1 = divider1;
    this.hotspotEarnings = hotspotEarnings;
    this.hotspotEarningsTitle = hotspotEarningsTitle;
    this.infoButton = infoButton;
    this.noEarnings = noEarnings;
    this.summaryCard = summaryCard;
    this.swarmEarnings = swarmEarnings;
    this.swarmTitle = swarmTitle;
    this.totalEarnings = totalEarnings;
    this.totalEarningsTitle = totalEarningsTitle;
  }

  /**
   * Implementations store the value in mCampaignData and schedule a rebind. Null is accepted and
   * clears the model.
   */
  public abstract void setCampaignData(@Nullable CampaignSummaryViewModel campaignData);

  @Nullable
  public CampaignSummaryViewModel getCampaignData() {
    return mCampaignData;
  }

  @NonNull
  public static FragmentCampaignSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, so the deprecated four-argument overload does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for that layout id. With
    // attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentCampaignSummaryBinding>inflateInternal(inflater, R.layout.fragment_campaign_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampaignSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attach.
    return ViewDataBinding.<FragmentCampaignSummaryBinding>inflateInternal(inflater, R.layout.fragment_campaign_summary, null, false, component);
  }

  @NonNull
  public static FragmentCampaignSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a ViewDataBinding for the given layout id. The cast
    // relies on that layout's binding being this class or a subclass.
    return (FragmentCampaignSummaryBinding)bind(component, view, R.layout.fragment_campaign_summary);
  }
}
