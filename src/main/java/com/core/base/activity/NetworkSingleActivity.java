/*
 * Activity base for screens that show one reply rather than a list. Each reply is parsed into a
 * BaseSingleBean, or into a list for array replies, and handed to the delegate's fillViewData. The
 * load-state service, if one was registered, is then switched to success.
 */
package com.core.base.activity;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.entity.base.BaseSingleBean;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class NetworkSingleActivity<T extends NetworkSingleDelegate> extends NetworkActivity<T> {



    public <T extends BaseSingleBean> T parseSingleData(JsonObject object, Class classz) {
        return (T) JsonUtil.getResult(object.toString(), classz);
    }


    public <T> T parseSingleData(JsonArray array, Class classz) {
        return (T) JsonUtil.getResultList(array.toString(), classz);
    }

    public void setViewData(JsonObject object, Class classz) {
        viewDelegate.fillViewData(parseSingleData(object, classz));
        if(loadService != null){
            loadService.showSuccess();
        }
    }
    /**
     * Array replies also end a running pull-to-refresh, because on an activity screen the refresh
     * listener restarts the request through reload.
     */
    public void setViewData(JsonArray array, Class classz) {
        viewDelegate.fillViewData(parseSingleData(array, classz));
        if (viewDelegate.getRefreshView() != null && viewDelegate.getRefreshView().isRefreshing()) {
            viewDelegate.getRefreshView().setRefreshing(false);
        }
        if(loadService != null){
            loadService.showSuccess();
        }
    }

}
