/*
 * Contract for running an Observable request that reports JsonArray results to a callback,
 * returning a Disposable so the request can be cancelled.
 */
package com.core.base.model;

import com.core.base.http.BaseCallbackWrapper;
import com.google.gson.JsonArray;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface BaseNetRequest {
    public Disposable netRequest(final Observable observable, final BaseCallbackWrapper<JsonArray> callback);
}
