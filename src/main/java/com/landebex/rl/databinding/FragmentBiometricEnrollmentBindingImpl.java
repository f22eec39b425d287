/*
 * Wires the fragment_biometric_enrollment back and enable buttons to a BiometricOptionCallbacks
 * receiver. Each button gets an OnClickListener tagged with a source id, and every click is routed
 * through _internalCallbackOnClick to whichever receiver is set at that moment. mDirtyFlags uses
 * bit 0x1 for a new receiver and bit 0x2 for a full invalidation. executeBindings attaches the
 * listeners only when 0x2 is set, which happens through invalidateAll in the constructor. Because
 * clicks read mCallbacks at click time, replacing the receiver never requires reattaching
 * listeners.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBiometricEnrollmentBindingImpl extends FragmentBiometricEnrollmentBinding implements com.landebex.rl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with an id and no binding expression are listed here. The back and enable
        // buttons reach slots 1 and 2 through their binding tags, and slot 0 is the root, so 16
        // slots are mapped in all.
        sViewsWithIds.put(com.landebex.rl.R.id.appBarLayout3, 3);
        sViewsWithIds.put(com.landebex.rl.R.id.toolbar, 4);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricLoginTitle, 5);
        sViewsWithIds.put(com.landebex.rl.R.id.biometricContentScrollView, 6);
        sViewsWithIds.put(com.landebex.rl.R.id.topLine, 7);
        sViewsWithIds.put(com.landebex.rl.R.id.biometricContent, 8);
        sViewsWithIds.put(com.landebex.rl.R.id.imgFingerprintIcon, 9);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricEnrollmentDesc, 10);
        sViewsWithIds.put(com.landebex.rl.R.id.txtBiometricEnrollmentDescMore, 11);
        sViewsWithIds.put(com.landebex.rl.R.id.middle_line, 12);
        sViewsWithIds.put(com.landebex.rl.R.id.tcText, 13);
        sViewsWithIds.put(com.landebex.rl.R.id.arrow, 14);
        sViewsWithIds.put(com.landebex.rl.R.id.tc_content, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback4 carries source id 1 for the back button and mCallback5 carries source id 2 for
     * the enable button. Both forward to this object's _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;

    public FragmentBiometricEnrollmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentBiometricEnrollmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings relied on to locate these two views. The root's tag is
        // handled separately by setRootTag.
        this.backButton.setTag(null);
        this.enableButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.landebex.rl.generated.callback.OnClickListener(this, 2);
        // Both listeners exist before invalidateAll schedules the first pass, and that pass
        // attaches them.
        mCallback4 = new com.landebex.rl.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which is the one executeBindings tests
                // before attaching listeners.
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
        // Id 1 is the same id that setCallbacks reports through notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (1 == variableId) {
            setCallbacks((com.landebex.rl.fragments.BiometricOptionCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallbacks(@Nullable com.landebex.rl.fragments.BiometricOptionCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // executeBindings never tests this bit, so the pass it triggers only clears it. Clicks
            // pick up the new receiver without any listener change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags together under the lock means a flag set
            // by another thread after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landebex.rl.fragments.BiometricOptionCallbacks callbacks = mCallbacks;

        // After construction the flags are 0x2, so the first pass attaches both listeners. If
        // setCallbacks also ran before that pass, the flags are 0x3 and the listeners are still
        // attached. A later setCallbacks alone yields 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback4);
            this.enableButton.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. An id other than 1 or
        // 2 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                com.landebex.rl.fragments.BiometricOptionCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                // The field is read once into a local, so the null check and the call use the same
                // receiver. With no receiver set, the click is dropped.
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.closeButtonClicked();
                }
                break;
            }
            case 2: {
                com.landebex.rl.fragments.BiometricOptionCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                // Same null guard as the back button: an enable click with no receiver set does
                // nothing.
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {




                    callbacks.enabledButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callbacks
        flag 1 (0x2L): null
    flag mapping end*/
}
