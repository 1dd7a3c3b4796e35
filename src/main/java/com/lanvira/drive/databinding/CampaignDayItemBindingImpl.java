/*
 * Keeps the two text views of the campaign day item in step with a CampaignDay. setCampaignData
 * stores the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * and also requests one. executeBindings later takes and clears the flags under the instance lock.
 * When either bit is set, it writes the day name to campaignTime and writes the total earnings,
 * formatted through the formatted_dollars string, to campaignItemEarnings. The constructor
 * captures every view before calling invalidateAll, so the first pass always has its targets.
 */
package com.lanvira.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

public class CampaignDayItemBindingImpl extends CampaignDayItemBinding {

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

    public CampaignDayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root: slot 0 is the ConstraintLayout root,
        // slot 1 the time text and slot 2 the earnings text. There are no included layouts and no
        // id-only views to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CampaignDayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view is captured, and the constructor ends with invalidateAll
        // so the first executeBindings writes both texts even before any CampaignDay is set.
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
                // This assigns rather than ORs, so a pending 0x1 bit can be dropped, but
                // executeBindings tests 0x1 and 0x2 together through its 0x3 mask, so the rebind
                // still covers it.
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
            setCampaignData((models.CampaignDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaignData(@Nullable models.CampaignDay CampaignData) {
        this.mCampaignData = CampaignData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.campaignData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call passed 0 local fields, so no observed object can
        // trigger a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        models.CampaignDay campaignData = mCampaignData;
        java.lang.Object campaignDataTotalEarnings = null;
        java.lang.String campaignDataDayName = null;
        java.lang.String stringFormatFormattedDollarsCampaignDataTotalEarnings = null;

        // Worked case: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both texts are
        // rebuilt. With a null campaignData, both values stay null and are still passed on to
        // String.format and setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (campaignData != null) {
                    // read campaignData.totalEarnings
                    campaignDataTotalEarnings = campaignData.getTotalEarnings();
                    // read campaignData.dayName
                    campaignDataDayName = campaignData.getDayName();
                }


                // read String.format(@string/formatted_dollars, campaignData.totalEarnings)
                stringFormatFormattedDollarsCampaignDataTotalEarnings = java.lang.String.format(campaignItemEarnings.getResources().getString(R.string.formatted_dollars), campaignDataTotalEarnings);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignItemEarnings, stringFormatFormattedDollarsCampaignDataTotalEarnings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignTime, campaignDataDayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): campaignData
        flag 1 (0x2L): null
    flag mapping end*/
}
