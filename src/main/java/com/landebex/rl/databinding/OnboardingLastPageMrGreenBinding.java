/*
 * Holds the views of its onboarding layout and two bindable inputs, an OnBoardingEventHandler and
 * an OnBoardingModel, and offers static inflate and bind factories that return the concrete
 * binding. The model supplies the page texts and the handler receives button clicks. Both reach
 * the binding through the abstract setters, which the concrete class implements by storing the
 * value and scheduling a rebind. The getters only return the stored fields, which stay null until
 * a setter runs.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.databinding.OnBoardingEventHandler;
import com.landebex.rl.model.OnBoardingModel;

/**
 * Views of onboarding_last_page_mr_green: the last onboarding page, whose buttons call the event handlers.
 */
public abstract class OnboardingLastPageMrGreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final TextView txtLater;

  /**
   * Read by the concrete click callbacks on each click, so a replaced handler is used without
   * reattaching listeners.
   */
  @Bindable
  protected OnBoardingEventHandler mEventHandlers;

  /**
   * Supplies the title, login, register and later texts. When it is null, the next pass pushes
   * null into all four views.
   */
  @Bindable
  protected OnBoardingModel mOnBoarding;

  /**
   * The concrete constructor hands in the four views already cast and passes 0 for
   * _localFieldCount, because no field is observed.
   */
  protected OnboardingLastPageMrGreenBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, Button btnRegister, TextView onboardingTitle, TextView txtLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.onboardingTitle = onboardingTitle;
    this.txtLater = txtLater;
  }

  public abstract void setEventHandlers(@Nullable OnBoardingEventHandler eventHandlers);

  @Nullable
  public OnBoardingEventHandler getEventHandlers() {
    return mEventHandlers;
  }

  public abstract void setOnBoarding(@Nullable OnBoardingModel onBoarding);

  @Nullable
  public OnBoardingModel getOnBoarding() {
    return mOnBoarding;
  }

  @NonNull
  public static OnboardingLastPageMrGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingLastPageMrGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingLastPageMrGreenBinding>inflateInternal(inflater, R.layout.onboarding_last_page_mr_green, root, attachToRoot, component);
  }

  public static OnboardingLastPageMrGreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingLastPageMrGreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this binding's layout; the general result is cast to this type.
    return (OnboardingLastPageMrGreenBinding)bind(component, view, R.layout.onboarding_last_page_mr_green);
  }
}
