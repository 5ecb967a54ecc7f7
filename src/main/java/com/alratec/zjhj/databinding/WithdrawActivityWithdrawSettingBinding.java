/*
 * Holds the nine views with ids in withdraw_activity_withdraw_setting: a ConstraintLayout, two
 * ImageViews and six TextViews. The public constructor hands their ids to NoVariableBinding.map,
 * and the private constructor casts each slot into its final field. The id order and the cast
 * indices must stay in step.
 */
package com.alratec.zjhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alratec.zjhj.R;

/** Binding for R.layout.withdraw_activity_withdraw_setting: the views with ids, in slots 1 to 9. */
public class WithdrawActivityWithdrawSettingBinding extends NoVariableBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleContent;

  @NonNull
  public final android.widget.ImageView settingBack;

  @NonNull
  public final android.widget.ImageView settingImg;

  @NonNull
  public final android.widget.TextView settingUsername;

  @NonNull
  public final android.widget.TextView settingUserid;

  @NonNull
  public final android.widget.TextView settingContract;

  @NonNull
  public final android.widget.TextView settingPrivacy;

  @NonNull
  public final android.widget.TextView settingAboutUs;

  @NonNull
  public final android.widget.TextView settingDeleteUser;

  public WithdrawActivityWithdrawSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Snake-case ids such as setting_back become camel-case fields, and the list order gives the
    // slots, titleContent 1 to settingDeleteUser 9.
    this(bindingComponent, root, map(bindingComponent, root, R.id.titleContent, R.id.setting_back, R.id.settingImg, R.id.settingUsername, R.id.settingUserid, R.id.setting_contract, R.id.setting_privacy, R.id.setting_about_us, R.id.setting_delete_user));
  }

  private WithdrawActivityWithdrawSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.titleContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // R.id.setting_back is second in the list, so slot 2 fills settingBack.
    this.settingBack = (android.widget.ImageView) bindings[2];
    this.settingImg = (android.widget.ImageView) bindings[3];
    this.settingUsername = (android.widget.TextView) bindings[4];
    this.settingUserid = (android.widget.TextView) bindings[5];
    this.settingContract = (android.widget.TextView) bindings[6];
    this.settingPrivacy = (android.widget.TextView) bindings[7];
    this.settingAboutUs = (android.widget.TextView) bindings[8];
    this.settingDeleteUser = (android.widget.TextView) bindings[9];
  }
}
