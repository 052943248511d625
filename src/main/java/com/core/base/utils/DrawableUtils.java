/*
 * Builds a filled shape in one colour with all four corners rounded equally; a radius of 0 gives
 * square corners.
 */
package com.core.base.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /**
     * A solid rounded rectangle; radius in px.
     */
    public static GradientDrawable getDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
