/*
 * Typed handle for the second onboarding page layout, with the same three views and two variables
 * as the plain page. The setters are abstract and write the protected fields that the getters
 * return. The static inflate and bind methods pass this layout's resource id to the data binding
 * library, and the overloads without a component use the default one.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of onboarding_page_mr_green: one onboarding page showing its model's title, message and image.
 */
public abstract class OnboardingPageMrGreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingMessage;

  @NonNull
  public final TextView onboardingTitle;

  @Bindable
  protected OnBoardingEventHandler mEventHandlers;

  /**
   * The model the implementation reads on each rebind; null is allowed.
   */
  @Bindable
  protected OnBoardingModel mOnBoarding;

  /**
   * _localFieldCount counts observed fields; the implementation passes 0.
   */
  protected OnboardingPageMrGreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView onboardingImage, TextView onboardingMessage, TextView onboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingImage = onboardingImage;
    this.onboardingMessage = onboardingMessage;
    this.onboardingTitle = onboardingTitle;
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

  /**
   * When attachToRoot is true the inflated page is also added to root, as with LayoutInflater.
   */
  @NonNull
  public static OnboardingPageMrGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingPageMrGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingPageMrGreenBinding>inflateInternal(inflater, R.layout.onboarding_page_mr_green, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; nothing new is inflated.
   */
  public static OnboardingPageMrGreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPageMrGreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingPageMrGreenBinding)bind(component, view, R.layout.onboarding_page_mr_green);
  }
}
