/*
 * Fragment counterpart of the activity base. setDataBinding must run first, then
 * initDataBindingViewModel links a view model to the inflated binding; clicks on views that use
 * this fragment as listener reach clickView.
 */
package com.alratec.zjhj.util.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseMvvmFragment<B extends ViewDataBinding, VM extends BaseViewModel<B>> extends Fragment implements View.OnClickListener {
    protected B mDataBinding;
    protected VM mViewModel;
    private boolean statusBarHeight;

    protected void setDataBinding(int layoutId, LayoutInflater inflater, ViewGroup container) {
        // false leaves attaching to the fragment manager, which adds the root view that
        // onCreateView returns.
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
    }

    /** Call after setDataBinding; the view model's context is the host activity. */
    protected void initDataBindingViewModel(Class<VM> vmClass) {
        // Scoped to this fragment, so it is not shared with the activity or with sibling
        // fragments.
        mViewModel = new ViewModelProvider(this).get(vmClass);
        mViewModel.mDataBinding = mDataBinding;
        // requireActivity throws when the fragment is not attached.
        mViewModel.mContext = requireActivity();
    }

    /** Whether the status-bar offset was already applied to this fragment's views. */
    public boolean isStatusBarHeight() { return statusBarHeight; }

    public void setStatusBarHeight(boolean b) { statusBarHeight = b; }

    @Override
    public void onClick(View v) {
        clickView(v);
    }

    public abstract void clickView(View v);
}
