/*
 * Connects the nj_release_prompt views to an event handler. The constructor finds the views,
 * creates two click callbacks and requests a full refresh, and executeBindings then attaches those
 * callbacks to the download and later buttons. On a click, _internalCallbackOnClick receives the
 * callback's id and calls the matching method on whatever mClickListener holds at that moment.
 * mDirtyFlags is guarded by the instance lock and records what changed: bit 0x1 for a new handler
 * and bit 0x2 for a full refresh.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NjReleasePromptBindingImpl extends NjReleasePromptBinding implements com.landebex.rl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 (the root and both buttons) are found by layout tags and these two ids fill
        // slots 3 and 4, so mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landebex.rl.R.id.date, 3);
        sViewsWithIds.put(com.landebex.rl.R.id.description, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public NjReleasePromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NjReleasePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the tagged views have their tags cleared, because date and description were found
        // by id.
        this.btnDownload.setTag(null);
        this.btnLater.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 tell _internalCallbackOnClick which button was clicked.
        mCallback1 = new com.landebex.rl.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landebex.rl.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial all-ones value becomes exactly 0x2
                // when the constructor calls it.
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
        // 2 is the id of clickListener. A value of another type fails the cast with a
        // ClassCastException.
        if (2 == variableId) {
            setClickListener((com.landebex.rl.databinding.NJReleaseEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.landebex.rl.databinding.NJReleaseEventHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so the pass it triggers only clears flags. The
            // new handler still takes effect because the callbacks read the field on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The flags are copied and cleared together under the lock, so a setter that runs
            // after this point sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on a full refresh; they read clickListener at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnDownload.setOnClickListener(mCallback1);
            this.btnLater.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.landebex.rl.databinding.NJReleaseEventHandler clickListener = mClickListener;
                // A click with no handler set does nothing, and an id other than 1 or 2 is
                // ignored.
                if ((clickListener) != (null)) {
                    clickListener.downloadNewRelease(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.landebex.rl.databinding.NJReleaseEventHandler clickListener = mClickListener;
                if ((clickListener) != (null)) {
                    clickListener.dismissReleasePrompt(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
