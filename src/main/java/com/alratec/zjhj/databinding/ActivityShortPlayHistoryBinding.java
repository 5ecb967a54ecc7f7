/*
 * Data binding base type for activity_short_play_history, exposing fifteen views with ids. These
 * are clTitle, ivBack and tvHistory, plus three sets numbered 1 to 3, each made of a TextView, a
 * RecyclerView, a plain View and a constraint Group. The static factories follow the usual
 * pattern: the default-component overloads delegate to the deprecated ones, which reach
 * ViewDataBinding with R.layout.activity_short_play_history.
 */
package com.alratec.zjhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alratec.zjhj.R;

public abstract class ActivityShortPlayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Each Group is a ConstraintLayout helper; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory1;

  @NonNull
  public final RecyclerView rvHistory2;

  @NonNull
  public final RecyclerView rvHistory3;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistory1;

  @NonNull
  public final TextView tvHistory2;

  @NonNull
  public final TextView tvHistory3;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Fifteen view parameters in field-name order; the subclass must pass its cast slots in this
   * same order.
   */
  protected ActivityShortPlayHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, Group group1, Group group2, Group group3,
      ImageView ivBack, RecyclerView rvHistory1, RecyclerView rvHistory2, RecyclerView rvHistory3,
      TextView tvHistory, TextView tvHistory1, TextView tvHistory2, TextView tvHistory3, View view1,
      View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.ivBack = ivBack;
    this.rvHistory1 = rvHistory1;
    this.rvHistory2 = rvHistory2;
    this.rvHistory3 = rvHistory3;
    this.tvHistory = tvHistory;
    this.tvHistory1 = tvHistory1;
    this.tvHistory2 = tvHistory2;
    this.tvHistory3 = tvHistory3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Inflates against parent and attaches when attachToParent is true; a null parent behaves like
   * the no-parent overload.
   */
  @NonNull
  public static ActivityShortPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityShortPlayHistoryBinding>inflateInternal(inflater, R.layout.activity_short_play_history, parent, attachToParent, component);
  }

  /**
   * Detached inflation: the root is returned unattached and the caller adds it, for example via
   * setContentView.
   */
  @NonNull
  public static ActivityShortPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShortPlayHistoryBinding>inflateInternal(inflater, R.layout.activity_short_play_history, null, false, component);
  }

  /**
   * Binds to an existing root view of this layout, using the default component.
   */
  public static ActivityShortPlayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShortPlayHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShortPlayHistoryBinding)bind(component, view, R.layout.activity_short_play_history);
  }
}
