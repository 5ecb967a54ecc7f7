/*
 * Holds the FrameLayout pagContent of login_activity_splash, found once through
 * NoVariableBinding.map.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.login_activity_splash: the views with ids, in slots 1 to 1. */
public class LoginActivitySplashBinding extends NoVariableBinding {
  @NonNull
  public final android.widget.FrameLayout pagContent;

  public LoginActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The one id takes slot 1, so the array map returns has two entries.
    this(bindingComponent, root, map(bindingComponent, root, R.id.pagContent));
  }

  private LoginActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.pagContent = (android.widget.FrameLayout) bindings[1];
  }
}
