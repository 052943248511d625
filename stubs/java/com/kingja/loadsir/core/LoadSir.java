// Stand-in for the LoadSir library: only the members this project calls.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static LoadSir sDefault;

    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = new ArrayList<>(builder.mCallbacks);
        mDefaultCallback = builder.mDefaultCallback;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public <T> LoadService<T> register(Object target, Callback.OnReloadListener listener, Convertor<T> convertor) {
        return new LoadService<>(target, mCallbacks, mDefaultCallback, listener, convertor);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        /** Makes this configuration the global default. */
        public void commit() {
            // The stub stores the default but has no getDefault(), unlike LoadSir, so a committed
            // configuration can't be read back.
            sDefault = build();
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
