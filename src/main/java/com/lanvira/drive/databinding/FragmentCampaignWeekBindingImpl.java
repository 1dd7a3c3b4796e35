/*
 * Binds a CampaignWeekSummaryViewModel to the campaign week layout by copying six LiveData<String>
 * properties into six TextViews. setWeekData and invalidateAll set bits in the shared mDirtyFlags
 * mask and request a rebind. Each property's LiveData is observed under a local field id from 0 to
 * 5, and onFieldChange turns a change into that property's bit. executeBindings takes the mask,
 * reads only the properties whose bits are set, re-registers their observers and then writes their
 * text. All access to mDirtyFlags happens under synchronized(this).
 */
package com.lanvira.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

public class FragmentCampaignWeekBindingImpl extends FragmentCampaignWeekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The listed views have no bound expression, so their ids are mapped straight to array
        // slots 7 to 15; slot 0 is the root and slots 1 to 6 hold the six bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary_card, 7);
        sViewsWithIds.put(R.id.campaign_summary, 8);
        sViewsWithIds.put(R.id.info_button, 9);
        sViewsWithIds.put(R.id.campaign_zone_title, 10);
        sViewsWithIds.put(R.id.hotspot_earnings_title, 11);
        sViewsWithIds.put(R.id.swarm_title, 12);
        sViewsWithIds.put(R.id.total_earnings_title, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.week_earnings_recycler, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCampaignWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the size of the bindings array, which covers slots 0 to 15, so it must exceed
        // the highest slot index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one slot for each LiveData property that onFieldChange
        // and updateLiveDataRegistration use (ids 0 to 5). The views that follow are not in index
        // order; they must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that were used to find the bound views, so that only the root
        // keeps a tag, the one set by setRootTag.
        this.campaignZoneEarnings.setTag(null);
        this.hotspotEarnings.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swarmEarnings.setTag(null);
        this.totalEarnings.setTag(null);
        this.weekName.setTag(null);
        this.weekTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so that the views show the model's values without waiting
        // for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than OR-ing it in, which is enough because every read and
                // write mask below includes 0x80. For example 0x80 & 0xc1 = 0x80, which is
                // nonzero, so all six properties are refreshed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a property change, a new weekData or an invalidation, means the
            // views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.weekData is accepted. Any other id returns false and leaves the binding
        // unchanged, while a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.weekData == variableId) {
            setWeekData((ui.earnings.CampaignWeekSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeekData(@Nullable ui.earnings.CampaignWeekSummaryViewModel WeekData) {
        this.mWeekData = WeekData;
        synchronized(this) {
            // Bit 0x40 is part of all six masks, so a new model makes every property be read again
            // and moves each observer from the old model's LiveData to the new one.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.weekData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so ids
        // 0 to 5 map to the six properties in the same order. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWeekDataHotspotEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeWeekDataSwarmEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeWeekDataWeekName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWeekDataCampaignZoneEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeWeekDataTotalEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeWeekDataCampaignName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's whole value changed. Setting bit 0x1 and returning true tells
     * the base class to schedule a rebind in which only the hotspot read and the hotspot text run.
     * The five handlers below follow the same pattern with bits 0x2 to 0x20.
     */
    private boolean onChangeWeekDataHotspotEarnings(androidx.lifecycle.LiveData<java.lang.String> WeekDataHotspotEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekDataSwarmEarnings(androidx.lifecycle.LiveData<java.lang.String> WeekDataSwarmEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekDataWeekName(androidx.lifecycle.LiveData<java.lang.String> WeekDataWeekName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekDataCampaignZoneEarnings(androidx.lifecycle.LiveData<java.lang.String> WeekDataCampaignZoneEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekDataTotalEarnings(androidx.lifecycle.LiveData<java.lang.String> WeekDataTotalEarnings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the campaignName read, whose value goes to weekTitle rather than to
     * weekName.
     */
    private boolean onChangeWeekDataCampaignName(androidx.lifecycle.LiveData<java.lang.String> WeekDataCampaignName, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared while the lock is held. A change that arrives during
            // the rest of this method therefore sets a fresh bit and triggers another pass instead
            // of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekDataCampaignZoneEarningsGetValue = null;
        java.lang.String weekDataHotspotEarningsGetValue = null;
        java.lang.String weekDataSwarmEarningsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataTotalEarnings = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataCampaignName = null;
        java.lang.String weekDataTotalEarningsGetValue = null;
        java.lang.String weekDataWeekNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataWeekName = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataSwarmEarnings = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataHotspotEarnings = null;
        androidx.lifecycle.LiveData<java.lang.String> weekDataCampaignZoneEarnings = null;
        ui.earnings.CampaignWeekSummaryViewModel weekData = mWeekData;
        java.lang.String weekDataCampaignNameGetValue = null;

        // 0xff covers all eight defined bits, so with a zero mask nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 combines the property's own bit 0x1 with 0x40 (new weekData) and 0x80
            // (invalidateAll). For example, a change that sets only 0x2 gives 0x2 & 0xc1 = 0, so
            // this block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {


                if (weekData != null) {
                    // read weekData.hotspotEarnings
                    weekDataHotspotEarnings = weekData.getHotspotEarnings();
                }
                // Slot 0 is registered even when the LiveData is null, which drops any observer
                // left from an earlier model.
                updateLiveDataRegistration(0, weekDataHotspotEarnings);


                // getValue can return null before the LiveData has a value; the null then flows on
                // to setText and clears the view's text.
                if (weekDataHotspotEarnings != null) {
                    // read weekData.hotspotEarnings.getValue()
                    weekDataHotspotEarningsGetValue = weekDataHotspotEarnings.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                if (weekData != null) {
                    // read weekData.swarmEarnings
                    weekDataSwarmEarnings = weekData.getSwarmEarnings();
                }
                updateLiveDataRegistration(1, weekDataSwarmEarnings);


                if (weekDataSwarmEarnings != null) {
                    // read weekData.swarmEarnings.getValue()
                    weekDataSwarmEarningsGetValue = weekDataSwarmEarnings.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (weekData != null) {
                    // read weekData.weekName
                    weekDataWeekName = weekData.getWeekName();
                }
                updateLiveDataRegistration(2, weekDataWeekName);


                if (weekDataWeekName != null) {
                    // read weekData.weekName.getValue()
                    weekDataWeekNameGetValue = weekDataWeekName.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (weekData != null) {
                    // read weekData.campaignZoneEarnings
                    weekDataCampaignZoneEarnings = weekData.getCampaignZoneEarnings();
                }
                updateLiveDataRegistration(3, weekDataCampaignZoneEarnings);


                if (weekDataCampaignZoneEarnings != null) {
                    // read weekData.campaignZoneEarnings.getValue()
                    weekDataCampaignZoneEarningsGetValue = weekDataCampaignZoneEarnings.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                if (weekData != null) {
                    // read weekData.totalEarnings
                    weekDataTotalEarnings = weekData.getTotalEarnings();
                }
                updateLiveDataRegistration(4, weekDataTotalEarnings);


                if (weekDataTotalEarnings != null) {
                    // read weekData.totalEarnings.getValue()
                    weekDataTotalEarningsGetValue = weekDataTotalEarnings.getValue();
                }
            }
            // 0xe0 is 0x20 plus the weekData and invalidate bits; this value later becomes
            // weekTitle's text.
            if ((dirtyFlags & 0xe0L) != 0) {


                if (weekData != null) {
                    // read weekData.campaignName
                    weekDataCampaignName = weekData.getCampaignName();
                }
                updateLiveDataRegistration(5, weekDataCampaignName);


                if (weekDataCampaignName != null) {
                    // read weekData.campaignName.getValue()
                    weekDataCampaignNameGetValue = weekDataCampaignName.getValue();
                }
            }
        }
        // Each write uses the same mask as its read. A view changes only when its value was just
        // read, and views whose bits are clear keep their current text.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.campaignZoneEarnings, weekDataCampaignZoneEarningsGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotspotEarnings, weekDataHotspotEarningsGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swarmEarnings, weekDataSwarmEarningsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalEarnings, weekDataTotalEarningsGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekName, weekDataWeekNameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekTitle, weekDataCampaignNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekData.hotspotEarnings
        flag 1 (0x2L): weekData.swarmEarnings
        flag 2 (0x4L): weekData.weekName
        flag 3 (0x8L): weekData.campaignZoneEarnings
        flag 4 (0x10L): weekData.totalEarnings
        flag 5 (0x20L): weekData.campaignName
        flag 6 (0x40L): weekData
        flag 7 (0x80L): null
    flag mapping end*/
}
