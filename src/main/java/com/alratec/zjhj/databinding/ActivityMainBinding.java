/*
 * Data binding base type for the activity_main layout, holding final references to the seven views
 * with ids in that layout. Its static inflate and bind factories route to ViewDataBinding, which
 * builds the concrete binding for the layout. The short overloads fill in DataBindingUtil's
 * default component and call the deprecated overloads that take the component explicitly. Every
 * path therefore ends at inflateInternal or bind with R.layout.activity_main.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.alratec.zjhj.R;

import org.libpag.PAGView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBox;

  @NonNull
  public final ImageView ivBoxBg;

  @NonNull
  public final ImageView ivBoxIcon;

  @NonNull
  public final CommonTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final PAGView pagReward;

  @NonNull
  public final TextView tvGetBox;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the concrete subclass
   * passes zero because its layout binds no variables.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBox, ImageView ivBoxBg, ImageView ivBoxIcon, CommonTabLayout mTabLayout,
      ViewPager2 mainViewPager, PAGView pagReward, TextView tvGetBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBox = clBox;
    this.ivBoxBg = ivBoxBg;
    this.ivBoxIcon = ivBoxIcon;
    this.mTabLayout = mTabLayout;
    this.mainViewPager = mainViewPager;
    this.pagReward = pagReward;
    this.tvGetBox = tvGetBox;
  }

  /**
   * With attachToParent true the inflated root is added to parent; either way parent supplies the
   * layout params for the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes from the XML are
   * not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * For a view already inflated from activity_main, such as one passed to setContentView.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
