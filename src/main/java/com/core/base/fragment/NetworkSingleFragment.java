/*
 * Single-object fragment: responses are parsed by JsonUtil into a bean or a list and handed to the
 * delegate's fillViewData. After that, the load layout shows success when it is registered.
 */
package com.core.base.fragment;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.entity.base.BaseSingleBean;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class NetworkSingleFragment<T extends NetworkSingleDelegate> extends NetworkFragment<T> {
    public <T extends BaseSingleBean> T parseSingleData(JsonObject data, Class clazz) {
        return (T) JsonUtil.getResult(data.toString(), clazz);
    }

    public void setViewData(JsonObject data, Class clazz) {
        viewDelegate.fillViewData(parseSingleData(data, clazz));
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void setListViewData(JsonObject data, Class clazz) {
        viewDelegate.fillViewData(parseData(data, clazz));
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    /**
     * Only the array variant also stops the delegate's refresh indicator if it is spinning.
     */
    public void setViewData(JsonArray data, Class clazz) {
        viewDelegate.fillViewData(parseSingleData(data, clazz));
        if (viewDelegate.getRefreshView().isRefreshing()) {
            viewDelegate.getRefreshView().setRefreshing(false);
        }
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    /**
     * The same unchecked-cast rule applies: the caller's type must fit what JsonUtil.getResultList
     * returns for clazz.
     */
    public <T> T parseSingleData(JsonArray data, Class clazz) {
        return (T) JsonUtil.getResultList(data.toString(), clazz);
    }
}
