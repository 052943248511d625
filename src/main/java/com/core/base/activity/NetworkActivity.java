/*
 * Base screen for network-backed activities. onCreate registers the activity with a load-state
 * service whose retry action calls reload, and initData starts the first request through the
 * abstract requestNetData. A page counter starting at 1 is kept for subclasses, and reload resets
 * it to 1 before requesting again.
 */
package com.core.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkDelegate;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.kingja.loadsir.core.LoadService;

public abstract class NetworkActivity<T extends NetworkDelegate> extends BaseActivity<T> {


    /**
     * Null when loading was switched off before onCreate, so subclasses check it before showing a
     * state.
     */
    public LoadService loadService;

    private int page = 1;

    private boolean loading = true;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingSir(loading);
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    private void loadingSir(boolean loadingFlag) {
        if (loadingFlag) {
            loadService = LoadSirConfig.getInstance(BaseLibApplication.getApplication().mBuilder).register(this, v -> {
                reload(v);
            }, new LoadingConvertor().setEmptyCallback(EmptyCallback.class).setErrorCallback(ErrorCallback.class));
        }
    }

    /**
     * The flag is read only once, inside onCreate after super.onCreate, so a later call neither
     * registers nor removes the service.
     */
    public void setLoadingSir(boolean loadingFlag) {
        this.loading = loadingFlag;
    }

    public abstract void requestNetData();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void reload(View v) {
        setPage(1);
        requestNetData();
    }
}
