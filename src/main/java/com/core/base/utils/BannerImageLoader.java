/*
 * Plugs into the banner library's image hook and hands each load to the project's own image loader
 * with the given context.
 */
package com.core.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class  BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.coder.imageloader.loader.ImageLoader.with(context).load(path).into(imageView);
    }
}
