/*
 * Declares the typed view fields and the three bindable variables for the navigation drawer item
 * layout, and leaves the setters to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.nav_drawer_item, and bind ends in the base bind
 * for a view that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever the subclass setters last
 * stored, or null before any set.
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
import com.landebex.rl.adapters.NavigationItemModel;
import com.landebex.rl.adapters.OnItemListener;

public abstract class NavDrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView navigationTitle;

  /**
   * Boxed so that it can be null; the implementation unboxes null as false.
   */
  @Bindable
  protected Boolean mIsLastElement;

  /**
   * The implementation only stores this value. Row clicks are forwarded to the model's own
   * listener, not to this one.
   */
  @Bindable
  protected OnItemListener mClickListener;

  @Bindable
  protected NavigationItemModel mNavigationItemModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the implementation
   * passes 0.
   */
  protected NavDrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView navigationIcon, TextView navigationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.navigationIcon = navigationIcon;
    this.navigationTitle = navigationTitle;
  }

  /**
   * The implementation records the value, marks it dirty and requests a rebind. setClickListener
   * below is the exception: it only stores.
   */
  public abstract void setIsLastElement(@Nullable Boolean isLastElement);

  @Nullable
  public NavigationItemModel getNavigationItemModel() {
    return mNavigationItemModel;
  }

  public abstract void setClickListener(@Nullable OnItemListener clickListener);

  @Nullable
  public Boolean getIsLastElement() {
    return mIsLastElement;
  }

  public abstract void setNavigationItemModel(@Nullable NavigationItemModel navigationItemModel);

  @Nullable
  public OnItemListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies the
    // layout params.
    return ViewDataBinding.<NavDrawerItemBinding>inflateInternal(inflater, R.layout.nav_drawer_item, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<NavDrawerItemBinding>inflateInternal(inflater, R.layout.nav_drawer_item, null, false, component);
  }

  public static NavDrawerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding made for R.layout.nav_drawer_item.
    return (NavDrawerItemBinding)bind(component, view, R.layout.nav_drawer_item);
  }
}
