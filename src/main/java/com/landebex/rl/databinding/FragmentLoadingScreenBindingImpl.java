/*
 * Binds shouldUseLottieAnimation to loadingScreenIV's visibility through two dirty bits, 0x1 for
 * the variable and 0x2 for a full refresh. With sViewsWithIds null, both views are found by the
 * tags cleared in the constructor and land in a two-slot array, root at 0 and image at 1. The
 * setter stores the value, sets its bit and queues a rebind; executeBindings takes and clears the
 * bits under the lock and sets the visibility when either bit is present.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLoadingScreenBindingImpl extends FragmentLoadingScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public FragmentLoadingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root ConstraintLayout and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.loadingScreen.setTag(null);
        this.loadingScreenIV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers a full pass, since each check in executeBindings masks with
                // 0x3.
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
        // 10 is the id the setter also passes to notifyPropertyChanged; other ids return false.
        if (10 == variableId) {
            setShouldUseLottieAnimation((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShouldUseLottieAnimation(@Nullable java.lang.Boolean ShouldUseLottieAnimation) {
        this.mShouldUseLottieAnimation = ShouldUseLottieAnimation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean shouldUseLottieAnimation = mShouldUseLottieAnimation;
        int loadingScreenIVVisibility = 0;
        
        // 8 and 0 are View.GONE and View.VISIBLE: true gives GONE, false or null gives VISIBLE,
        // and GONE also takes the image out of layout measuring.
        if ((dirtyFlags & 0x3L) != 0) {
                // the vector animation shows unless the Lottie one is used
                loadingScreenIVVisibility = (ViewDataBinding.safeUnbox(shouldUseLottieAnimation)) ? (8) : (0);
        }
        // The same mask as above, so the value is applied in every pass that computes it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingScreenIV.setVisibility(loadingScreenIVVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shouldUseLottieAnimation
        flag 1 (0x2L): null
    flag mapping end*/
}
