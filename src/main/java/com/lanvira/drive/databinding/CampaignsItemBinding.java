/*
 * Declares the data-bound holder for the campaigns_item layout, exposing the campaign name text,
 * an image view and a bindable CampaignItem. Every inflate and bind overload passes the
 * campaigns_item layout id to ViewDataBinding, with the non-deprecated ones filling in
 * DataBindingUtil's default component. The subclass for that layout supplies setCampaignItem and
 * the view updates.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.R;

import models.CampaignItem;

public abstract class CampaignsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView campaignName;
    @NonNull
    public final ImageView imageView3;
    /**
     * Set only through setCampaignItem in the subclass; getCampaignItem returns it, and it is null
     * until then.
     */
    @Bindable
    protected CampaignItem mCampaignItem;
    protected CampaignsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView campaignName, android.widget.ImageView imageView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignName = campaignName;
        this.imageView3 = imageView3;
    }
    public abstract void setCampaignItem(@Nullable CampaignItem CampaignItem);
    @Nullable
    public CampaignItem getCampaignItem() {
        return mCampaignItem;
    }
    @NonNull
    public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CampaignsItemBinding>inflateInternal(inflater, R.layout.campaigns_item, root, attachToRoot, component);
    }
    @NonNull
    public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CampaignsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached tree, and the root's layout
        // parameters are not fitted to any parent.
        return ViewDataBinding.<CampaignsItemBinding>inflateInternal(inflater, R.layout.campaigns_item, null, false, component);
    }
    public static CampaignsItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CampaignsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's result to this type for the campaigns_item layout.
        return (CampaignsItemBinding)bind(component, view, R.layout.campaigns_item);
    }
}
