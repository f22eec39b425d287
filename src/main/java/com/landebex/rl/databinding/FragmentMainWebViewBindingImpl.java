/*
 * Binds a screen whose root is a LinearLayout holding three header or nav views, two WebViews and
 * a progress bar, and drives the visibility of the header and nav views from three nullable
 * Boolean variables. Each setter stores its value, sets its own dirty bit, notifies listeners and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, and updates
 * only the views whose bit, or the full-refresh bit 0x8, is set. The constructor fills a 7-slot
 * view array and calls invalidateAll, so the first pass sets all three visibilities.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainWebViewBindingImpl extends FragmentMainWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These id lookups fill slots 4 to 6. Slots 0 to 3 are not in this table, so mapBindings
        // fills them from the layout's binding tags; that is why 7 slots are requested.
        sViewsWithIds.put(com.landebex.rl.R.id.webView, 4);
        sViewsWithIds.put(com.landebex.rl.R.id.casinoWebView, 5);
        sViewsWithIds.put(com.landebex.rl.R.id.loginVerificationProgress, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMainWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. A slot holding a different
        // view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.landebex.rl.customViews.CasinoInSportHeaderView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            , (com.landebex.rl.customViews.CasinoInSportRegulatoryHeaderView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (com.landebex.rl.customViews.NavBarView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Clears the binding tags once the views have been found.
        this.casinoInSportHeaderView.setTag(null);
        this.cisRegulatoryHeaderView.setTag(null);
        this.navBarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the single
                // full-refresh bit. Every check in executeBindings includes 0x8, so all three
                // views update.
                mDirtyFlags = 0x8L;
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
        // Ids 11, 12 and 13 select the three setters, and any other id returns false. A value that
        // is not a Boolean throws ClassCastException in the cast.
        if (11 == variableId) {
            setShowCasinoHeader((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setShowCisRegulatoryHeader((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setShowNavbar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowCasinoHeader(@Nullable java.lang.Boolean ShowCasinoHeader) {
        this.mShowCasinoHeader = ShowCasinoHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setShowCisRegulatoryHeader(@Nullable java.lang.Boolean ShowCisRegulatoryHeader) {
        this.mShowCisRegulatoryHeader = ShowCisRegulatoryHeader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setShowNavbar(@Nullable java.lang.Boolean ShowNavbar) {
        this.mShowNavbar = ShowNavbar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count passed up is 0), so field changes
     * never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock as the setters means a setter running
            // during this pass re-marks its bit for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int casinoHeaderVisibility = 0;
        int cisRegulatoryHeaderVisibility = 0;
        int navbarVisibility = 0;
        
        // 8 is GONE and 0 is VISIBLE; each check covers its own flag and the full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                // safeUnbox turns null into false. For example, setShowNavbar(null) sets flag 0x4,
                // and the next pass hides the navbar with 8.
                casinoHeaderVisibility = (ViewDataBinding.safeUnbox(mShowCasinoHeader)) ? (0) : (8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                cisRegulatoryHeaderVisibility = (ViewDataBinding.safeUnbox(mShowCisRegulatoryHeader)) ? (0) : (8);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                navbarVisibility = (ViewDataBinding.safeUnbox(mShowNavbar)) ? (0) : (8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With flags equal to 0x1, only this header is touched; the other two views keep their
            // current visibility.
            this.casinoInSportHeaderView.setVisibility(casinoHeaderVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.cisRegulatoryHeaderView.setVisibility(cisRegulatoryHeaderVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.navBarView.setVisibility(navbarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showCasinoHeader
        flag 1 (0x2L): showCisRegulatoryHeader
        flag 2 (0x4L): showNavbar
        flag 3 (0x8L): null
    flag mapping end*/
}
