/*
 * Concrete binding for activity_short_play_detail. The static table assigns slots 1 to 12 to the
 * views with ids, and mapBindings fills a thirteen-slot array by walking the inflated tree. The
 * private constructor casts each slot to its view type and passes them to the base class before
 * marking the binding dirty. The layout has no variables, so the dirty bit is the only binding
 * state, and executing bindings just clears it.
 */
package com.alratec.zjhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alratec.zjhj.R;

public class ActivityShortPlayDetailBindingImpl extends ActivityShortPlayDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so numbering starts at 1, with flVideo at slot 1 and
        // tvGetBox at slot 12.
        sViewsWithIds.put(R.id.flVideo, 1);
        sViewsWithIds.put(R.id.tvShortPlayWhichEpisode, 2);
        sViewsWithIds.put(R.id.clWallet, 3);
        sViewsWithIds.put(R.id.clPag, 4);
        sViewsWithIds.put(R.id.tvGetWallet, 5);
        sViewsWithIds.put(R.id.tvShortPlayName, 6);
        sViewsWithIds.put(R.id.tvShortPlayDescribe, 7);
        sViewsWithIds.put(R.id.clBox, 8);
        sViewsWithIds.put(R.id.ivBoxBg, 9);
        sViewsWithIds.put(R.id.ivBoxIcon, 10);
        sViewsWithIds.put(R.id.pagReward, 11);
        sViewsWithIds.put(R.id.tvGetBox, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShortPlayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve id slots; the array is already filled before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShortPlayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the base parameter order, so clBox is taken from slot 8 and
        // tvShortPlayWhichEpisode from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (org.libpag.PAGView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from expressions, so execution only resets the flag that
        // hasPendingBindings checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
