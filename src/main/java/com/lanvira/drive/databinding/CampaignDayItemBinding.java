/*
 * Abstract data-binding holder for campaign_day_item. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which returns a concrete subclass, and callers then push a
 * CampaignDay in through setCampaignData. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.R;

import models.CampaignDay;

/**
 * Holds the two text views of campaign_day_item and the CampaignDay they show. The subclass
 * decides how the data reaches the views.
 */
public abstract class CampaignDayItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView campaignItemEarnings;
    @NonNull
    public final TextView campaignTime;
    /**
     * Written only through setCampaignData. getCampaignData returns whatever was last set, which
     * may be null.
     */
    @Bindable
    protected CampaignDay mCampaignData;
    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its per-field observer
     * tracking from it.
     */
    protected CampaignDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView campaignItemEarnings, android.widget.TextView campaignTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignItemEarnings = campaignItemEarnings;
        this.campaignTime = campaignTime;
    }
    /**
     * Left to the subclass. getCampaignData only reads mCampaignData, so an implementation must
     * store the value there for the getter to see it.
     */
    public abstract void setCampaignData(@Nullable CampaignDay CampaignData);
    @Nullable
    public CampaignDay getCampaignData() {
        return mCampaignData;
    }
    @NonNull
    public static CampaignDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates campaign_day_item and binds it in one step; with attachToRoot
        // true, the new view is also added to root.
        return ViewDataBinding.<CampaignDayItemBinding>inflateInternal(inflater, R.layout.campaign_day_item, root, attachToRoot, component);
    }
    @NonNull
    public static CampaignDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CampaignDayItemBinding>inflateInternal(inflater, R.layout.campaign_day_item, null, false, component);
    }
    public static CampaignDayItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CampaignDayItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from campaign_day_item.
        return (CampaignDayItemBinding)bind(component, view, R.layout.campaign_day_item);
    }
}
