/*
 * Quick adapter that shows the name part of each entry in tv_name.
 */
package com.pp.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pp.app.R;

import java.util.List;

/**
 * Address grid: each entry is "name-id" and shows its name.
 */
public class FuwaAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FuwaAddressAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Keeps the text before the first dash: "north-12" shows "north", and an entry with no
        // dash shows whole.
        helper.setText(R.id.tv_name, item.split("-")[0]);
    }
}
