/*
 * Reply model for single-item endpoints. Unlike BaseListBean, data holds the payload itself, so
 * getResultData returns it without unwrapping, and getResultCode returns status.
 */
package com.core.base.entity.base;

import com.coder.loadsir.entity.HttpResult;

public class BaseSingleBean<T> implements HttpResult<T> {

    public int status;
    public String message;
    public T data;

    @Override
    public int getResultCode() {
        return status;
    }

    @Override
    public T getResultData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
