/*
 * Activity base for paged list screens whose view delegate owns a quick adapter. Requests go
 * through the abstract requestNetData(page), and replies come back via setAdapterData, which fills
 * the delegate's adapter and, for page 1, updates the load-state service. The delegate calls
 * onRefreshData on pull-to-refresh and onLoadMoreRequested when the list nears its end. The first
 * moves the page counter back to 1, and the second advances it by one before requesting.
 */
package com.core.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.coder.loadsir.entity.HttpResult;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;

public abstract class NetworkListViewActivity<T extends NetworkListViewDelegate> extends BaseActivity<T> {


    public LoadService loadService;

    private boolean loading = true;
    private int page = 1;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingSir(loading);
    }

    private void loadingSir(boolean loadingFlag) {
        if (loadingFlag) {
            loadService = LoadSirConfig.getInstance(BaseLibApplication.getApplication().mBuilder).register(this, v -> {
                reload(v);
            }, new LoadingConvertor().setEmptyCallback(EmptyCallback.class).setErrorCallback(ErrorCallback.class));
        }
    }

    public void setLoadingSir(boolean loadingFlag) {
        this.loading = loadingFlag;
    }

    @Override
    protected void initData() {
        requestNetData(getPage());
    }

    public abstract void requestNetData(int page);

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void reload(View v) {
        setPage(1);
        requestNetData(getPage());
    }

    /**
     * The object reply is parsed a second time here so the convertor can pick the empty, error or
     * success state from the parsed result. Later pages leave the shown state alone.
     */
    public void setAdapterData(int page, JsonObject object, Class classz) {
        viewDelegate.setAdapterData(page, object, classz);
        if (page == 1 && loadService != null) {
            loadService.showWithConvertor(parseData(object, classz));
        }
    }

    /**
     * A bare array carries no status code, so page 1 is always shown as success.
     */
    public void setAdapterData(int page, JsonArray array, Class classz) {
        viewDelegate.setAdapterData(page, array, classz);
        if (page == 1 && loadService != null) {
            loadService.showSuccess();
        }
    }


    public void onRefreshData() {
        setPage(1);
        requestNetData(getPage());
    }

    /**
     * The counter is advanced before the request is made; for example, with page at 2 it becomes 3
     * and page 3 is requested.
     */
    public void onLoadMoreRequested() {
        page = getPage();
        requestNetData(++page);
    }

    public <T extends HttpResult> T parseData(JsonObject object, Class classz) {
        return (T) JsonUtil.getResult(object.toString(), classz);
    }
}
