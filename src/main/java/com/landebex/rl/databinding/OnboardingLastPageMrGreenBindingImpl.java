/*
 * Binds the views of its onboarding layout to an OnBoardingModel and an OnBoardingEventHandler.
 * The constructor finds the root and four child views by layout tag, creates three click callbacks
 * with ids 1 to 3, and requests a full refresh. The setters record changes as bits in mDirtyFlags,
 * which is guarded by the instance lock, and ask for a rebind. executeBindings attaches the click
 * callbacks only on a full refresh, and rewrites the four texts when the model changed or on a
 * full refresh. _internalCallbackOnClick forwards each click to the handler held at that moment.
 */
package com.landebex.rl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingLastPageMrGreenBindingImpl extends OnboardingLastPageMrGreenBinding implements com.landebex.rl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id lookups, all five slots come from layout tags: 0 for the root LinearLayout
        // and 1 to 4 for login, register, title and later. That is why mapBindings is asked for 5.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public OnboardingLastPageMrGreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingLastPageMrGreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Each view was found by its layout tag, so each tag is cleared after lookup.
        this.btnLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.onboardingTitle.setTag(null);
        this.txtLater.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The ids passed here select the case in _internalCallbackOnClick: 1 login, 2 register, 3
        // later.
        mCallback1 = new com.landebex.rl.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landebex.rl.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.landebex.rl.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh bit. Assigning it replaces the all-ones starting value
                // when the constructor calls this.
                mDirtyFlags = 0x4L;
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
        // Id 3 selects eventHandlers and id 8 selects onBoarding; other ids return false, and a
        // value of the wrong type fails the cast.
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
            // Bit 0x1 is tested by neither mask in executeBindings, so the triggered pass only
            // clears flags. Clicks use the new handler because they read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setOnBoarding(@Nullable com.landebex.rl.model.OnBoardingModel OnBoarding) {
        this.mOnBoarding = OnBoarding;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reads the model again and
            // rewrites the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            // The flags are read and reset in one locked step, so a setter that runs during the
            // pass sets bits that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landebex.rl.model.OnBoardingModel onBoarding = mOnBoarding;
        java.lang.String onBoardingTitle = null;
        java.lang.String onBoardingBtnLoginTitle = null;
        java.lang.String onBoardingBtnRegisterTitle = null;
        java.lang.CharSequence onBoardingBtnMaybeLater = null;
        
        // For example, a full refresh leaves 0x4. Then 0x4 & 0x6 is nonzero, so the texts are
        // read, and 0x4 & 0x4 is nonzero, so the listeners are attached too. If the model is null,
        // all four values stay null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (onBoarding != null) {
                    onBoardingTitle = onBoarding.getTitle();
                    onBoardingBtnLoginTitle = onBoarding.getBtnLoginTitle();
                    onBoardingBtnRegisterTitle = onBoarding.getBtnRegisterTitle();
                    onBoardingBtnMaybeLater = onBoarding.getBtnMaybeLater();
                }
        }
        // Listeners are attached on a full refresh; they read eventHandlers at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnLogin.setOnClickListener(mCallback1);
            this.btnRegister.setOnClickListener(mCallback2);
            this.txtLater.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLogin, onBoardingBtnLoginTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRegister, onBoardingBtnRegisterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitle, onBoardingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLater, onBoardingBtnMaybeLater);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.landebex.rl.databinding.OnBoardingEventHandler eventHandlers = mEventHandlers;
                // The handler is copied to a local before the null check, and a null handler turns
                // the click into a no-op. Ids outside 1 to 3 fall through the switch and do
                // nothing.
                if ((eventHandlers) != (null)) {
                    eventHandlers.loginBtnClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.landebex.rl.databinding.OnBoardingEventHandler eventHandlers = mEventHandlers;
                if ((eventHandlers) != (null)) {
                    eventHandlers.registerBtnClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.landebex.rl.databinding.OnBoardingEventHandler eventHandlers = mEventHandlers;
                if ((eventHandlers) != (null)) {
                    eventHandlers.registerLaterTextViewClicked(callbackArg_0);
                }
                break;
            }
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
