package com.coder.loadsir.entity;

/**
 * A reply with a status code and its payload, as LoadingConvertor reads it.
 */
public interface HttpResult<T> {
    int getResultCode();

    T getResultData();
}
