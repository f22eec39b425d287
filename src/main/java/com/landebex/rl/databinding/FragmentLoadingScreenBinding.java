/*
 * Gives typed access to the loading layout's root and image plus one bindable Boolean variable
 * whose setter the layout's subclass implements, with the getter returning the field that subclass
 * writes. Instances come from inflating fragment_loading_screen or binding a view already inflated
 * from it; the short overloads forward DataBindingUtil's default component to the deprecated ones.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

/**
 * Views of fragment_loading_screen; shouldUseLottieAnimation hides the vector animation's image.
 */
public abstract class FragmentLoadingScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingScreen;

  @NonNull
  public final ImageView loadingScreenIV;

  @Bindable
  protected Boolean mShouldUseLottieAnimation;

  /**
   * Both views are final and handed in once by the layout's subclass.
   */
  protected FragmentLoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout loadingScreen, ImageView loadingScreenIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingScreen = loadingScreen;
    this.loadingScreenIV = loadingScreenIV;
  }

  /**
   * The implementation stores the value, marks it dirty and queues a rebind.
   */
  public abstract void setShouldUseLottieAnimation(@Nullable Boolean shouldUseLottieAnimation);

  @Nullable
  public Boolean getShouldUseLottieAnimation() {
    return mShouldUseLottieAnimation;
  }

  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingScreenBinding>inflateInternal(inflater, R.layout.fragment_loading_screen, root, attachToRoot, component);
  }

  public static FragmentLoadingScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoadingScreenBinding)bind(component, view, R.layout.fragment_loading_screen);
  }
}
