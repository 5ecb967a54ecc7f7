/*
 * Holds the TextViews tvHistory and tvMore and the RecyclerView rvShortPlay of
 * fragment_short_play. They are looked up once through NoVariableBinding.map and cast into final
 * fields.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.fragment_short_play: the views with ids, in slots 1 to 3. */
public class FragmentShortPlayBinding extends NoVariableBinding {
  @NonNull
  public final android.widget.TextView tvHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShortPlay;

  @NonNull
  public final android.widget.TextView tvMore;

  public FragmentShortPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots follow this order: tvHistory 1, rvShortPlay 2, tvMore 3.
    this(bindingComponent, root, map(bindingComponent, root, R.id.tvHistory, R.id.rvShortPlay, R.id.tvMore));
  }

  private FragmentShortPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.tvHistory = (android.widget.TextView) bindings[1];
    this.rvShortPlay = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.tvMore = (android.widget.TextView) bindings[3];
  }
}
