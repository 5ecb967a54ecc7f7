/*
 * Holds the thirteen views with ids in fragment_make_money, typed as two RecyclerViews, a
 * ProgressBar, a LinearLayout, a ConstraintLayout and eight TextViews. The public constructor
 * hands the ids to NoVariableBinding.map, and the private constructor casts each returned slot
 * into its final field. Adding a view needs a new id in that list and a matching cast at the same
 * index.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.fragment_make_money: the views with ids, in slots 1 to 13. */
public class FragmentMakeMoneyBinding extends NoVariableBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTask;

  @NonNull
  public final android.widget.TextView tvGoldNum;

  @NonNull
  public final android.widget.TextView tvCash;

  @NonNull
  public final android.widget.TextView tvWithdrawal;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.ProgressBar goldVideoProgress;

  @NonNull
  public final android.widget.TextView tvProgressBar;

  @NonNull
  public final android.widget.TextView taskVideoDes;

  @NonNull
  public final android.widget.LinearLayout butTaskVideo;

  @NonNull
  public final android.widget.TextView butTaskVideoTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl7day;

  @NonNull
  public final android.widget.TextView tvWithdrawalNow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv7dayTask;

  public FragmentMakeMoneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The position in this list sets the slot: rvTask is 1, and each id after it takes the next
    // number, up to rv7dayTask at 13.
    this(bindingComponent, root, map(bindingComponent, root, R.id.rvTask, R.id.tvGoldNum, R.id.tvCash, R.id.tvWithdrawal, R.id.tvMoney, R.id.goldVideoProgress, R.id.tvProgressBar, R.id.taskVideoDes, R.id.but_task_video, R.id.but_task_video_title, R.id.cl7day, R.id.tvWithdrawalNow, R.id.rv7dayTask));
  }

  private FragmentMakeMoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.rvTask = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.tvGoldNum = (android.widget.TextView) bindings[2];
    this.tvCash = (android.widget.TextView) bindings[3];
    this.tvWithdrawal = (android.widget.TextView) bindings[4];
    this.tvMoney = (android.widget.TextView) bindings[5];
    this.goldVideoProgress = (android.widget.ProgressBar) bindings[6];
    this.tvProgressBar = (android.widget.TextView) bindings[7];
    this.taskVideoDes = (android.widget.TextView) bindings[8];
    // R.id.but_task_video is ninth in the id list, so it sits in slot 9; the snake-case id becomes
    // the camel-case field butTaskVideo.
    this.butTaskVideo = (android.widget.LinearLayout) bindings[9];
    this.butTaskVideoTitle = (android.widget.TextView) bindings[10];
    this.cl7day = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
    this.tvWithdrawalNow = (android.widget.TextView) bindings[12];
    // The array holds 14 entries, 0 to 13, because map sizes it to the id count plus the root
    // slot.
    this.rv7dayTask = (androidx.recyclerview.widget.RecyclerView) bindings[13];
  }
}
