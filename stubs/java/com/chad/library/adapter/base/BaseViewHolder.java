// Stand-in for the BaseRecyclerViewAdapterHelper library: only the members this project calls.
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }

    /** A click on that child goes to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(@IdRes int id) {
        // An id absent from the row gives null here and this line throws, where the library skips
        // such a view.
        getView(id).setOnClickListener(v -> mAdapter.onChildClick(v, getAdapterPosition()));
        return this;
    }
}
