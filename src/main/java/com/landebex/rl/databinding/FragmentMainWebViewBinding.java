/*
 * Gives typed access to the main screen's two WebViews, login verification progress bar, casino
 * header, regulatory header and nav bar, and holds three bindable Boolean variables whose setters
 * are left to the layout's subclass. The binding is made by inflating fragment_main_web_view or by
 * binding a view already inflated from it; the short overloads forward DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.customViews.CasinoInSportHeaderView;
import com.landebex.rl.customViews.CasinoInSportRegulatoryHeaderView;
import com.landebex.rl.customViews.NavBarView;

/**
 * Views of fragment_main_web_view; the three Boolean variables show or hide the casino header, the
 * regulatory header and the bottom bar (null hides).
 */
public abstract class FragmentMainWebViewBinding extends ViewDataBinding {
  /**
   * The views are final and marked non-null, set once by the constructor and never swapped
   * afterwards.
   */
  @NonNull
  public final CasinoInSportHeaderView casinoInSportHeaderView;

  @NonNull
  public final WebView casinoWebView;

  @NonNull
  public final CasinoInSportRegulatoryHeaderView cisRegulatoryHeaderView;

  @NonNull
  public final ProgressBar loginVerificationProgress;

  @NonNull
  public final NavBarView navBarView;

  @NonNull
  public final WebView webView;

  /**
   * Protected fields: the subclass's setters can write them, and other code uses the getters and
   * setters.
   */
  @Bindable
  protected Boolean mShowCasinoHeader;

  @Bindable
  protected Boolean mShowCisRegulatoryHeader;

  @Bindable
  protected Boolean mShowNavbar;

  /**
   * Parameters follow alphabetical field order; a subclass must cast each array slot to the
   * parameter of the matching view.
   */
  protected FragmentMainWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CasinoInSportHeaderView casinoInSportHeaderView, WebView casinoWebView, CasinoInSportRegulatoryHeaderView cisRegulatoryHeaderView, ProgressBar loginVerificationProgress, NavBarView navBarView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.casinoInSportHeaderView = casinoInSportHeaderView;
    this.casinoWebView = casinoWebView;
    this.cisRegulatoryHeaderView = cisRegulatoryHeaderView;
    this.loginVerificationProgress = loginVerificationProgress;
    this.navBarView = navBarView;
    this.webView = webView;
  }

  /**
   * Each of the three setters is abstract; the getters read the protected fields directly.
   */
  public abstract void setShowCasinoHeader(@Nullable Boolean showCasinoHeader);

  @Nullable
  public Boolean getShowCasinoHeader() {
    return mShowCasinoHeader;
  }

  public abstract void setShowCisRegulatoryHeader(@Nullable Boolean showCisRegulatoryHeader);

  @Nullable
  public Boolean getShowCisRegulatoryHeader() {
    return mShowCisRegulatoryHeader;
  }

  public abstract void setShowNavbar(@Nullable Boolean showNavbar);

  @Nullable
  public Boolean getShowNavbar() {
    return mShowNavbar;
  }

  @NonNull
  public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the views get the root's layout params without being
    // added to it.
    return ViewDataBinding.<FragmentMainWebViewBinding>inflateInternal(inflater, R.layout.fragment_main_web_view, root, attachToRoot, component);
  }

  public static FragmentMainWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_main_web_view.
    return (FragmentMainWebViewBinding)bind(component, view, R.layout.fragment_main_web_view);
  }
}
