/*
 * Fluent wrapper over Glide. with makes a fresh loader on each call, load and asCircle record the
 * source and the circle flag in either order, and into turns them into one Glide request aimed at
 * the view.
 */
package com.coder.imageloader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageLoader.with(context).load(url).into(view), over Glide; asCircle crops to a circle.
 */
public class ImageLoader {
    private final Context context;
    private boolean circle;
    private Object model;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader asCircle() {
        circle = true;
        return this;
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView view) {
        // Nothing loads until into, and each call to into sends a new request for the same model.
        RequestBuilder<?> request = Glide.with(context).load(model);
        if (circle) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        request.into(view);
    }
}
