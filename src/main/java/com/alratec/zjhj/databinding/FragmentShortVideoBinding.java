/*
 * Holds the eight views with ids in fragment_short_video, among them a PAGView from libpag and two
 * ConstraintLayouts. The public constructor passes their ids to NoVariableBinding.map, and the
 * private constructor casts each slot into its final field, so the id order and the cast indices
 * must stay in step.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.fragment_short_video: the views with ids, in slots 1 to 8. */
public class FragmentShortVideoBinding extends NoVariableBinding {
  @NonNull
  public final android.widget.FrameLayout flVideo;

  @NonNull
  public final org.libpag.PAGView pagReward;

  @NonNull
  public final android.widget.LinearLayout linCircleReward;

  @NonNull
  public final android.widget.TextView tvCircleProgress;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWallet;

  @NonNull
  public final android.widget.TextView tvGetWallet;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGold;

  @NonNull
  public final android.widget.TextView tvGoldNum;

  public FragmentShortVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots run in list order, from flVideo at 1 to tvGoldNum at 8.
    this(bindingComponent, root, map(bindingComponent, root, R.id.flVideo, R.id.pagReward, R.id.linCircleReward, R.id.tvCircleProgress, R.id.clWallet, R.id.tvGetWallet, R.id.clGold, R.id.tvGoldNum));
  }

  private FragmentShortVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.flVideo = (android.widget.FrameLayout) bindings[1];
    // A PAGView is cast like any other view; a layout that used a different class here would fail
    // with ClassCastException.
    this.pagReward = (org.libpag.PAGView) bindings[2];
    this.linCircleReward = (android.widget.LinearLayout) bindings[3];
    this.tvCircleProgress = (android.widget.TextView) bindings[4];
    this.clWallet = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.tvGetWallet = (android.widget.TextView) bindings[6];
    this.clGold = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
    this.tvGoldNum = (android.widget.TextView) bindings[8];
  }
}
