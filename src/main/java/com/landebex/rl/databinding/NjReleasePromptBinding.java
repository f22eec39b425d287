/*
 * Holds the four views of the nj_release_prompt layout and the click handler, and offers static
 * inflate and bind factories that return the concrete binding. A caller inflates or binds first,
 * then passes a handler to setClickListener. The concrete class stores that handler in
 * mClickListener, and its click callbacks read it from there. getClickListener only returns that
 * field, so it is null until a handler has been set.
 */
package com.landebex.rl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.R;
import com.landebex.rl.databinding.NJReleaseEventHandler;

/**
 * Views of nj_release_prompt; clickListener handles its download and later buttons.
 */
public abstract class NjReleasePromptBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @Bindable
  protected NJReleaseEventHandler mClickListener;

  /**
   * The views arrive already found and cast by the concrete constructor. _localFieldCount is the
   * number of observed fields, and the concrete class passes 0.
   */
  protected NjReleasePromptBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDownload, Button btnLater, TextView date, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnLater = btnLater;
    this.date = date;
    this.description = description;
  }

  public abstract void setClickListener(@Nullable NJReleaseEventHandler clickListener);

  @Nullable
  public NJReleaseEventHandler getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static NjReleasePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NjReleasePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NjReleasePromptBinding>inflateInternal(inflater, R.layout.nj_release_prompt, root, attachToRoot, component);
  }

  public static NjReleasePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NjReleasePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated nj_release_prompt layout; the general binding that
    // comes back is cast to this type.
    return (NjReleasePromptBinding)bind(component, view, R.layout.nj_release_prompt);
  }
}
