/*
 * Binds the offline screen's views to typed fields and has no bound variables. The public
 * constructor gathers the inflated views into a seven-slot array through mapBindings, and the
 * private constructor casts each slot into the superclass fields. setVariable stores nothing and
 * executeBindings only clears the dirty flag, so a rebind changes no view. The flag only records
 * whether a rebind was requested, which hasPendingBindings reports.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

public class FragmentOfflineScreenBindingImpl extends FragmentOfflineScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The root LinearLayout always takes
        // slot 0, so the ids fill slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image888, 2);
        sViewsWithIds.put(R.id.sportLogoDescTv, 3);
        sViewsWithIds.put(R.id.imgOffline, 4);
        sViewsWithIds.put(R.id.offlineDescTv, 5);
        sViewsWithIds.put(R.id.reload_button, 6);
    }

    public FragmentOfflineScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.offlineScreenContentView.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; hasPendingBindings treats any nonzero
                // value as pending.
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
