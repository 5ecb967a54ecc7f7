/*
 * Holds the ten views with ids in fragment_withdrawal: two ImageViews, a RecyclerView, a
 * ProgressBar and six TextViews. The public constructor passes their ids to NoVariableBinding.map,
 * and the private one casts each slot into its field. Adding a view means adding its id here and a
 * cast at the next index.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.fragment_withdrawal: the views with ids, in slots 1 to 10. */
public class FragmentWithdrawalBinding extends NoVariableBinding {
  @NonNull
  public final android.widget.TextView tvWithdrawTitle;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.ImageView ivWithdrawHistory;

  @NonNull
  public final android.widget.TextView tvGoldNum;

  @NonNull
  public final android.widget.TextView tvMoneyNum;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGold;

  @NonNull
  public final android.widget.TextView tvGoldCondition;

  @NonNull
  public final android.widget.ProgressBar progressGold;

  @NonNull
  public final android.widget.TextView tvGoldProgress;

  @NonNull
  public final android.widget.TextView tvWithdrawalNow;

  public FragmentWithdrawalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // List order gives the slots: tvWithdrawTitle 1, ivSetting 2 and so on, up to tvWithdrawalNow
    // 10.
    this(bindingComponent, root, map(bindingComponent, root, R.id.tvWithdrawTitle, R.id.ivSetting, R.id.ivWithdrawHistory, R.id.tvGoldNum, R.id.tvMoneyNum, R.id.rvGold, R.id.tvGoldCondition, R.id.progressGold, R.id.tvGoldProgress, R.id.tvWithdrawalNow));
  }

  private FragmentWithdrawalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Index 0 is skipped because map keeps that slot for the root view.
    this.tvWithdrawTitle = (android.widget.TextView) bindings[1];
    this.ivSetting = (android.widget.ImageView) bindings[2];
    this.ivWithdrawHistory = (android.widget.ImageView) bindings[3];
    this.tvGoldNum = (android.widget.TextView) bindings[4];
    this.tvMoneyNum = (android.widget.TextView) bindings[5];
    this.rvGold = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.tvGoldCondition = (android.widget.TextView) bindings[7];
    this.progressGold = (android.widget.ProgressBar) bindings[8];
    this.tvGoldProgress = (android.widget.TextView) bindings[9];
    // The last index, 10, matches the ten ids above.
    this.tvWithdrawalNow = (android.widget.TextView) bindings[10];
  }
}
