/*
 * Exposes the views of the casino_in_sports_header layout as typed final fields and offers static
 * factories that inflate that layout or attach to a view already inflated from it. The overloads
 * that take no component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads pass the layout id to ViewDataBinding, and a concrete subclass hands
 * over the located views through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

public abstract class CasinoInSportsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout casinoInSportHeaderSeparator;

  @NonNull
  public final ImageView imgAccountPage;

  @NonNull
  public final ImageView imgHamburgerMenu;

  @NonNull
  public final ImageView imgSportIcon;

  @NonNull
  public final ConstraintLayout navBarConstraint;

  @NonNull
  public final LinearLayout navbarContainer;

  @NonNull
  public final TextView txtAccountPage;

  @NonNull
  public final TextView txtMyBetsBadge;

  @NonNull
  public final TextView txtMyBetsPage;

  /**
   * Stores each view in parameter order. The fields are final, so a binding can never be repointed
   * at a different view after construction.
   */
  protected CasinoInSportsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout casinoInSportHeaderSeparator, ImageView imgAccountPage,
      ImageView imgHamburgerMenu, ImageView imgSportIcon, ConstraintLayout navBarConstraint,
      LinearLayout navbarContainer, TextView txtAccountPage, TextView txtMyBetsBadge,
      TextView txtMyBetsPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.casinoInSportHeaderSeparator = casinoInSportHeaderSeparator;
    this.imgAccountPage = imgAccountPage;
    this.imgHamburgerMenu = imgHamburgerMenu;
    this.imgSportIcon = imgSportIcon;
    this.navBarConstraint = navBarConstraint;
    this.navbarContainer = navbarContainer;
    this.txtAccountPage = txtAccountPage;
    this.txtMyBetsBadge = txtMyBetsBadge;
    this.txtMyBetsPage = txtMyBetsPage;
  }

  /**
   * With attachToRoot false, the parent only resolves the root's layout parameters and the caller
   * must add the returned root itself. With true, the root is added to that parent at once.
   */
  public static CasinoInSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CasinoInSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CasinoInSportsHeaderBinding>inflateInternal(inflater, R.layout.casino_in_sports_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  public static CasinoInSportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CasinoInSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CasinoInSportsHeaderBinding>inflateInternal(inflater, R.layout.casino_in_sports_header, null, false, component);
  }

  /**
   * Attaches to a view already inflated from casino_in_sports_header instead of creating new
   * views.
   */
  public static CasinoInSportsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CasinoInSportsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CasinoInSportsHeaderBinding)bind(component, view, R.layout.casino_in_sports_header);
  }
}
