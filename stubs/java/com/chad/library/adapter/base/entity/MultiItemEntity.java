// Stand-in for the BaseRecyclerViewAdapterHelper library: only the members this project calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
