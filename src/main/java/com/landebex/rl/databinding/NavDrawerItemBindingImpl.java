/*
 * Binds one drawer row. The setters record a value, set a dirty bit and request a rebind.
 * executeBindings later tests those bits to update the divider visibility, the title text and the
 * row's click listener. The bits are 0x1 for isLastElement, 0x4 for the model and 0x8 for a full
 * invalidate; setClickListener sets none. Clicks on clickableLayout reach
 * _internalCallbackOnClick, which calls the model's own OnItemListener. The dirty flags are read
 * and written under the lock, but view updates run outside it.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

public class NavDrawerItemBindingImpl extends NavDrawerItemBinding implements com.landebex.rl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only navigation_icon is found by id, in slot 4. mapBindings locates slots 0 to 3 as the
        // bound views that carry expressions.
        sViewsWithIds.put(R.id.navigation_icon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.LinearLayout clickableLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public NavDrawerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the container, clickable layout, title, divider and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavDrawerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Divider in slot 3, icon in slot 4, title in slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.divider.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.navigationTitle.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId on each click. This is the only callback, so the handler
        // ignores it.
        clickCallback = new com.landebex.rl.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings tests (0x9, 0xc, 0x8) includes 0x8, so a full
                // invalidate runs all three updates.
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
        // Matches the same numeric ids the setters pass to notifyPropertyChanged (5 and 7). Any
        // unmatched id returns false and stores nothing.
        if (5 == variableId) {
            setIsLastElement((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setClickListener((com.landebex.rl.adapters.OnItemListener) variable);
        }
        else if (7 == variableId) {
            setNavigationItemModel((com.landebex.rl.adapters.NavigationItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLastElement(@Nullable java.lang.Boolean IsLastElement) {
        this.mIsLastElement = IsLastElement;
        synchronized(this) {
            // Bit 0x1 is picked up by the 0x9 mask, so only the divider is updated.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.landebex.rl.adapters.OnItemListener ClickListener) {
        // Stores the listener without a dirty bit or a rebind, so no view changes as a result.
        this.mClickListener = ClickListener;
    }
    public void setNavigationItemModel(@Nullable com.landebex.rl.adapters.NavigationItemModel NavigationItemModel) {
        this.mNavigationItemModel = NavigationItemModel;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0xc mask, so only the title is updated.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock. A setter called while the views are
            // being updated then sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLastElement = mIsLastElement;
        com.landebex.rl.adapters.NavigationItemModel navigationItemModel = mNavigationItemModel;
        java.lang.String navigationItemModelTitle = null;
        int divider3 = 0;

        // For example, setIsLastElement(true) sets 0x1, and 0x1 & 0x9 is nonzero; safeUnbox gives
        // true, so divider3 is 8 (View.GONE). A null value unboxes to false and gives 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x9L) != 0) {
                // the divider is hidden for the last element
                divider3 = (ViewDataBinding.safeUnbox(isLastElement)) ? (8) : (0);
                boolean isLastElementValue = ViewDataBinding.safeUnbox(isLastElement);
            // Marks the branch taken with 0x20 or 0x10; none of the tests below reads these bits.
            if((dirtyFlags & 0x9L) != 0) {
                if(isLastElementValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null model leaves the title null, and setText then clears the text.
                if (navigationItemModel != null) {
                    // read navigationItemModel.title
                    navigationItemModelTitle = navigationItemModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.divider.setVisibility(divider3);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The same callback is attached only on a full invalidate, such as the one the
            // constructor triggers.
            this.clickableLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationTitle, navigationItemModelTitle);
        }
    }

    /**
     * Reads mNavigationItemModel when the click happens, so the listener that runs is the one on
     * the model current at that moment.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.landebex.rl.adapters.NavigationItemModel navigationItemModel = mNavigationItemModel;
        // navigationItemModel != null
        boolean navigationItemModelJavaLangObjectNull = false;
        // navigationItemModel.onItemListener
        com.landebex.rl.adapters.OnItemListener navigationItemModelOnItemListener = null;
        // navigationItemModel.onItemListener != null
        boolean navigationItemModelOnItemListenerJavaLangObjectNull = false;
        // navigationItemModel != null
        navigationItemModelJavaLangObjectNull = (navigationItemModel) != (null);
        if (navigationItemModelJavaLangObjectNull) {
            // read navigationItemModel.onItemListener
            navigationItemModelOnItemListener = navigationItemModel.getOnItemListener();

            navigationItemModelOnItemListenerJavaLangObjectNull = (navigationItemModelOnItemListener) != (null);
            if (navigationItemModelOnItemListenerJavaLangObjectNull) {
                // Passes the clicked view and the model. If the model or its listener is null, the
                // click is dropped silently.
                navigationItemModelOnItemListener.onClick(callbackArg_0, navigationItemModel);
            }
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
