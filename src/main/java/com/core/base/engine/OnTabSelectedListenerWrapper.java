package com.core.base.engine;

import android.support.design.widget.TabLayout;

/**
 * Empty TabLayout listener, so callers override only what they need.
 */
public abstract class OnTabSelectedListenerWrapper implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
