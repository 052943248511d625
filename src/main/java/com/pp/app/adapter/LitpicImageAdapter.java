/*
 * Grid adapter that loads each image address into the item's iv_image through ImageLoader.
 */
package com.pp.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.pp.app.R;

import java.util.List;

/**
 * One picture of an article's image grid per item.
 */
public class LitpicImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LitpicImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide replaces any earlier request on a recycled view, so a reused cell shows only its
        // new picture.
        ImageLoader.with(mContext).load(item).into(helper.getView(R.id.iv_image));
    }
}
