/*
 * Wraps a LoadSir builder in one process-wide instance that registers targets for status layouts.
 * A caller fills a LoadSirConfig.Builder through its chained add and set methods, passes it to
 * getInstance, then calls register. Each register overload passes nulls down to the three-argument
 * form, which builds a LoadSir from the stored builder and registers the target with the optional
 * reload listener and convertor.
 */
package com.coder.loadsir;

import android.support.annotation.NonNull;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class LoadSirConfig {


    private Builder mBuilder;

    public static Builder beginBuilder() {
        return new Builder();
    }


    private static LoadSirConfig mInstance;


    /**
     * Uses double-checked creation, so once an instance exists, later calls return it and their
     * builder argument is not used.
     */
    public static LoadSirConfig getInstance(Builder builder) {
        if (mInstance == null) {
            synchronized (LoadSirConfig.class) {
                if (mInstance == null) {
                    mInstance = new LoadSirConfig(builder);
                }
            }
        }
        return mInstance;
    }

    private LoadSirConfig() {
    }

    private void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    private LoadSirConfig(Builder builder) {
        this.mBuilder = builder;
    }


    public LoadService register(@NonNull Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return register(target, onReloadListener, null);
    }

    public <T> LoadService register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        // Calls build on the stored LoadSir builder for every registration rather than keeping one
        // LoadSir.
        return mBuilder.builder().register(target, onReloadListener, convertor);
    }

    public static class Builder {

        public final LoadSir.Builder mBuilder;


        public Builder() {
            mBuilder = LoadSir.beginBuilder();
        }

        /**
         * All four add methods make the same addCallback call, so the layout shown depends on the
         * callback passed, not on which method is used.
         */
        public Builder addErrorLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addEmptyLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addLoadingLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addTimeoutLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mBuilder.setDefaultCallback(defaultCallback);
            return this;
        }

        public void commit() {
            mBuilder.commit();
        }


        public LoadSir builder() {
            return mBuilder.build();
        }
    }

}
