/*
 * Keeps items in its own list and counts them for RecyclerView; creating and binding rows is left
 * to subclasses.
 */
package com.alratec.zjhj.util.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context mContext;
    public List<T> dataList = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items (null = none) and redraws. */
    public void setData(List<T> list) {
        // setData copies into the same list object, so later edits to the caller's list do not
        // show until setData runs again.
        dataList.clear();
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
