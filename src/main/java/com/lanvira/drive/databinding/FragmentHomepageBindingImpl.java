/*
 * Keeps the homepage views in step with a view model and a LiveData of page state, using one bit
 * per input in mDirtyFlags. Setters and LiveData observers only set bits and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step, recomputes only the values
 * whose inputs changed, and writes them to the views. The view model's LiveData objects are
 * observed through slots 0 to 5, and each pass re-registers those slots, so swapping the view
 * model moves observation to its new LiveData. Every read and write of mDirtyFlags is inside
 * synchronized(this).
 */
package com.lanvira.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding  {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 7 to 20 of the bindings
     * array; slots 0 to 6 belong to the tagged views that the bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 7);
        sViewsWithIds.put(R.id.map_info_button, 8);
        sViewsWithIds.put(R.id.button_divider, 9);
        sViewsWithIds.put(R.id.my_location_button, 10);
        sViewsWithIds.put(R.id.overlay, 11);
        sViewsWithIds.put(R.id.earnings_card, 12);
        sViewsWithIds.put(R.id.card_content, 13);
        sViewsWithIds.put(R.id.space, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.daily_cap_bar, 16);
        sViewsWithIds.put(R.id.hotspot_cap_bar, 17);
        sViewsWithIds.put(R.id.divider1, 18);
        sViewsWithIds.put(R.id.earnings_text, 19);
        sViewsWithIds.put(R.id.divider2, 20);
    }
    /**
     * Starts with every bit set; the constructor then calls invalidateAll, which replaces this
     * with the single bit 0x80 that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each view index 0 to 20 used by the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange and
        // in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Space) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags the layout put on the bound views so that mapBindings could find them;
        // after this the views are reached only through the fields.
        this.beaconStatus.setTag(null);
        this.contextText.setTag(null);
        this.dailyCapTitle.setTag(null);
        this.home.setTag(null);
        this.hotspotCapTitle.setTag(null);
        this.onboardingTask.setTag(null);
        this.totalPay.setTag(null);
        setRootTag(root);
        // Forces the first pass to compute and write every bound value, even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every branch in
                // executeBindings: it is part of 0xfb, 0xc9, 0xd2, 0xe0 and 0x84.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one set by an observer since the last pass, means the views are
        // out of date.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored; a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.homeData == variableId) {
            setHomeData((ui.homepage.HomepageViewModel) variable);
        }
        else if (BR.homeState == variableId) {
            setHomeState((androidx.lifecycle.MutableLiveData<ui.homepage.HomepageState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeData(@Nullable ui.homepage.HomepageViewModel HomeData) {
        // The view model itself is not observed, only marked by bit 0x40. That bit is in the masks
        // for the daily cap, hotspot cap and earnings blocks, so a new view model makes all three
        // re-read and re-register its LiveData. The bit is not in 0x84, so the state views are
        // left alone.
        this.mHomeData = HomeData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.homeData);
        super.requestRebind();
    }
    @Override
    public void setHomeState(@Nullable androidx.lifecycle.MutableLiveData<ui.homepage.HomepageState> HomeState) {
        // Moves the slot 2 observer to the new LiveData before the field changes, so later value
        // changes arrive through onFieldChange case 2 and set the same 0x4 bit this setter sets.
        updateLiveDataRegistration(2, HomeState);
        this.mHomeState = HomeState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. A true result
        // reports that a bit was set and another pass is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeDataCampaignMilesMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeHomeDataHotspotMilesDriven((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeHomeState((androidx.lifecycle.MutableLiveData<ui.homepage.HomepageState>) object, fieldId);
            case 3 :
                return onChangeHomeDataCampaignMilesDriven((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeHomeDataHotspotMilesMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeHomeDataDriveEarnings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeDataCampaignMilesMax(androidx.lifecycle.LiveData<java.lang.Integer> HomeDataCampaignMilesMax, int fieldId) {
        // Only fieldId 0 marks the bit, here and in the five handlers below; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDataHotspotMilesDriven(androidx.lifecycle.LiveData<java.lang.Integer> HomeDataHotspotMilesDriven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeState(androidx.lifecycle.MutableLiveData<ui.homepage.HomepageState> HomeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDataCampaignMilesDriven(androidx.lifecycle.LiveData<java.lang.Integer> HomeDataCampaignMilesDriven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDataHotspotMilesMax(androidx.lifecycle.LiveData<java.lang.Integer> HomeDataHotspotMilesMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeDataDriveEarnings(androidx.lifecycle.LiveData<java.lang.String> HomeDataDriveEarnings, int fieldId) {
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
        // Taking and clearing the bits together under the lock means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so a skipped branch, or a null view model or state,
        // leaves its value empty. The write blocks below use the same masks, so views with
        // unchanged inputs keep their current content.
        java.lang.Integer homeDataCampaignMilesMaxGetValue = null;
        ui.homepage.HomepageViewModel homeData = mHomeData;
        androidx.lifecycle.LiveData<java.lang.Integer> homeDataCampaignMilesMax = null;
        int androidxDatabindingViewDataBindingSafeUnboxHomeStateGetValueGetTextColor = 0;
        android.graphics.drawable.Drawable homeStatePillBackground = null;
        java.lang.String homeDataDailyCapTitleResourcesGetString2 = null;
        java.lang.String homeStateDescriptionText = null;
        java.lang.String homeStateText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> homeDataCampaignMilesDriven = null;
        java.lang.Integer homeDataHotspotMilesDrivenGetValue = null;
        java.lang.Integer homeDataHotspotMilesMaxGetValue = null;
        java.lang.String homeStateTaskText = null;
        ui.homepage.HomepageState homeStateGetValue = null;
        androidx.lifecycle.MutableLiveData<ui.homepage.HomepageState> homeState = mHomeState;
        androidx.lifecycle.LiveData<java.lang.Integer> homeDataHotspotMilesDriven = null;
        java.lang.Integer homeDataCampaignMilesDrivenGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> homeDataDriveEarnings = null;
        java.lang.String homeDataDailyCapTitleResourcesGetString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> homeDataHotspotMilesMax = null;
        java.lang.String homeDataDriveEarningsGetValue = null;

        // 0xfb is every bit except 0x4, so a change to homeState alone skips all reads from the
        // view model.
        if ((dirtyFlags & 0xfbL) != 0) {


            // 0xc9 covers campaign max (0x1), campaign driven (0x8), the view model (0x40) and the
            // initial pass (0x80). For example, if only campaignMilesDriven changes, the flags are
            // 0x8: this block and the daily cap write run, while 0x8 & 0xd2, 0x8 & 0xe0 and 0x8 &
            // 0x84 are all 0.
            if ((dirtyFlags & 0xc9L) != 0) {

                    if (homeData != null) {
                        // read homeData.campaignMilesMax
                        homeDataCampaignMilesMax = homeData.getCampaignMilesMax();
                        // read homeData.campaignMilesDriven
                        homeDataCampaignMilesDriven = homeData.getCampaignMilesDriven();
                    }
                    // Re-registering on every pass makes slots 0 and 3 follow whatever LiveData
                    // the current view model returns; with a null view model they are given null.
                    updateLiveDataRegistration(0, homeDataCampaignMilesMax);
                    updateLiveDataRegistration(3, homeDataCampaignMilesDriven);


                    if (homeDataCampaignMilesMax != null) {
                        // read homeData.campaignMilesMax.getValue()
                        homeDataCampaignMilesMaxGetValue = homeDataCampaignMilesMax.getValue();
                    }
                    if (homeDataCampaignMilesDriven != null) {
                        // read homeData.campaignMilesDriven.getValue()
                        homeDataCampaignMilesDrivenGetValue = homeDataCampaignMilesDriven.getValue();
                    }


                    // Both counts are passed as format arguments even when a LiveData is absent or
                    // has no value yet, in which case that argument is null.
                    homeDataDailyCapTitleResourcesGetString = dailyCapTitle.getResources().getString(R.string.daily_cap_title, homeDataCampaignMilesDrivenGetValue, homeDataCampaignMilesMaxGetValue);
            }
            // 0xd2 covers hotspot driven (0x2), hotspot max (0x10), the view model and the initial
            // pass.
            if ((dirtyFlags & 0xd2L) != 0) {

                    if (homeData != null) {
                        // read homeData.hotspotMilesDriven
                        homeDataHotspotMilesDriven = homeData.getHotspotMilesDriven();
                        // read homeData.hotspotMilesMax
                        homeDataHotspotMilesMax = homeData.getHotspotMilesMax();
                    }
                    // Slots 1 and 4 track the hotspot LiveData the same way slots 0 and 3 track
                    // the campaign ones.
                    updateLiveDataRegistration(1, homeDataHotspotMilesDriven);
                    updateLiveDataRegistration(4, homeDataHotspotMilesMax);


                    if (homeDataHotspotMilesDriven != null) {
                        // read homeData.hotspotMilesDriven.getValue()
                        homeDataHotspotMilesDrivenGetValue = homeDataHotspotMilesDriven.getValue();
                    }
                    if (homeDataHotspotMilesMax != null) {
                        // read homeData.hotspotMilesMax.getValue()
                        homeDataHotspotMilesMaxGetValue = homeDataHotspotMilesMax.getValue();
                    }


                    homeDataDailyCapTitleResourcesGetString2 = hotspotCapTitle.getResources().getString(R.string.hotspot_cap_title, homeDataHotspotMilesDrivenGetValue, homeDataHotspotMilesMaxGetValue);
            }
            // 0xe0 covers driveEarnings (0x20), the view model and the initial pass.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (homeData != null) {
                        // read homeData.driveEarnings
                        homeDataDriveEarnings = homeData.getDriveEarnings();
                    }
                    updateLiveDataRegistration(5, homeDataDriveEarnings);


                    if (homeDataDriveEarnings != null) {
                        // read homeData.driveEarnings.getValue()
                        homeDataDriveEarningsGetValue = homeDataDriveEarnings.getValue();
                    }
            }
        }
        // 0x84 covers homeState (0x4) and the initial pass; a new value inside the state LiveData
        // also arrives as 0x4 through slot 2.
        if ((dirtyFlags & 0x84L) != 0) {

                if (homeState != null) {
                    // read homeState.getValue()
                    homeStateGetValue = homeState.getValue();
                }


                // With no state value, every state field stays null and the color stays 0, which
                // as an Android color int is fully transparent.
                if (homeStateGetValue != null) {
                    // read homeState.taskText
                    homeStateTaskText = homeStateGetValue.getTaskText();
                    // read homeState.textColor
                    androidxDatabindingViewDataBindingSafeUnboxHomeStateGetValueGetTextColor = homeStateGetValue.getTextColor();
                    // read homeState.pillBackground
                    homeStatePillBackground = homeStateGetValue.getPillBackground();
                    // read homeState.text
                    homeStateText = homeStateGetValue.getText();
                    // read homeState.descriptionText
                    homeStateDescriptionText = homeStateGetValue.getDescriptionText();
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // All five state views are written in one pass from a single state value read above.
            this.beaconStatus.setTextColor(androidxDatabindingViewDataBindingSafeUnboxHomeStateGetValueGetTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.beaconStatus, homeStatePillBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beaconStatus, homeStateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contextText, homeStateDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTask, homeStateTaskText);
        }
        // Each write uses the same mask as the read that produced its value, so a view is written
        // only when its inputs may have changed.
        if ((dirtyFlags & 0xc9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dailyCapTitle, homeDataDailyCapTitleResourcesGetString);
        }
        if ((dirtyFlags & 0xd2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotspotCapTitle, homeDataDailyCapTitleResourcesGetString2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPay, homeDataDriveEarningsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): homeData.campaignMilesMax
        flag 1 (0x2L): homeData.hotspotMilesDriven
        flag 2 (0x4L): homeState
        flag 3 (0x8L): homeData.campaignMilesDriven
        flag 4 (0x10L): homeData.hotspotMilesMax
        flag 5 (0x20L): homeData.driveEarnings
        flag 6 (0x40L): homeData
        flag 7 (0x80L): null
    flag mapping end*/
}
