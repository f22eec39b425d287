/*
 * Binds a navbar layout in which only navbar_container has an id. It therefore passes null to the
 * superclass for the search button, divider and frame layout, and keeps the root FrameLayout in
 * its own private field. As in the sibling implementation, the spectate flag is only stored and
 * executeBindings just clears the dirty flag, so no view is ever updated.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

public class NavbarViewBindingDeRDEImpl extends NavbarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root FrameLayout takes slot 0, and the container takes slot 1.
        sViewsWithIds.put(R.id.navbar_container, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NavbarViewBindingDeRDEImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavbarViewBindingDeRDEImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for the three views with no slot in this layout, so only navbarContainer is
        // set.
        super(bindingComponent, root, 0
            , null // NavBarButton
            , null // View
            , null // FrameLayout
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root is kept here rather than in navBarFrameLayout, which stays null.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, and executeBindings does not test it.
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
        // Id 6 is the only variable accepted; any other id returns false.
        if (6 == variableId) {
            setIsSpectateNavbar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSpectateNavbar(@Nullable java.lang.Boolean IsSpectateNavbar) {
        // Only stores the value; no dirty bit, rebind or view depends on it.
        this.mIsSpectateNavbar = IsSpectateNavbar;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to evaluate and only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
