/*
 * Declares the typed handle for the course-details header layout: one final field per view with an
 * id, plus the ItemCourseDetailsHeaderVModel variable that drives them. The static inflate methods
 * inflate R.layout.item_course_details_header, and bind wraps a view already inflated from it.
 * Both paths end in ViewDataBinding, which returns the concrete subclass that implements setData.
 * Callers get an instance from one of these factories, then call setData so the views and click
 * handlers read from the model.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsHeaderVModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ItemCourseDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ProgressBar mpBar;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final AppCompatTextView tvCurrent;

  @NonNull
  public final AppCompatTextView tvPermissionView;

  @NonNull
  public final TXCloudVideoView viewVideoPlayer;

  /**
   * Current model, null until setData runs; getData returns it as is, and the subclass reads it
   * both when binding values and when a click arrives.
   */
  @Bindable
  public ItemCourseDetailsHeaderVModel mData;

  /**
   * Receives views already located by the subclass, in the order of the declared fields;
   * _localFieldCount tells the base class how many observable slots to track.
   */
  public ItemCourseDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView fullscreen, AppCompatImageView ivBack, AppCompatImageView ivStart,
      LinearLayout layoutBottom, ProgressBar mpBar, SeekBar progress, AppCompatTextView total,
      AppCompatTextView tvCurrent, AppCompatTextView tvPermissionView,
      TXCloudVideoView viewVideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreen = fullscreen;
    this.ivBack = ivBack;
    this.ivStart = ivStart;
    this.layoutBottom = layoutBottom;
    this.mpBar = mpBar;
    this.progress = progress;
    this.total = total;
    this.tvCurrent = tvCurrent;
    this.tvPermissionView = tvPermissionView;
    this.viewVideoPlayer = viewVideoPlayer;
  }

  /**
   * The body lives in the subclass, where it stores the model, watches it for changes and
   * schedules a rebind.
   */
  public abstract void setData(@Nullable ItemCourseDetailsHeaderVModel data);

  @Nullable
  public ItemCourseDetailsHeaderVModel getData() {
    return mData;
  }

  @NonNull
  public static ItemCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without an explicit component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, as in the
    // two-argument overload.
    return ViewDataBinding.<ItemCourseDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_course_details_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_course_details_header, null, false, component);
  }

  public static ItemCourseDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseDetailsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view came from item_course_details_header, since the base bind works
    // from that layout id.
    return (ItemCourseDetailsHeaderBinding)bind(component, view, R.layout.item_course_details_header);
  }
}
