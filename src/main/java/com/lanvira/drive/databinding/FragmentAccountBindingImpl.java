/*
 * Carries out the account screen's data binding. It keeps dirty bits for its one variable and,
 * when a pending rebind runs, copies the name, email and vehicle text and two status icons from
 * the current AccountInfo into the views. The constructor collects the views into a 23-slot array,
 * passes them up, and calls invalidateAll so the first pass binds everything. setUserInfo and
 * setVariable mark the variable dirty and request a rebind. executeBindings then takes and clears
 * the flags under the object lock and updates the five bound views.
 */
package com.lanvira.drive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

import models.AccountInfo;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no view is bound through an include.
        sIncludes = null;
        // Slots 6 to 22 are views found by their android id. Slots 0 to 5 (the root and the five
        // views executeBindings writes to) are found through binding tags instead, which is why
        // only those six have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 6);
        sViewsWithIds.put(R.id.logout_button, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.update_account_container, 9);
        sViewsWithIds.put(R.id.update_account, 10);
        sViewsWithIds.put(R.id.arrow1, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.update_vehicle_container, 13);
        sViewsWithIds.put(R.id.update_vehicle, 14);
        sViewsWithIds.put(R.id.arrow2, 15);
        sViewsWithIds.put(R.id.divider3, 16);
        sViewsWithIds.put(R.id.redeem_code_title, 17);
        sViewsWithIds.put(R.id.redeem_container, 18);
        sViewsWithIds.put(R.id.redeem_edit, 19);
        sViewsWithIds.put(R.id.redeem_button, 20);
        sViewsWithIds.put(R.id.view_tos, 21);
        sViewsWithIds.put(R.id.redeem_code_progress, 22);
    }
    /**
     * The root ScrollView, held here because the base class keeps no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, indexes 0 through 22, which matches the highest slot in the map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: the binding watches no observable object, so onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[20]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            );
        this.accountIcon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.userEmail.setTag(null);
        this.userName.setTag(null);
        this.userVehicle.setTag(null);
        this.vehicleIcon.setTag(null);
        // Tags the root with this binding so that DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // Runs after mDirtyFlags' initializer, replacing its all-ones value with just the
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any pending userInfo bit is overwritten too. Nothing is lost, because executeBindings
        // treats either bit the same way and reads the variable anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit left by the constructor, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userInfo variable id is recognised; for any other id nothing changes and false
        // is returned. The cast throws ClassCastException if the value is not an AccountInfo.
        if (BR.userInfo == variableId) {
            setUserInfo((models.AccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable models.AccountInfo UserInfo) {
        // The field is written before the dirty bit and the rebind request, so the pass they
        // trigger reads this value.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own userInfo property, separately from refreshing
        // the views.
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setUserInfo arriving later in the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one object even if setUserInfo runs
        // meanwhile.
        AccountInfo userInfo = mUserInfo;
        java.lang.String userInfoUserEmail = null;
        java.lang.String userInfoUserName = null;
        java.lang.String userInfoUserVehicle = null;
        boolean userInfoAccountNeedsUpdate = false;
        boolean userInfoVehicleNeedsUpdate = false;
        Drawable accountIconDrawable = null;
        Drawable vehicleIconDrawable = null;

        // 0x3 covers both the userInfo bit and the full-rebind bit, so either one refreshes all
        // five views. With a null userInfo, as right after construction, the texts are set to null
        // and both icons fall back to the plain drawables.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    userInfoUserEmail = userInfo.getUserEmail();
                    userInfoAccountNeedsUpdate = userInfo.accountNeedsUpdate();
                    userInfoVehicleNeedsUpdate = userInfo.vehicleNeedsUpdate();
                    userInfoUserVehicle = userInfo.getUserVehicle();
                    userInfoUserName = userInfo.getUserName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userInfoAccountNeedsUpdate ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userInfoVehicleNeedsUpdate ? 0x20L : 0x10L;
            }
            // the "dot" variants mark a section that needs updating
            accountIconDrawable = AppCompatResources.getDrawable(accountIcon.getContext(),
                    userInfoAccountNeedsUpdate ? R.drawable.account_person_dot : R.drawable.account_person);
            // For example, accountNeedsUpdate() true and vehicleNeedsUpdate() false yields
            // account_person_dot for the account icon and account_vehicle for the vehicle icon.
            vehicleIconDrawable = AppCompatResources.getDrawable(vehicleIcon.getContext(),
                    userInfoVehicleNeedsUpdate ? R.drawable.account_vehicle_dot : R.drawable.account_vehicle);
        }
        // Drawables are resolved above with each view's own context, so its theme applies. The
        // setters run under the same 0x3 mask, so a pass with neither bit set leaves every view
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.accountIcon, accountIconDrawable);
            TextViewBindingAdapter.setText(this.userEmail, userInfoUserEmail);
            TextViewBindingAdapter.setText(this.userName, userInfoUserName);
            TextViewBindingAdapter.setText(this.userVehicle, userInfoUserVehicle);
            ImageViewBindingAdapter.setImageDrawable(this.vehicleIcon, vehicleIconDrawable);
        }
    }
    // bit 0 (0x1L): userInfo changed, bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
