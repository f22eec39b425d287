/*
 * Gives typed access to the four buttons of casino_in_sport_regulatory_header and creates the
 * binding by inflating that layout or binding a view already inflated from it. The fields are
 * final and filled once through the constructor by the layout's subclass; the short inflate and
 * bind overloads forward DataBindingUtil's default component to the deprecated ones.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;

/**
 * Views of casino_in_sport_regulatory_header: its four regulatory buttons.
 */
public abstract class CasinoInSportRegulatoryHeaderBinding extends ViewDataBinding {
  /**
   * Each button is marked non-null once the binding is built, so callers can set listeners without
   * null checks.
   */
  @NonNull
  public final Button cisRegulatoryHeaderBtnControlCenter;

  @NonNull
  public final Button cisRegulatoryHeaderBtnEighteenPlus;

  @NonNull
  public final Button cisRegulatoryHeaderBtnGameBreak;

  @NonNull
  public final Button cisRegulatoryHeaderBtnSelfAssessment;

  /**
   * Parameters follow alphabetical field order, which need not match the slot order a subclass
   * reads the buttons from, so each slot must go to the right button by name.
   */
  protected CasinoInSportRegulatoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cisRegulatoryHeaderBtnControlCenter, Button cisRegulatoryHeaderBtnEighteenPlus, Button cisRegulatoryHeaderBtnGameBreak, Button cisRegulatoryHeaderBtnSelfAssessment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cisRegulatoryHeaderBtnControlCenter = cisRegulatoryHeaderBtnControlCenter;
    this.cisRegulatoryHeaderBtnEighteenPlus = cisRegulatoryHeaderBtnEighteenPlus;
    this.cisRegulatoryHeaderBtnGameBreak = cisRegulatoryHeaderBtnGameBreak;
    this.cisRegulatoryHeaderBtnSelfAssessment = cisRegulatoryHeaderBtnSelfAssessment;
  }

  @NonNull
  public static CasinoInSportRegulatoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CasinoInSportRegulatoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding inflateInternal builds; it is cast to this type.
    return ViewDataBinding.<CasinoInSportRegulatoryHeaderBinding>inflateInternal(inflater, R.layout.casino_in_sport_regulatory_header, root, attachToRoot, component);
  }

  public static CasinoInSportRegulatoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CasinoInSportRegulatoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout.
    return (CasinoInSportRegulatoryHeaderBinding)bind(component, view, R.layout.casino_in_sport_regulatory_header);
  }
}
