/*
 * Concrete binding for fragment_campaign_day that shows the text of six LiveData strings from a
 * CampaignDaySummaryViewModel in six text views. setDayData stores the model, marks it dirty and
 * requests a rebind. A LiveData change reaches onFieldChange, which sets that property's own dirty
 * bit. executeBindings later takes and clears all dirty bits under the lock, re-reads only the
 * affected LiveData values, refreshes their observer registrations and sets the matching text
 * views. The 64-bit mDirtyFlags field is the shared state: bits 0 to 5 are the six LiveData slots,
 * bit 6 is the model itself and bit 7 is a full refresh.
 */
package com.lanvira.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

import ui.earnings.CampaignDaySummaryViewModel;

public class FragmentCampaignDayBindingImpl extends FragmentCampaignDayBinding  {

    /**
     * Always null, so the layout is mapped with no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource IDs of views that have IDs but no binding expressions to their slot in the
     * bindings array. The views at slots 1 to 6 and the root at slot 0 are found by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider2, 7);
        sViewsWithIds.put(R.id.summary_card, 8);
        sViewsWithIds.put(R.id.daily_summary, 9);
        sViewsWithIds.put(R.id.info_button, 10);
        sViewsWithIds.put(R.id.campaign_zone_title, 11);
        sViewsWithIds.put(R.id.hotspot_earnings_title, 12);
        sViewsWithIds.put(R.id.swarm_title, 13);
        sViewsWithIds.put(R.id.total_earnings_title, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 15-slot array, indices 0 to 14, covering the root, the six bound text
     * views and the eight ID-only views listed in sViewsWithIds.
     */
    public FragmentCampaignDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to the superclass reserves one observer slot per LiveData property. These are
     * slots 0 to 5, which onFieldChange and updateLiveDataRegistration use.
     */
    private FragmentCampaignDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        // Tags on the bound views are used only to find them during mapBindings. They are cleared
        // once the views are captured.
        this.campaignName.setTag(null);
        this.campaignZoneEarnings.setTag(null);
        this.dayName.setTag(null);
        this.hotspotEarnings.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swarmEarnings.setTag(null);
        this.totalEarnings.setTag(null);
        // Marks the root with this binding so it can be retrieved later from the view.
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings pass populates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with bit 7 alone. Every per-property mask in
                // executeBindings includes 0x80, so this single bit refreshes all six views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including one left from a change not yet executed, means a rebind is
        // still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.dayData belongs to this layout. Any other ID returns false without touching
        // state, so callers can tell the variable was not accepted.
        boolean variableSet = true;
        if (BR.dayData == variableId) {
            setDayData((CampaignDaySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 6 (0x40) is part of every mask in executeBindings, so a new view model, or null, makes
     * all six LiveData reads and registrations happen again.
     */
    public void setDayData(@Nullable CampaignDaySummaryViewModel DayData) {
        this.mDayData = DayData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dayData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration. It chooses which
        // dirty bit to set, and an unknown slot returns false so no rebind is caused.
        switch (localFieldId) {
            case 0 :
                return onChangeDayDataHotspotEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDayDataCampaignName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDayDataDayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDayDataCampaignZoneEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDayDataSwarmEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDayDataTotalEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDayDataHotspotEarnings(androidx.lifecycle.LiveData<java.lang.String> DayDataHotspotEarnings, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is the bit set and true
        // returned, which lets the caller schedule a rebind. The other five handlers follow the
        // same pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayDataCampaignName(androidx.lifecycle.LiveData<java.lang.String> DayDataCampaignName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayDataDayName(androidx.lifecycle.LiveData<java.lang.String> DayDataDayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayDataCampaignZoneEarnings(androidx.lifecycle.LiveData<java.lang.String> DayDataCampaignZoneEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayDataSwarmEarnings(androidx.lifecycle.LiveData<java.lang.String> DayDataSwarmEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayDataTotalEarnings(androidx.lifecycle.LiveData<java.lang.String> DayDataTotalEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignDaySummaryViewModel dayData = mDayData;
        androidx.lifecycle.LiveData<java.lang.String> dayDataCampaignName = null;
        java.lang.String dayDataSwarmEarningsGetValue = null;
        java.lang.String dayDataHotspotEarningsGetValue = null;
        java.lang.String dayDataTotalEarningsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dayDataCampaignZoneEarnings = null;
        java.lang.String dayDataCampaignNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dayDataHotspotEarnings = null;
        androidx.lifecycle.LiveData<java.lang.String> dayDataSwarmEarnings = null;
        androidx.lifecycle.LiveData<java.lang.String> dayDataDayName = null;
        androidx.lifecycle.LiveData<java.lang.String> dayDataTotalEarnings = null;
        java.lang.String dayDataDayNameGetValue = null;
        java.lang.String dayDataCampaignZoneEarningsGetValue = null;

        // 0xff covers all eight flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x01, so hotspot earnings are re-read on a full refresh, a
            // new model or a hotspot LiveData change. Each block below uses the same 0xc0 prefix
            // plus its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (dayData != null) {
                        // read dayData.hotspotEarnings
                        dayDataHotspotEarnings = dayData.getHotspotEarnings();
                    }
                    // Registering even a null LiveData replaces whatever was in slot 0. This stops
                    // observation of a previous model's value when the model is swapped or
                    // cleared.
                    updateLiveDataRegistration(0, dayDataHotspotEarnings);


                    // With no model or no LiveData, the value stays null and the text view is
                    // later set to null.
                    if (dayDataHotspotEarnings != null) {
                        // read dayData.hotspotEarnings.getValue()
                        dayDataHotspotEarningsGetValue = dayDataHotspotEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (dayData != null) {
                        // read dayData.campaignName
                        dayDataCampaignName = dayData.getCampaignName();
                    }
                    // For example, a campaignName change sets only 0x02. Then 0x02 & 0xc2 is
                    // nonzero while the other five masks give zero, so only this block and the
                    // campaignName setText run.
                    updateLiveDataRegistration(1, dayDataCampaignName);


                    if (dayDataCampaignName != null) {
                        // read dayData.campaignName.getValue()
                        dayDataCampaignNameGetValue = dayDataCampaignName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (dayData != null) {
                        // read dayData.dayName
                        dayDataDayName = dayData.getDayName();
                    }
                    updateLiveDataRegistration(2, dayDataDayName);


                    if (dayDataDayName != null) {
                        // read dayData.dayName.getValue()
                        dayDataDayNameGetValue = dayDataDayName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (dayData != null) {
                        // read dayData.campaignZoneEarnings
                        dayDataCampaignZoneEarnings = dayData.getCampaignZoneEarnings();
                    }
                    updateLiveDataRegistration(3, dayDataCampaignZoneEarnings);


                    if (dayDataCampaignZoneEarnings != null) {
                        // read dayData.campaignZoneEarnings.getValue()
                        dayDataCampaignZoneEarningsGetValue = dayDataCampaignZoneEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (dayData != null) {
                        // read dayData.swarmEarnings
                        dayDataSwarmEarnings = dayData.getSwarmEarnings();
                    }
                    updateLiveDataRegistration(4, dayDataSwarmEarnings);


                    if (dayDataSwarmEarnings != null) {
                        // read dayData.swarmEarnings.getValue()
                        dayDataSwarmEarningsGetValue = dayDataSwarmEarnings.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (dayData != null) {
                        // read dayData.totalEarnings
                        dayDataTotalEarnings = dayData.getTotalEarnings();
                    }
                    updateLiveDataRegistration(5, dayDataTotalEarnings);


                    if (dayDataTotalEarnings != null) {
                        // read dayData.totalEarnings.getValue()
                        dayDataTotalEarningsGetValue = dayDataTotalEarnings.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // The set phase uses the same masks as the read phase, so a view is written only when
            // its value was just read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignName, dayDataCampaignNameGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignZoneEarnings, dayDataCampaignZoneEarningsGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayName, dayDataDayNameGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotspotEarnings, dayDataHotspotEarningsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swarmEarnings, dayDataSwarmEarningsGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalEarnings, dayDataTotalEarningsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayData.hotspotEarnings
        flag 1 (0x2L): dayData.campaignName
        flag 2 (0x4L): dayData.dayName
        flag 3 (0x8L): dayData.campaignZoneEarnings
        flag 4 (0x10L): dayData.swarmEarnings
        flag 5 (0x20L): dayData.totalEarnings
        flag 6 (0x40L): dayData
        flag 7 (0x80L): null
    flag mapping end*/
}
