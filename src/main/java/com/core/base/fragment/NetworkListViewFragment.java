/*
 * Paged list fragment. Requests go through requestNetData(int page): page 1 after initData, the
 * next page on load-more, and page 1 again on reload or refresh. Responses go to setAdapterData,
 * which fills the delegate's adapter and updates the load layout for page 1 only.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkListViewDelegate;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class NetworkListViewFragment<T extends NetworkListViewDelegate> extends NetworkFragment<T> {
    private int page = 1;
    /**
     * This is separate from the parent's flag of the same name: the parent's no-argument request
     * still runs and does nothing, while this flag controls the paged request.
     */
    private boolean notRequestSign;

    @Override
    public void requestNetData() {}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!notRequestSign) {
            requestNetData(getPage());
        }
    }

    @Override
    public void initData() {
        super.initData();
        setPage(1);
    }

    /**
     * Example: after page 2 has loaded, this requests page 3, and getPage() already returns 3
     * before any response arrives.
     */
    public void onLoadMoreRequested() {
        page = getPage();
        page++;
        requestNetData(page);
    }

    public abstract void requestNetData(int page);

    @Override
    public void reload(View v) {
        setPage(1);
        requestNetData(1);
    }

    @Override
    public void onRefreshData() {
        setPage(1);
        requestNetData(1);
    }

    public void setAdapterData(int page, JsonObject data, Class clazz) {
        viewDelegate.setAdapterData(page, data, clazz);
        // Later pages leave the load layout as it is; page 1 passes the parsed bean to
        // showWithConvertor to choose the state shown.
        if (page == 1 && loadService != null) {
            loadService.showWithConvertor(parseData(data, clazz));
        }
    }

    public void setAdapterData(int page, JsonArray data, Class clazz) {
        viewDelegate.setAdapterData(page, data, clazz);
        if (page == 1 && loadService != null) {
            loadService.showSuccess();
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNotRequestSign(boolean notRequestSign) {
        this.notRequestSign = notRequestSign;
    }

}
