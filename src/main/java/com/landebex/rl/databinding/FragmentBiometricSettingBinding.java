/*
 * Exposes the views of the fragment_biometric_setting layout as typed final fields and holds two
 * bindable variables: a BiometricSettingCallbacks receiver and a nullable Boolean checked state.
 * Static factories inflate the layout or attach to a view already inflated from it, substituting
 * DataBindingUtil's default component when none is given. A concrete subclass fills the fields
 * through the protected constructor and implements both abstract setters.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.fragments.BiometricSettingCallbacks;

public abstract class FragmentBiometricSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ConstraintLayout biometricContent;

  @NonNull
  public final ConstraintLayout biometricSettingBar;

  @NonNull
  public final SwitchCompat biometricToggle;

  @NonNull
  public final ImageFilterView imgFingerprint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final TextView txtBiometricSettingButtonText;

  @NonNull
  public final TextView txtBiometricSettingText;

  @NonNull
  public final TextView txtBiometricSettingTittle;

  /**
   * Stays null until setCallbacks is called, and getCallbacks returns the stored reference as is.
   */
  @Bindable
  protected BiometricSettingCallbacks mCallbacks;

  /**
   * Because it is boxed, this can be null as well as true or false, and it is null before
   * setIsBiometricChecked is first called. Callers that unbox getIsBiometricChecked must handle
   * null.
   */
  @Bindable
  protected Boolean mIsBiometricChecked;

  /**
   * Each located view is assigned once in parameter order. These final fields cannot be repointed
   * after construction.
   */
  protected FragmentBiometricSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton backButton, ConstraintLayout biometricContent,
      ConstraintLayout biometricSettingBar, SwitchCompat biometricToggle,
      ImageFilterView imgFingerprint, Toolbar toolbar, FrameLayout topLine,
      TextView txtBiometricSettingButtonText, TextView txtBiometricSettingText,
      TextView txtBiometricSettingTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.biometricContent = biometricContent;
    this.biometricSettingBar = biometricSettingBar;
    this.biometricToggle = biometricToggle;
    this.imgFingerprint = imgFingerprint;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.txtBiometricSettingButtonText = txtBiometricSettingButtonText;
    this.txtBiometricSettingText = txtBiometricSettingText;
    this.txtBiometricSettingTittle = txtBiometricSettingTittle;
  }

  public abstract void setCallbacks(@Nullable BiometricSettingCallbacks callbacks);

  @Nullable
  public BiometricSettingCallbacks getCallbacks() {
    return mCallbacks;
  }

  /**
   * Accepts null as well as true and false. The concrete binding implements it.
   */
  public abstract void setIsBiometricChecked(@Nullable Boolean isBiometricChecked);

  @Nullable
  public Boolean getIsBiometricChecked() {
    return mIsBiometricChecked;
  }

  /**
   * With attachToRoot false, the parent only supplies the root's layout parameters and the caller
   * adds the view. With true, the view is added to that parent at once.
   */
  public static FragmentBiometricSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricSettingBinding>inflateInternal(inflater, R.layout.fragment_biometric_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container.
   */
  public static FragmentBiometricSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricSettingBinding>inflateInternal(inflater, R.layout.fragment_biometric_setting, null, false, component);
  }

  /**
   * Attaches to views already inflated from fragment_biometric_setting instead of creating new
   * ones.
   */
  public static FragmentBiometricSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBiometricSettingBinding)bind(component, view, R.layout.fragment_biometric_setting);
  }
}
