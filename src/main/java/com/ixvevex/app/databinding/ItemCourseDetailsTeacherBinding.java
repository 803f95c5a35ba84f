/*
 * Declares the typed handle for the teacher row layout: fields for the avatar, the more icon and
 * the name view, plus the ItemCourseDetailsTeacherVModel variable. The inflate methods create
 * R.layout.item_course_details_teacher, and bind wraps a view already inflated from it. Each
 * returns the concrete subclass that implements setData.
 */
package com.ixvevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.dev.R;
import com.ixvevex.app.viewmodel.classroom.item.ItemCourseDetailsTeacherVModel;

public abstract class ItemCourseDetailsTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final AppCompatImageView ivTeacherMore;

  @NonNull
  public final AppCompatTextView tvTeacherName;

  /**
   * Null until setData runs; getData returns it unchanged.
   */
  @Bindable
  public ItemCourseDetailsTeacherVModel mData;

  /**
   * Views arrive already resolved by the subclass; _localFieldCount sizes the base class's
   * observable slots.
   */
  public ItemCourseDetailsTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivAvatar, AppCompatImageView ivTeacherMore,
      AppCompatTextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivTeacherMore = ivTeacherMore;
    this.tvTeacherName = tvTeacherName;
  }

  public abstract void setData(@Nullable ItemCourseDetailsTeacherVModel data);

  @Nullable
  public ItemCourseDetailsTeacherVModel getData() {
    return mData;
  }

  @NonNull
  public static ItemCourseDetailsTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseDetailsTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailsTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseDetailsTeacherBinding>inflateInternal(inflater, R.layout.item_course_details_teacher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailsTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ItemCourseDetailsTeacherBinding>inflateInternal(inflater, R.layout.item_course_details_teacher, null, false, component);
  }

  public static ItemCourseDetailsTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseDetailsTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_course_details_teacher.
    return (ItemCourseDetailsTeacherBinding)bind(component, view, R.layout.item_course_details_teacher);
  }
}
