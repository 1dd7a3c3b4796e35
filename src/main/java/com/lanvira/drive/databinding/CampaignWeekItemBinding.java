/*
 * Declares the data-bound holder for the campaign_week_item layout: two text views and a bindable
 * CampaignWeek that a subclass renders. The static inflate and bind overloads all route through
 * ViewDataBinding with the campaign_week_item layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component, and the library picks the concrete binding for that layout.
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

import models.CampaignWeek;

public abstract class CampaignWeekItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView campaignItemEarnings;
    @NonNull
    public final TextView campaignTime;
    /**
     * Holds the last value passed to setCampaignData; getCampaignData returns it unchanged, and it
     * stays null until one is set.
     */
    @Bindable
    protected CampaignWeek mCampaignData;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; the concrete class
     * passes 0.
     */
    protected CampaignWeekItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView campaignItemEarnings, android.widget.TextView campaignTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignItemEarnings = campaignItemEarnings;
        this.campaignTime = campaignTime;
    }
    public abstract void setCampaignData(@Nullable CampaignWeek CampaignData);
    @Nullable
    public CampaignWeek getCampaignData() {
        return mCampaignData;
    }
    @NonNull
    public static CampaignWeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignWeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CampaignWeekItemBinding>inflateInternal(inflater, R.layout.campaign_week_item, root, attachToRoot, component);
    }
    @NonNull
    public static CampaignWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignWeekItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached tree, so the caller must add
        // getRoot to a container itself.
        return ViewDataBinding.<CampaignWeekItemBinding>inflateInternal(inflater, R.layout.campaign_week_item, null, false, component);
    }
    public static CampaignWeekItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CampaignWeekItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the campaign_week_item layout id so the library builds the binding for that
        // layout; the cast narrows the result to this type.
        return (CampaignWeekItemBinding)bind(component, view, R.layout.campaign_week_item);
    }
}
