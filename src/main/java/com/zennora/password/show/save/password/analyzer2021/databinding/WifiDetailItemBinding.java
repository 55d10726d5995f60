/*
 * Abstract data-binding class for the wifi_detail_item layout. It exposes the layout's two icons
 * and two text views as fields and declares the bindable title and detail strings, whose setters
 * WifiDetailItemBindingImpl supplies. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.wifi_detail_item, and bind wraps a view of that
 * layout that is already inflated.
 */
package com.zennora.password.show.save.password.analyzer2021.databinding;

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

import com.zennora.password.show.save.password.analyzer2021.R;

public abstract class WifiDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView txDetail;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDetail;

  /**
   * The subclass passes 0 for _localFieldCount, along with the four views taken from its mapped
   * bindings array.
   */
  protected WifiDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView infoIcon, TextView tvHeading, TextView txDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.infoIcon = infoIcon;
    this.tvHeading = tvHeading;
    this.txDetail = txDetail;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, or null if none was set.
    return mTitle;
  }

  public abstract void setDetail(@Nullable String detail);

  @Nullable
  public String getDetail() {
    return mDetail;
  }

  @NonNull
  public static WifiDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiDetailItemBinding>inflateInternal(inflater, R.layout.wifi_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static WifiDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiDetailItemBinding>inflateInternal(inflater, R.layout.wifi_detail_item, null, false, component);
  }

  public static WifiDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated wifi_detail_item layout for this cast to
    // hold.
    return (WifiDetailItemBinding)bind(component, view, R.layout.wifi_detail_item);
  }
}
