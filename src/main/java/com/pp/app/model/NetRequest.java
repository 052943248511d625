/*
 * Lazily built singleton that turns each API call into a running subscription. Each public method
 * gets an Observable from AppApiService and passes it to netRequest. netRequest runs the call on
 * an IO thread, hands the JsonArray to the caller's wrapper on the main thread, and returns a
 * Disposable that the caller can use to cancel it.
 */
package com.pp.app.model;

import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.model.BaseNetRequest;
import com.google.gson.JsonArray;
import com.pp.app.application.BaseApplication;
import com.pp.app.http.AppApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class NetRequest implements BaseNetRequest {

    private static NetRequest mInstance;
    public AppApiService mApiService;

    private NetRequest() {
        // BaseApplication.onCreate must already have set mApiService, because this copy is taken
        // once and never refreshed.
        mApiService = BaseApplication.getInstance().mApiService;
    }

    public static NetRequest getInstance() {
        if (mInstance == null) {
            synchronized (NetRequest.class) {
                if (mInstance == null) {
                    mInstance = new NetRequest();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取专家列表
     */
    public Disposable doctorListApi(int pageSize,BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.doctorListApi(pageSize), wrapper);
    }
    public Disposable doctorListApi(BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.doctorListApi(), wrapper);
    }

    /**
     * 获取专家详情
     */
    public Disposable doctorDetailsApi(int id, BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.doctorDetailsApi(id), wrapper);
    }

    /**
     * 获取技术文章
     */
    public Disposable articleListApi(int page, int typeId, BaseCallbackWrapper<JsonArray> wrapper) {
        // Pages are fixed at 10 items; page and typeId are sent as the pageno and typeid query
        // values.
        return netRequest(mApiService.articleListApi(page, 10, typeId), wrapper);
    }

    /**
     * 获取文章详情
     */
    public Disposable articleDetailsApi(int id, BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.articleDetailsApi(id), wrapper);
    }

    // 获取病例列表
    public Disposable caseListApi(int page, int typeId, BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.caseListApi(page, 10, typeId), wrapper);
    }

    // 获取病例详情
    public Disposable caseDetailsApi(int id, BaseCallbackWrapper<JsonArray> wrapper) {
        return netRequest(mApiService.caseDetailsApi(id), wrapper);
    }

    public Disposable drugListApi(BaseCallbackWrapper<JsonArray> wrapper) {
        // Reads list.php rather than a separate endpoint: page 1, 50 items and typeid 6, in one
        // request.
        return netRequest(mApiService.articleListApi(1, 50, 6), wrapper);
    }

    @Override
    public Disposable netRequest(Observable observable, BaseCallbackWrapper<JsonArray> callbackWrapper) {
        // subscribeOn moves the network call to the IO scheduler wherever it sits in the chain,
        // while observeOn switches the callbacks below to the main thread.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(t -> {
                    // onComplete follows onSuccess only on success. The error path calls onError
                    // alone, so cleanup placed only in onComplete is skipped on failure.
                    callbackWrapper.onSuccess((JsonArray) t);
                    callbackWrapper.onComplete();
                }, throwable -> {
                    MyLog.e("error",throwable.toString());
                    callbackWrapper.onError();
                });
    }
}
