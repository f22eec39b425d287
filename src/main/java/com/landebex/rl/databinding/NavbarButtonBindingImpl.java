/*
 * Fills the navbar button's image and title from the bound Property. setProperty records the
 * value, sets bit 0x1 and requests a rebind. executeBindings then reads the property's image and
 * title and writes them to the views together. invalidateAll sets 0x2 instead, and the shared 0x3
 * mask makes both kinds of change run the same update.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NavbarButtonBindingImpl extends NavbarButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped: all three views are found by mapBindings as views with binding
        // expressions.
        sViewsWithIds = null;
    }

    public NavbarButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the container LinearLayout in slot 0, the image in 1 and the title in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavbarButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.navBarButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full refresh; executeBindings tests 0x3, so this bit and the
                // property bit lead to the same work.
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
        // Id 9 is the same number setProperty passes to notifyPropertyChanged. Any other id
        // returns false.
        if (9 == variableId) {
            setProperty((com.landebex.rl.customViews.NavBarButton.Property) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProperty(@Nullable com.landebex.rl.customViews.NavBarButton.Property Property) {
        this.mProperty = Property;
        synchronized(this) {
            // Bit 0x1 marks the property as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setProperty during the update sets
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landebex.rl.customViews.NavBarButton.Property property = mProperty;
        java.lang.String propertyTitle = null;
        android.graphics.drawable.Drawable propertyImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null property, both values stay null and the adapters below clear the
                // image and the text.
                if (property != null) {
                    // read property.image
                    propertyImage = property.getImage();
                    // read property.title
                    propertyTitle = property.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and the title are always written together, even if only one of them
            // changed.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, propertyImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, propertyTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
