/*
 * Holds the ImageView ivBack, the TextView tvHistory and the RecyclerView rvWithdrawRecord. The
 * public constructor asks NoVariableBinding.map for their ids, and the private one casts each
 * found view into its field.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.activity_withdrawal_record: the views with ids, in slots 1 to 3. */
public class ActivityWithdrawalRecordBinding extends NoVariableBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWithdrawRecord;

  public ActivityWithdrawalRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The order of the ids sets the slots: ivBack 1, tvHistory 2, rvWithdrawRecord 3, with slot 0
    // kept for the root.
    this(bindingComponent, root, map(bindingComponent, root, R.id.ivBack, R.id.tvHistory, R.id.rvWithdrawRecord));
  }

  private ActivityWithdrawalRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // A view whose class differs from the field type fails here with ClassCastException.
    this.ivBack = (android.widget.ImageView) bindings[1];
    this.tvHistory = (android.widget.TextView) bindings[2];
    this.rvWithdrawRecord = (androidx.recyclerview.widget.RecyclerView) bindings[3];
  }
}
