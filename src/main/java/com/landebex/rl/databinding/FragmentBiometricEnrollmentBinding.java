/*
 * Exposes the views of the fragment_biometric_enrollment layout as typed final fields and holds
 * one bindable variable, a BiometricOptionCallbacks receiver for the screen's buttons. Static
 * factories inflate the layout or attach to a view already inflated from it, substituting
 * DataBindingUtil's default component when none is given. A concrete subclass receives the located
 * views through the protected constructor and implements setCallbacks to store the receiver and
 * request a rebind.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.landebex.rl.R;
import com.landebex.rl.fragments.BiometricOptionCallbacks;

public abstract class FragmentBiometricEnrollmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final LinearLayout biometricContent;

  @NonNull
  public final ScrollView biometricContentScrollView;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final ImageView imgFingerprintIcon;

  @NonNull
  public final FrameLayout middleLine;

  @NonNull
  public final TextView tcContent;

  @NonNull
  public final TextView tcText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final TextView txtBiometricEnrollmentDesc;

  @NonNull
  public final TextView txtBiometricEnrollmentDescMore;

  @NonNull
  public final TextView txtBiometricLoginTitle;

  @Bindable
  protected BiometricOptionCallbacks mCallbacks;

  /**
   * Assigns each located view once in parameter order. To use a different view, a new binding must
   * be built.
   */
  protected FragmentBiometricEnrollmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout3, ImageView arrow,
      AppCompatImageButton backButton, LinearLayout biometricContent,
      ScrollView biometricContentScrollView, Button enableButton, ImageView imgFingerprintIcon,
      FrameLayout middleLine, TextView tcContent, TextView tcText, Toolbar toolbar,
      FrameLayout topLine, TextView txtBiometricEnrollmentDesc,
      TextView txtBiometricEnrollmentDescMore, TextView txtBiometricLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout3 = appBarLayout3;
    this.arrow = arrow;
    this.backButton = backButton;
    this.biometricContent = biometricContent;
    this.biometricContentScrollView = biometricContentScrollView;
    this.enableButton = enableButton;
    this.imgFingerprintIcon = imgFingerprintIcon;
    this.middleLine = middleLine;
    this.tcContent = tcContent;
    this.tcText = tcText;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.txtBiometricEnrollmentDesc = txtBiometricEnrollmentDesc;
    this.txtBiometricEnrollmentDescMore = txtBiometricEnrollmentDescMore;
    this.txtBiometricLoginTitle = txtBiometricLoginTitle;
  }

  /**
   * Accepts null, which leaves clicks on the back and enable buttons with no receiver.
   */
  public abstract void setCallbacks(@Nullable BiometricOptionCallbacks callbacks);

  @Nullable
  public BiometricOptionCallbacks getCallbacks() {
    return mCallbacks;
  }

  /**
   * With attachToRoot false, the parent only shapes the root's layout parameters and the caller
   * adds the view. With true, the view is added to that parent immediately.
   */
  public static FragmentBiometricEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricEnrollmentBinding>inflateInternal(inflater, R.layout.fragment_biometric_enrollment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container.
   */
  public static FragmentBiometricEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricEnrollmentBinding>inflateInternal(inflater, R.layout.fragment_biometric_enrollment, null, false, component);
  }

  /**
   * Reuses views already inflated from fragment_biometric_enrollment instead of creating new ones.
   */
  public static FragmentBiometricEnrollmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricEnrollmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBiometricEnrollmentBinding)bind(component, view, R.layout.fragment_biometric_enrollment);
  }
}
