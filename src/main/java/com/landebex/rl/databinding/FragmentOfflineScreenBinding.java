/*
 * Holds the seven views of the fragment_offline_screen layout as public final fields and offers
 * static factories that produce a concrete binding for it. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal. The bind overloads attach to an already-inflated
 * view. Each two-argument form delegates to the deprecated form with the default binding component
 * from DataBindingUtil.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

/**
 * Views of fragment_offline_screen, the screen shown while there is no connection.
 */
public abstract class FragmentOfflineScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image888;

  @NonNull
  public final ImageView imgOffline;

  @NonNull
  public final TextView offlineDescTv;

  @NonNull
  public final LinearLayout offlineScreenContentView;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final TextView sportLogoDescTv;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only stores the views a subclass found; the local field count goes to ViewDataBinding for its
   * observable-field tracking.
   */
  protected FragmentOfflineScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image888, ImageView imgOffline, TextView offlineDescTv, LinearLayout offlineScreenContentView, Button reloadButton, TextView sportLogoDescTv, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image888 = image888;
    this.imgOffline = imgOffline;
    this.offlineDescTv = offlineDescTv;
    this.offlineScreenContentView = offlineScreenContentView;
    this.reloadButton = reloadButton;
    this.sportLogoDescTv = sportLogoDescTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOfflineScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers that set none get null here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: with true, the inflated views are added to root.
    return ViewDataBinding.<FragmentOfflineScreenBinding>inflateInternal(inflater, R.layout.fragment_offline_screen, root, attachToRoot, component);
  }

  public static FragmentOfflineScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_offline_screen, the layout id passed to
    // ViewDataBinding.bind.
    return (FragmentOfflineScreenBinding)bind(component, view, R.layout.fragment_offline_screen);
  }
}
