/*
 * Wires fragment_biometric_setting's views to two variables, callbacks and isBiometricChecked,
 * through a three-bit dirty mask: 0x1 callbacks, 0x2 isBiometricChecked, 0x4 full refresh. Each
 * setter stores its value, ORs in its bit, notifies observers and queues a rebind; executeBindings
 * then takes and clears the mask under the lock and updates only what the set bits reach. Click
 * listeners are attached only on a full refresh and look up mCallbacks when a click happens.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The back button and the toggle share one click listener class, told apart by source id. A tap on the
 * toggle hands its new state to the callbacks; setting isBiometricChecked moves it without a call.
 */
public class FragmentBiometricSettingBindingImpl extends FragmentBiometricSettingBinding implements com.landebex.rl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // backButton (slot 1) and biometricToggle (slot 2) are not listed here; mapBindings finds
        // them by the tags cleared in the constructor.
        sViewsWithIds.put(com.landebex.rl.R.id.toolbar, 3);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricSettingTittle, 4);
        sViewsWithIds.put(com.landebex.rl.R.id.topLine, 5);
        sViewsWithIds.put(com.landebex.rl.R.id.biometricContent, 6);
        sViewsWithIds.put(com.landebex.rl.R.id.biometricSettingBar, 7);
        sViewsWithIds.put(com.landebex.rl.R.id.imgFingerprint, 8);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricSettingButtonText, 9);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricSettingText, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentBiometricSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBiometricSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not by number: 1, 6, 7, 2, 8, 3, 5, 9,
        // 10, 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.backButton.setTag(null);
        this.biometricToggle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on; both listeners are
        // made once and reused on every rebind.
        mCallback1 = new com.landebex.rl.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landebex.rl.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 or 0x2 bit, which loses nothing because
                // every check in executeBindings also covers 0x4.
                mDirtyFlags = 0x4L;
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
        // 1 and 4 are the same ids the setters pass to notifyPropertyChanged; other ids return
        // false.
        if (1 == variableId) {
            setCallbacks((com.landebex.rl.fragments.BiometricSettingCallbacks) variable);
        }
        else if (4 == variableId) {
            setIsBiometricChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is set, but executeBindings never tests it on its own, so this rebind changes no
     * view; clicks read the new callbacks when they occur.
     */
    public void setCallbacks(@Nullable com.landebex.rl.fragments.BiometricSettingCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Example: setIsBiometricChecked(true) sets 0x2; the next pass finds 0x2 & 0x6 non-zero and
     * checks the toggle, while 0x2 & 0x4 is zero so the listeners stay as they are.
     */
    public void setIsBiometricChecked(@Nullable java.lang.Boolean IsBiometricChecked) {
        this.mIsBiometricChecked = IsBiometricChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during the pass sets fresh bits
        // and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isBiometricChecked = mIsBiometricChecked;
        boolean isBiometricCheckedValue = false;
        
        // 0x6 covers isBiometricChecked (0x2) and a full refresh (0x4). A null Boolean unboxes to false.
        if ((dirtyFlags & 0x6L) != 0) {
                isBiometricCheckedValue = ViewDataBinding.safeUnbox(isBiometricChecked);
        }
        // invalidateAll sets this bit, so the listeners are attached on the first pass and again
        // after any full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.biometricToggle.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.biometricToggle.setChecked(isBiometricCheckedValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.landebex.rl.fragments.BiometricSettingCallbacks callbacks = mCallbacks;
                if ((callbacks) != (null)) {
                    callbacks.closeButtonClicked();
                }
                break;
            }
            case 2: {
                com.landebex.rl.fragments.BiometricSettingCallbacks callbacks = mCallbacks;
                if ((callbacks) != (null)) {
                    // The tap does not update mIsBiometricChecked, so a later pass with 0x2 or 0x4
                    // sets the toggle back to the stored value.
                    callbacks.toggleButtonClicked(biometricToggle.isChecked());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callbacks
        flag 1 (0x2L): isBiometricChecked
        flag 2 (0x4L): null
    flag mapping end*/
}
