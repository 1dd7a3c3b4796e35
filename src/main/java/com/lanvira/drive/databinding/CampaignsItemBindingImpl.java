/*
 * Binds a CampaignItem to the campaigns_item layout by showing the nested campaign's name in
 * campaignName. setCampaignItem stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the instance
 * lock. If either bit is set, it walks from the item to its campaign to the name, stopping at the
 * first null. The image view is captured but never updated here.
 */
package com.lanvira.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

import models.CampaignItem;

public class CampaignsItemBindingImpl extends CampaignsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageView3 has an id but no binding expression, so it is listed here to land in slot 2
        // of the mapped array. The root fills slot 0 and campaignName fills slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CampaignsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Only the bound views have their tags cleared; imageView3 was found by id and is left
        // untouched.
        this.campaignName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.campaignItem == variableId) {
            setCampaignItem((CampaignItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaignItem(@Nullable CampaignItem CampaignItem) {
        this.mCampaignItem = CampaignItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.campaignItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call passed 0 local fields, so there are no observed
        // objects whose changes would need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignItem campaignItem = mCampaignItem;
        models.Campaign campaignItemCampaign = null;
        java.lang.String campaignItemCampaignName = null;

        // Example: an item whose getCampaign returns null leaves campaignItemCampaignName null,
        // and that null is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {


                if (campaignItem != null) {
                    // read CampaignItem.campaign
                    campaignItemCampaign = campaignItem.getCampaign();
                }


                if (campaignItemCampaign != null) {
                    // read CampaignItem.campaign.name
                    campaignItemCampaignName = campaignItemCampaign.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignName, campaignItemCampaignName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CampaignItem
        flag 1 (0x2L): null
    flag mapping end*/
}
