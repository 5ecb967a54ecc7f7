package com.alratec.zjhj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings whose layouts have no variables or expressions: the views
 * with the given ids are looked up once (slot i + 1 for ids[i], slot 0 is the root) and
 * executeBindings has nothing to apply.
 */
public abstract class NoVariableBinding extends ViewDataBinding {

    protected NoVariableBinding(DataBindingComponent bindingComponent, View root) {
        // 0 local fields, since nothing observable is tracked.
        super(bindingComponent, root, 0);
        // Clears the layout tag left by inflation before setRootTag marks the root as bound.
        root.setTag(null);
        setRootTag(root);
    }

    protected static Object[] map(DataBindingComponent bindingComponent, View root, int... ids) {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Example: ids {a, b} map a->1 and b->2, giving an array of 3 with the root in slot 0.
        for (int i = 0; i < ids.length; i++) viewsWithIds.put(ids[i], i + 1);
        // null means the layout has no included layouts.
        return mapBindings(bindingComponent, root, ids.length + 1, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings does no work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
