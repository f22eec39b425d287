/*
 * Binds the casino_in_sports_header views with no variables or expressions, so its rebinding cycle
 * only sets and clears one dirty flag. The public constructor walks the inflated hierarchy once
 * with mapBindings, using the id table from the static block to place each view at a fixed array
 * index. The private constructor casts those entries into the parent's fields and schedules a
 * first pass through invalidateAll.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CasinoInSportsHeaderBindingImpl extends CasinoInSportsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the bindings slot that the private constructor casts to a field. Slot 0
        // is reserved for the root FrameLayout, so the ids fill slots 1 to 9 and mapBindings is
        // asked for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landebex.rl.R.id.navbar_container, 1);
        sViewsWithIds.put(com.landebex.rl.R.id.navBarConstraint, 2);
        sViewsWithIds.put(com.landebex.rl.R.id.imgHamburgerMenu, 3);
        sViewsWithIds.put(com.landebex.rl.R.id.imgSportIcon, 4);
        sViewsWithIds.put(com.landebex.rl.R.id.txtMyBetsBadge, 5);
        sViewsWithIds.put(com.landebex.rl.R.id.txtMyBetsPage, 6);
        sViewsWithIds.put(com.landebex.rl.R.id.casinoInSportHeaderSeparator, 7);
        sViewsWithIds.put(com.landebex.rl.R.id.imgAccountPage, 8);
        sViewsWithIds.put(com.landebex.rl.R.id.txtAccountPage, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CasinoInSportsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CasinoInSportsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the root's plain tag removes the layout marker mapBindings used to find it.
        // setRootTag then records this binding on the root, so a later bind on the same view finds
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to clear the flags, so the two
        // cannot overwrite each other's update.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here depends on data, so a pass only clears the flag. hasPendingBindings then
        // reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
