/*
 * Declares the typed views of the navbar button layout (image, container, title) and one bindable
 * Property that a subclass turns into view content. The inflate and bind overloads all resolve
 * through ViewDataBinding with R.layout.navbar_button. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.customViews.NavBarButton;

public abstract class NavbarButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout navBarButton;

  @NonNull
  public final TextView title;

  /**
   * Holds the image and title that the implementation copies into the views; null clears both.
   */
  @Bindable
  protected NavBarButton.Property mProperty;

  /**
   * Only stores the views; the implementation supplies them from its mapped bindings array.
   */
  protected NavbarButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout navBarButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.navBarButton = navBarButton;
    this.title = title;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setProperty(@Nullable NavBarButton.Property property);

  @Nullable
  public NavBarButton.Property getProperty() {
    return mProperty;
  }

  @NonNull
  public static NavbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or root only provides layout params.
    return ViewDataBinding.<NavbarButtonBinding>inflateInternal(inflater, R.layout.navbar_button, root, attachToRoot, component);
  }

  @NonNull
  public static NavbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<NavbarButtonBinding>inflateInternal(inflater, R.layout.navbar_button, null, false, component);
  }

  public static NavbarButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavbarButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding made for R.layout.navbar_button.
    return (NavbarButtonBinding)bind(component, view, R.layout.navbar_button);
  }
}
