/*
 * Implements the campaign summary binding by tracking changes in a bit mask and copying text from
 * the view model's five LiveData values into five TextViews. setCampaignData and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * the mask under the object lock, re-reads only the LiveData whose bits are set, re-registers
 * observers for them and calls setText on the matching views. Each LiveData has a fixed slot 0 to
 * 4, used in updateLiveDataRegistration, in onFieldChange and as its bit position, so all three
 * places must stay consistent.
 */
package com.lanvira.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

import ui.earnings.CampaignSummaryViewModel;

public class FragmentCampaignSummaryBindingImpl extends FragmentCampaignSummaryBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that no expression touches to its index in the bindings array. Indices
        // 0 to 5 are left for the root and the five expression-bound TextViews, which mapBindings
        // finds by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summary_card, 6);
        sViewsWithIds.put(R.id.campaign_summary, 7);
        sViewsWithIds.put(R.id.info_button, 8);
        sViewsWithIds.put(R.id.campaign_zone_title, 9);
        sViewsWithIds.put(R.id.hotspot_earnings_title, 10);
        sViewsWithIds.put(R.id.swarm_title, 11);
        sViewsWithIds.put(R.id.total_earnings_title, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.campaign_earnings_recycler, 14);
        sViewsWithIds.put(R.id.no_earnings, 15);
        sViewsWithIds.put(R.id.campaign_summary_progress_bar, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCampaignSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 17 views: the 6 tagged ones
        // plus the 11 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange.
        // Each array index must line up with sViewsWithIds or the view's tag number; for example,
        // bindings[14] is the RecyclerView mapped from campaign_earnings_recycler.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // mapBindings located these views through their binding tags. The tags are set back to
        // null once the views are found.
        this.campaignTitle.setTag(null);
        this.campaignZoneEarnings.setTag(null);
        this.hotspotEarnings.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swarmEarnings.setTag(null);
        this.totalEarnings.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all five TextViews even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value. Bit 0x40 alone
                // is enough, because every mask in executeBindings includes it, so all five texts
                // are recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local mask is checked. With no included layouts there are no child bindings
            // whose pending state would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.campaignData is the only variable this layout declares. Any other id returns false
        // and leaves the binding unchanged.
        if (BR.campaignData == variableId) {
            setCampaignData((CampaignSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaignData(@Nullable CampaignSummaryViewModel CampaignData) {
        // The field is written before the flag is set, so the next executeBindings, which reads
        // mCampaignData, sees the new model.
        this.mCampaignData = CampaignData;
        synchronized(this) {
            // Bit 0x20 is part of all five update masks, so replacing the model re-reads every
            // LiveData and moves every observer registration to the new model's LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.campaignData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each slot maps to one
        // dirty bit; for example, slot 2 (totalEarnings) sets 0x4. A true result makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCampaignDataCampaignName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCampaignDataCampaignZoneEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCampaignDataTotalEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCampaignDataSwarmEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCampaignDataHotspotEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeCampaignDataCampaignName(androidx.lifecycle.LiveData<java.lang.String> CampaignDataCampaignName, int fieldId) {
        // Any other fieldId returns false without marking a bit, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignDataCampaignZoneEarnings(androidx.lifecycle.LiveData<java.lang.String> CampaignDataCampaignZoneEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignDataTotalEarnings(androidx.lifecycle.LiveData<java.lang.String> CampaignDataTotalEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignDataSwarmEarnings(androidx.lifecycle.LiveData<java.lang.String> CampaignDataSwarmEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCampaignDataHotspotEarnings(androidx.lifecycle.LiveData<java.lang.String> CampaignDataHotspotEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null and are only read under their own mask, so a view whose bit is
        // clear keeps its current text.
        java.lang.String campaignDataSwarmEarningsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> campaignDataHotspotEarnings = null;
        java.lang.String campaignDataCampaignNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> campaignDataCampaignName = null;
        CampaignSummaryViewModel campaignData = mCampaignData;
        androidx.lifecycle.LiveData<java.lang.String> campaignDataCampaignZoneEarnings = null;
        java.lang.String campaignDataHotspotEarningsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> campaignDataSwarmEarnings = null;
        java.lang.String campaignDataTotalEarningsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> campaignDataTotalEarnings = null;
        java.lang.String campaignDataCampaignZoneEarningsGetValue = null;

        // 0x7f covers bits 0 through 6, every flag in use. When none is set there is nothing to
        // read or write.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each block's mask is one LiveData bit plus 0x20 (model replaced) and 0x40
            // (invalidate all). For example, 0x61 = 0x1 | 0x20 | 0x40 for campaignName.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (campaignData != null) {
                        // read campaignData.campaignName
                        campaignDataCampaignName = campaignData.getCampaignName();
                    }
                    // Registering even a null LiveData releases the observer held for slot 0, so a
                    // replaced or cleared model stops updating this view.
                    updateLiveDataRegistration(0, campaignDataCampaignName);


                    // If the model or its LiveData is null, the value stays null and is still
                    // passed to setText below.
                    if (campaignDataCampaignName != null) {
                        // read campaignData.campaignName.getValue()
                        campaignDataCampaignNameGetValue = campaignDataCampaignName.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (campaignData != null) {
                        // read campaignData.campaignZoneEarnings
                        campaignDataCampaignZoneEarnings = campaignData.getCampaignZoneEarnings();
                    }
                    // Slot 1 here, matching case 1 in onFieldChange and bit 0x2.
                    updateLiveDataRegistration(1, campaignDataCampaignZoneEarnings);


                    if (campaignDataCampaignZoneEarnings != null) {
                        // read campaignData.campaignZoneEarnings.getValue()
                        campaignDataCampaignZoneEarningsGetValue = campaignDataCampaignZoneEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (campaignData != null) {
                        // read campaignData.totalEarnings
                        campaignDataTotalEarnings = campaignData.getTotalEarnings();
                    }
                    // Slot 2, bit 0x4. The slot number must equal the one read in onFieldChange,
                    // or changes would mark the wrong view dirty.
                    updateLiveDataRegistration(2, campaignDataTotalEarnings);


                    if (campaignDataTotalEarnings != null) {
                        // read campaignData.totalEarnings.getValue()
                        campaignDataTotalEarningsGetValue = campaignDataTotalEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (campaignData != null) {
                        // read campaignData.swarmEarnings
                        campaignDataSwarmEarnings = campaignData.getSwarmEarnings();
                    }
                    updateLiveDataRegistration(3, campaignDataSwarmEarnings);


                    if (campaignDataSwarmEarnings != null) {
                        // read campaignData.swarmEarnings.getValue()
                        campaignDataSwarmEarningsGetValue = campaignDataSwarmEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (campaignData != null) {
                        // read campaignData.hotspotEarnings
                        campaignDataHotspotEarnings = campaignData.getHotspotEarnings();
                    }
                    updateLiveDataRegistration(4, campaignDataHotspotEarnings);


                    if (campaignDataHotspotEarnings != null) {
                        // read campaignData.hotspotEarnings.getValue()
                        campaignDataHotspotEarningsGetValue = campaignDataHotspotEarnings.getValue();
                    }
            }
        }
        // Each write mask equals its read mask above, so a view is touched only when its value was
        // recomputed. For example, a totalEarnings change sets 0x4, which meets only 0x64, so only
        // totalEarnings is updated.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignTitle, campaignDataCampaignNameGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignZoneEarnings, campaignDataCampaignZoneEarningsGetValue);
        }
        // Hotspot uses bit 0x10 and swarm uses 0x8. The order of these writes does not matter,
        // because each depends only on its own bit.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotspotEarnings, campaignDataHotspotEarningsGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swarmEarnings, campaignDataSwarmEarningsGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalEarnings, campaignDataTotalEarningsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): campaignData.campaignName
        flag 1 (0x2L): campaignData.campaignZoneEarnings
        flag 2 (0x4L): campaignData.totalEarnings
        flag 3 (0x8L): campaignData.swarmEarnings
        flag 4 (0x10L): campaignData.hotspotEarnings
        flag 5 (0x20L): campaignData
        flag 6 (0x40L): null
    flag mapping end*/
}
