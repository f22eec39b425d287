/*
 * Implementation of the second onboarding page binding, using the same dirty-flag scheme as the
 * plain page. It maps the root LinearLayout and three views from the hierarchy. Setters store a
 * value, set a bit and request a rebind. executeBindings takes and clears the bits under the lock
 * and writes the model's title, message and image id when bit 0x2 or 0x4 is set. Because the
 * constructor calls invalidateAll, the first pass writes the views even with no model.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingPageMrGreenBindingImpl extends OnboardingPageMrGreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OnboardingPageMrGreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are collected: index 0 is cast to the root LinearLayout, 1 to the
        // image, 2 to the message and 3 to the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingPageMrGreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.onboardingImage.setTag(null);
        this.onboardingMessage.setTag(null);
        this.onboardingTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Mapped views have their tags cleared, and the root is then tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: 0x4 on its own satisfies the 0x6 test in executeBindings and
                // refreshes all three views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every set bit counts as pending, including 0x1, which no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match what the setters pass to notifyPropertyChanged; an unknown id leaves the
        // binding untouched and returns false.
        if (3 == variableId) {
            setEventHandlers((com.landebex.rl.databinding.OnBoardingEventHandler) variable);
        }
        else if (8 == variableId) {
            setOnBoarding((com.landebex.rl.model.OnBoardingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandlers(@Nullable com.landebex.rl.databinding.OnBoardingEventHandler EventHandlers) {
        this.mEventHandlers = EventHandlers;
        synchronized(this) {
            // 0x1 & 0x6 is 0, so new handlers never cause a view to be rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setOnBoarding(@Nullable com.landebex.rl.model.OnBoardingModel OnBoarding) {
        this.mOnBoarding = OnBoarding;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass applies the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the same lock as the setters lets a setter that runs
            // mid-pass re-mark its bit and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landebex.rl.model.OnBoardingModel onBoarding = mOnBoarding;
        java.lang.String onBoardingTitle = null;
        java.lang.String onBoardingMessage = null;
        int onBoardingImageId = 0;
        
        // 0x6 covers onBoarding (0x2) and a full refresh (0x4). A null model clears the texts and the image.
        if ((dirtyFlags & 0x6L) != 0) {
                if (onBoarding != null) {
                    onBoardingTitle = onBoarding.getTitle();
                    onBoardingMessage = onBoarding.getMessage();
                    // A null image id unboxes to 0.
                    onBoardingImageId = ViewDataBinding.safeUnbox(onBoarding.getImageId());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.onboardingImage.setImageResource(onBoardingImageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingMessage, onBoardingMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitle, onBoardingTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandlers
        flag 1 (0x2L): onBoarding
        flag 2 (0x4L): null
    flag mapping end*/
}
