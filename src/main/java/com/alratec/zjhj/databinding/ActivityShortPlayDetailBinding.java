/*
 * Data binding base type for activity_short_play_detail, exposing the twelve views with ids in
 * that layout as final fields. The static inflate and bind methods follow the same pattern as the
 * other binding types. The default-component overloads delegate to the deprecated component
 * overloads, which reach ViewDataBinding with R.layout.activity_short_play_detail so it can create
 * the concrete binding. clBox, ivBoxBg, ivBoxIcon, pagReward and tvGetBox share names with fields
 * of ActivityMainBinding, but each binding refers only to views of its own layout.
 */
package com.alratec.zjhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alratec.zjhj.R;

import org.libpag.PAGView;

public abstract class ActivityShortPlayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBox;

  @NonNull
  public final ConstraintLayout clPag;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivBoxBg;

  @NonNull
  public final ImageView ivBoxIcon;

  @NonNull
  public final PAGView pagReward;

  @NonNull
  public final TextView tvGetBox;

  @NonNull
  public final TextView tvGetWallet;

  @NonNull
  public final TextView tvShortPlayDescribe;

  @NonNull
  public final TextView tvShortPlayName;

  @NonNull
  public final TextView tvShortPlayWhichEpisode;

  /**
   * Parameters arrive in field-name order, and the concrete subclass matches that order when it
   * casts its slots.
   */
  protected ActivityShortPlayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBox, ConstraintLayout clPag,
      ConstraintLayout clWallet, FrameLayout flVideo, ImageView ivBoxBg, ImageView ivBoxIcon,
      PAGView pagReward, TextView tvGetBox, TextView tvGetWallet, TextView tvShortPlayDescribe,
      TextView tvShortPlayName, TextView tvShortPlayWhichEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBox = clBox;
    this.clPag = clPag;
    this.clWallet = clWallet;
    this.flVideo = flVideo;
    this.ivBoxBg = ivBoxBg;
    this.ivBoxIcon = ivBoxIcon;
    this.pagReward = pagReward;
    this.tvGetBox = tvGetBox;
    this.tvGetWallet = tvGetWallet;
    this.tvShortPlayDescribe = tvShortPlayDescribe;
    this.tvShortPlayName = tvShortPlayName;
    this.tvShortPlayWhichEpisode = tvShortPlayWhichEpisode;
  }

  @NonNull
  public static ActivityShortPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the non-deprecated forms pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static ActivityShortPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityShortPlayDetailBinding>inflateInternal(inflater, R.layout.activity_short_play_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityShortPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, so the caller must attach the root itself.
   */
  @NonNull
  @Deprecated
  public static ActivityShortPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShortPlayDetailBinding>inflateInternal(inflater, R.layout.activity_short_play_detail, null, false, component);
  }

  public static ActivityShortPlayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind for this layout; the view should be the root of an
   * activity_short_play_detail inflation.
   */
  @Deprecated
  public static ActivityShortPlayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShortPlayDetailBinding)bind(component, view, R.layout.activity_short_play_detail);
  }
}
