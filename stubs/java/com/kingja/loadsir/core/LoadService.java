// Stand-in for the LoadSir library: only the members this project calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Wraps the target's view in a FrameLayout that shows either the content or one state page. */
public class LoadService<T> {
    private final FrameLayout mLoadLayout;
    private final View mContent;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mListener;
    private final Convertor<T> mConvertor;
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();

    LoadService(Object target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener listener, Convertor<T> convertor) {
        mCallbacks = callbacks;
        mListener = listener;
        mConvertor = convertor;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            mContent = parent.getChildAt(0);
        } else {
            mContent = (View) target;
            parent = (ViewGroup) mContent.getParent();
        }
        mLoadLayout = new FrameLayout(mContent.getContext());
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(mContent);
            parent.removeView(mContent);
            parent.addView(mLoadLayout, index, lp);
        } else if (lp != null) {
            mLoadLayout.setLayoutParams(lp);
        }
        mLoadLayout.addView(mContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    public ViewGroup getLoadLayout() {
        return mLoadLayout;
    }

    public void showSuccess() {
        mContent.setVisibility(View.VISIBLE);
        for (View page : mPages.values()) page.setVisibility(View.GONE);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (SuccessCallback.class.isAssignableFrom(callback)) {
            showSuccess();
            return;
        }
        View shown = mPages.get(callback);
        if (shown == null) {
            Callback cb = null;
            for (Callback c : mCallbacks) {
                if (c.getClass() == callback) cb = c;
            }
            // A class that was never added to the builder leaves cb null, so this line throws a
            // NullPointerException in this stub, unlike LoadSir, which throws an
            // IllegalArgumentException naming the missing callback.
            shown = LayoutInflater.from(mLoadLayout.getContext()).inflate(cb.getLayoutId(), mLoadLayout, false);
            // Any click on a state page goes straight to the listener here, while LoadSir first
            // asks the callback's onReloadEvent and skips the reload when that returns true.
            shown.setOnClickListener(v -> {
                if (mListener != null) mListener.onReload(v);
            });
            mLoadLayout.addView(shown);
            mPages.put(callback, shown);
        }
        for (View page : mPages.values()) page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
        mContent.setVisibility(View.GONE);
    }

    public void showWithConvertor(T t) {
        showCallback(mConvertor.map(t));
    }
}
