package com.core.base.delegate;

/**
 * Shows one parsed reply.
 */
public abstract class NetworkSingleDelegate<T> extends NetworkDelegate<T> {

    public abstract void fillViewData(T data);
}
