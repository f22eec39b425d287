/*
 * Declares the typed views of the navbar layout and one bindable isSpectateNavbar flag; subclasses
 * decide which views they supply. The inflate and bind overloads all go through ViewDataBinding
 * with R.layout.navbar_view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The getter returns the last stored flag, or null if none
 * was set.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.customViews.NavBarButton;

public abstract class NavbarViewBinding extends ViewDataBinding {
  /**
   * NavbarViewBindingDeRDEImpl passes null for this field and for navBarDivider and
   * navBarFrameLayout. Through that implementation these read as null despite the annotation.
   */
  @NonNull
  public final NavBarButton navBarButtonSearch;

  @NonNull
  public final View navBarDivider;

  @NonNull
  public final FrameLayout navBarFrameLayout;

  @NonNull
  public final LinearLayout navbarContainer;

  /**
   * Boxed, so it can be null. The implementations shown only store it and never write it to a
   * view.
   */
  @Bindable
  protected Boolean mIsSpectateNavbar;

  /**
   * Only assigns the views given by the subclass constructor; no checks are made.
   */
  protected NavbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavBarButton navBarButtonSearch, View navBarDivider, FrameLayout navBarFrameLayout,
      LinearLayout navbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBarButtonSearch = navBarButtonSearch;
    this.navBarDivider = navBarDivider;
    this.navBarFrameLayout = navBarFrameLayout;
    this.navbarContainer = navbarContainer;
  }

  /**
   * Setting this value requests no rebind in the implementations shown.
   */
  public abstract void setIsSpectateNavbar(@Nullable Boolean isSpectateNavbar);

  @Nullable
  public Boolean getIsSpectateNavbar() {
    return mIsSpectateNavbar;
  }

  @NonNull
  public static NavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view is added to root or root only supplies
    // layout params.
    return ViewDataBinding.<NavbarViewBinding>inflateInternal(inflater, R.layout.navbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static NavbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<NavbarViewBinding>inflateInternal(inflater, R.layout.navbar_view, null, false, component);
  }

  public static NavbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavbarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding made for R.layout.navbar_view.
    return (NavbarViewBinding)bind(component, view, R.layout.navbar_view);
  }
}
