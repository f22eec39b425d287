/*
 * Builds a binding for cashier_popup by inflating it or binding a view already inflated from it;
 * the layout declares no view fields or variables. The short overloads forward DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

/**
 * cashier_popup has no views that code reaches; the binding holds its root.
 */
public abstract class CashierPopupBinding extends ViewDataBinding {
  /**
   * No view fields, so only the component, root and field count go to the base.
   */
  protected CashierPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CashierPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CashierPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal returns.
    return ViewDataBinding.<CashierPopupBinding>inflateInternal(inflater, R.layout.cashier_popup, root, attachToRoot, component);
  }

  public static CashierPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CashierPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a cashier_popup layout.
    return (CashierPopupBinding)bind(component, view, R.layout.cashier_popup);
  }
}
