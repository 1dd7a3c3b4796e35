/*
 * Mirrors the day item binding for a CampaignWeek, showing its week name in campaignTime and its
 * formatted total earnings in campaignItemEarnings. setCampaignData marks bit 0x1 and
 * invalidateAll marks bit 0x2, and each then asks for a rebind. executeBindings swaps the flags
 * for zero under the instance lock, so a value set during a pass is kept for the next one. It
 * recomputes both texts whenever either bit was set. The views are captured in the constructor
 * before invalidateAll schedules the first pass.
 */
package com.lanvira.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

import models.CampaignWeek;

public class CampaignWeekItemBindingImpl extends CampaignWeekItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignWeekItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots returned by mapBindings hold the root layout at 0, the week label at 1
        // and the earnings text at 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CampaignWeekItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags after capture leaves the views untagged; invalidateAll then guarantees
        // an initial write of both texts.
        this.campaignItemEarnings.setTag(null);
        this.campaignTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit with 0x2. That is harmless because
                // executeBindings reacts to either bit through the 0x3 mask.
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
        if (BR.campaignData == variableId) {
            setCampaignData((CampaignWeek) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaignData(@Nullable CampaignWeek CampaignData) {
        this.mCampaignData = CampaignData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.campaignData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed local fields (0 was passed to super), so
        // property changes inside a CampaignWeek do not trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignWeek campaignData = mCampaignData;
        java.lang.Object campaignDataTotalEarnings = null;
        java.lang.String campaignDataWeekName = null;
        java.lang.String stringFormatFormattedDollarsCampaignDataTotalEarnings = null;

        // Example: the flags become 0x1 after setCampaignData, and 0x1 & 0x3 = 1, so both texts
        // are recomputed. A null CampaignWeek leaves both values null, and they are still passed
        // to format and setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (campaignData != null) {
                    // read campaignData.totalEarnings
                    campaignDataTotalEarnings = campaignData.getTotalEarnings();
                    // read campaignData.weekName
                    campaignDataWeekName = campaignData.getWeekName();
                }


                // read String.format(@string/formatted_dollars, campaignData.totalEarnings)
                stringFormatFormattedDollarsCampaignDataTotalEarnings = java.lang.String.format(campaignItemEarnings.getResources().getString(R.string.formatted_dollars), campaignDataTotalEarnings);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignItemEarnings, stringFormatFormattedDollarsCampaignDataTotalEarnings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignTime, campaignDataWeekName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): campaignData
        flag 1 (0x2L): null
    flag mapping end*/
}
