/*
 * Implements the account-update binding: it maps the inflated view tree into slots, keeps the
 * current AccountInfo, and writes its names, phone, email, gig-worker flag and bank-account
 * requirement into the views. setUserInfo and invalidateAll set bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits and, if the
 * account bit or the full-refresh bit is set, reads the account once and writes every bound view.
 * A null account is allowed and yields null text, an unchecked box and the plain bank icon.
 */
package com.lanvira.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.BR;
import com.lanvira.drive.R;

public class FragmentUpdateAccountBindingImpl extends FragmentUpdateAccountBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the constructor reads
        // slots 7 to 28 through these entries. Slots 0 to 6, the root scroll view and the six
        // views written in executeBindings, have no id entry here and have their tags cleared in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_info_title, 7);
        sViewsWithIds.put(R.id.first_name_container, 8);
        sViewsWithIds.put(R.id.last_name_container, 9);
        sViewsWithIds.put(R.id.phone_container, 10);
        sViewsWithIds.put(R.id.email_container, 11);
        sViewsWithIds.put(R.id.update_account, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.update_bank_container, 14);
        sViewsWithIds.put(R.id.update_banking, 15);
        sViewsWithIds.put(R.id.arrow1, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.update_password_container, 18);
        sViewsWithIds.put(R.id.password_icon, 19);
        sViewsWithIds.put(R.id.update_password, 20);
        sViewsWithIds.put(R.id.arrow2, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.update_account_progress, 23);
        sViewsWithIds.put(R.id.delete_account_container, 24);
        sViewsWithIds.put(R.id.password_icon1, 25);
        sViewsWithIds.put(R.id.arrow3, 26);
        sViewsWithIds.put(R.id.delete_account, 27);
        sViewsWithIds.put(R.id.divider4, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    /**
     * The slot array is sized 29, one more than the highest slot index 28, so every mapped view
     * has a place.
     */
    public FragmentUpdateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, then hands each slot to the matching superclass field
        // in declared order, e.g. slot 7 to accountInfoTitle and slot 1 to firstName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Tags on the slot 0 to 6 views are cleared once those views are held in fields.
        this.bankingIcon.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.gigWorker.setTag(null);
        this.lastName.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.phone.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Starts with only the full-refresh bit set, so the first pass writes every view even
        // before an account is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-refresh bit triggers the same work as the
                // account bit under mask 0x3, so dropping 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so bits set from another thread are seen; any nonzero value,
        // including the all-ones start value, counts as pending.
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
        // Only BR.userInfo is recognised; any other id returns false and leaves state untouched.
        if (BR.userInfo == variableId) {
            // A value that is not an AccountInfo throws ClassCastException here; null passes.
            setUserInfo((models.AccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable models.AccountInfo UserInfo) {
        // Stored before the flag is set, so a rebind triggered by the flag already sees the new
        // value.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // OR keeps a full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered there is never an observed field change to handle, so no
        // rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step; a setUserInfo arriving mid-pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxRequiresVendorBankAccountGetValue = false;
        java.lang.String userInfoUserFirstName = null;
        boolean userInfoUserFirstNameNotNull = false;
        java.lang.String userInfoUserPhone = null;
        boolean userInfoUserPhoneNotNull = false;
        // Read once into a local so the whole pass uses one account even if setUserInfo runs
        // meanwhile.
        models.AccountInfo userInfo = mUserInfo;
        androidx.compose.runtime.MutableState<java.lang.Boolean> userInfoRequiresVendorBankAccount = null;
        java.lang.Boolean userInfoRequiresVendorBankAccountGetValue = null;
        java.lang.String userInfoUserEmail = null;
        android.graphics.drawable.Drawable bankingIconAndroidxAppcompatContentResResourcesGetDrawableBankingIconAndroidContextBankingIconContextAndroidIdAccountBankDotAndroidIdAccountBank = null;
        boolean userInfoUserGigWorker = false;
        java.lang.String userInfoUserLastName = null;
        boolean userInfoUserLastNameNotNull = false;

        // Mask 0x3 covers the account bit and the full-refresh bit, the only bits that start this
        // work.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null account every read is skipped, leaving null strings, false for
                // gigWorker and a null state that later unboxes to false.
                if (userInfo != null) {
                    // read userInfo.userFirstName
                    userInfoUserFirstName = userInfo.getUserFirstName();
                    // read userInfo.userPhone
                    userInfoUserPhone = userInfo.getUserPhone();
                    // read userInfo.requiresVendorBankAccount
                    userInfoRequiresVendorBankAccount = userInfo.getRequiresVendorBankAccount();
                    // read userInfo.userEmail
                    userInfoUserEmail = userInfo.getUserEmail();
                    // read userInfo.userGigWorker
                    userInfoUserGigWorker = userInfo.getUserGigWorker();
                    // read userInfo.userLastName
                    userInfoUserLastName = userInfo.getUserLastName();
                }


                // read (userInfo.userFirstName != null)
                userInfoUserFirstNameNotNull = (userInfoUserFirstName) != (null);
                // read (userInfo.userPhone != null)
                userInfoUserPhoneNotNull = (userInfoUserPhone) != (null);
                // read (userInfo.userLastName != null)
                userInfoUserLastNameNotNull = (userInfoUserLastName) != (null);
                // read userInfo.requiresVendorBankAccount.value
                if (userInfoRequiresVendorBankAccount != null) {
                    // getValue may itself return null; safeUnbox then gives false, so a missing
                    // state and a null value both lead to the plain icon.
                    userInfoRequiresVendorBankAccountGetValue = userInfoRequiresVendorBankAccount.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(userInfo.requiresVendorBankAccount.getValue())
                androidxDatabindingViewDataBindingSafeUnboxRequiresVendorBankAccountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userInfoRequiresVendorBankAccountGetValue);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRequiresVendorBankAccountGetValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(bankingIcon.getContext(), androidxDatabindingViewDataBindingSafeUnboxRequiresVendorBankAccountGetValue ? R.drawable.account_bank_dot : R.drawable.account_bank)
            bankingIconAndroidxAppcompatContentResResourcesGetDrawableBankingIconAndroidContextBankingIconContextAndroidIdAccountBankDotAndroidIdAccountBank = androidx.appcompat.content.res.AppCompatResources.getDrawable(bankingIcon.getContext(), androidxDatabindingViewDataBindingSafeUnboxRequiresVendorBankAccountGetValue ? R.drawable.account_bank_dot : R.drawable.account_bank);
        }
        // Views are written only under the same mask; e.g. the 0x2 from invalidateAll with no
        // account writes null text to all four inputs and unchecks gigWorker.
        if ((dirtyFlags & 0x3L) != 0) {

            // true selects account_bank_dot and false selects account_bank, loaded through
            // AppCompatResources with the icon's own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bankingIcon, bankingIconAndroidxAppcompatContentResResourcesGetDrawableBankingIconAndroidContextBankingIconContextAndroidIdAccountBankDotAndroidIdAccountBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, userInfoUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, userInfoUserFirstName);
            // setCursorSelection gets whether the matching value was non-null, e.g. false for
            // firstName when the account or its first name is null.
            utils.BindingsKt.setCursorSelection(this.firstName, userInfoUserFirstNameNotNull);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.gigWorker, userInfoUserGigWorker);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, userInfoUserLastName);
            utils.BindingsKt.setCursorSelection(this.lastName, userInfoUserLastNameNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, userInfoUserPhone);
            utils.BindingsKt.setCursorSelection(this.phone, userInfoUserPhoneNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): userInfo.requiresVendorBankAccount.getValue() is false
        flag 3 (0x8L): userInfo.requiresVendorBankAccount.getValue() is true
    flag mapping end*/
}
