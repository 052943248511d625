/*
 * Result listener with separate hooks for success data, failure messages, errors and completion.
 */
package com.core.base.http;

public interface Callback<T> {
    void onSuccess(T data);
    void onFailure(String message);
    void onError();
    void onComplete();
}
