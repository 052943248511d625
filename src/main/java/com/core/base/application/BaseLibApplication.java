/*
 * Keeps a static handle to the running application, set in onCreate, and a LoadSir builder holding
 * the error and empty pages that screens register with.
 */
package com.core.base.application;

import android.app.Application;

import com.coder.loadsir.LoadSirConfig;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;

/**
 * Holds the app instance and the load-state pages every network screen registers with.
 */
public class BaseLibApplication extends Application {

    private static BaseLibApplication mInstance;

    public LoadSirConfig.Builder mBuilder;

    /**
     * Same as getInstance; both return null until onCreate has run.
     */
    public static BaseLibApplication getApplication() {
        return mInstance;
    }

    public static BaseLibApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mBuilder = LoadSirConfig.beginBuilder()
                .addErrorLayout(new ErrorCallback())
                .addEmptyLayout(new EmptyCallback());
    }
}
