/*
 * Base for data-binding screens. A subclass calls initDataBindingViewModel once, and gets clicks
 * in clickView when it registers itself as the listener.
 */
package com.alratec.zjhj.util.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseMvvmActivity<B extends ViewDataBinding, VM extends BaseViewModel<B>> extends AppCompatActivity implements View.OnClickListener {
    protected B mDataBinding;
    protected VM mViewModel;

    /** Sets the bound layout as content and gives the view model the binding and this activity. */
    protected void initDataBindingViewModel(Class<VM> vmClass, int layoutId) {
        mDataBinding = DataBindingUtil.setContentView(this, layoutId);
        // Scoped to this activity, so after a rotation the same view model comes back, and the
        // next two lines point it at the new binding and activity.
        mViewModel = new ViewModelProvider(this).get(vmClass);
        mViewModel.mDataBinding = mDataBinding;
        mViewModel.mContext = this;
    }

    @Override
    public void onClick(View v) {
        clickView(v);
    }

    public abstract void clickView(View v);
}
