/*
 * Adds network loading to the base fragment. initData runs initRequestParam, onCreateView may wrap
 * the delegate's root view in a LoadSir load layout, and onViewCreated calls requestNetData unless
 * that is turned off. The layout's reload action and onRefreshData both request again, and
 * subclasses update loadService from their responses.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coder.loadsir.LoadSirConfig;
import com.coder.loadsir.convertor.LoadingConvertor;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkDelegate;
import com.core.base.entity.base.BaseListBean;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;

public abstract class NetworkFragment<T extends NetworkDelegate> extends BaseFragment<T> {
    public LoadService loadService;
    /**
     * When true, onViewCreated skips the automatic first request so that a subclass can load
     * later.
     */
    private boolean notRequestSign;
    /**
     * Only read in onCreateView, so setRegisterLoadSir must be called before the view is created;
     * when it is false, loadService stays null.
     */
    private boolean register = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setLoadSir(register);
        // Returning the load layout puts it into the hierarchy in place of the raw root view;
        // callers null-check loadService for the unregistered case.
        return loadService != null ? loadService.getLoadLayout() : viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!notRequestSign) {
            requestNetData();
        }
    }

    private void setLoadSir(boolean register) {
        if (register) {
            // The convertor is given the error and empty callback classes, and the reload lambda
            // forwards to reload so that subclasses can override it.
            loadService = LoadSirConfig.getInstance(BaseLibApplication.getApplication().mBuilder).register(viewDelegate.getRootView(), v->{
                reload(v);
            }, new LoadingConvertor().setErrorCallback(ErrorCallback.class).setEmptyCallback(EmptyCallback.class));
        }
    }

    @Override
    public void initData() {
        initRequestParam();
    }

    protected abstract void initRequestParam();

    public abstract void requestNetData();

    public void reload(View v) {
        requestNetData();
    }

    public void onRefreshData() {
        requestNetData();
    }

    /**
     * Unchecked cast: the caller's target type must match what JsonUtil builds for clazz, or a
     * ClassCastException appears where the result is used.
     */
    public <T extends BaseListBean> T parseData(JsonObject data, Class clazz) {
       return (T)JsonUtil.getResult(data.toString(), clazz);
    }

    public void setNotRequestSign(boolean notRequestSign) {
        this.notRequestSign = notRequestSign;
    }

    public void setRegisterLoadSir(boolean register) {
        this.register = register;
    }
}
