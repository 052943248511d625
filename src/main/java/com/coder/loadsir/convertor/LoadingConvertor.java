/*
 * Maps an HttpResult to the LoadSir callback class to show, based on its result code and whether
 * result data is present; the empty and error classes are set through chained setters before use.
 */
package com.coder.loadsir.convertor;

import com.coder.loadsir.entity.HttpResult;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;

public class LoadingConvertor<T extends HttpResult> implements Convertor<T> {
    private static final int SUCCESS_CODE = 0;
    private static final int ERROR_CODE = 400;

    private Class emptyCallback;
    private Class errorCallback;

    public LoadingConvertor setEmptyCallback(Class emptyCallback) {
        this.emptyCallback = emptyCallback;
        return this;
    }

    public LoadingConvertor setErrorCallback(Class errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }


    @Override
    public Class<? extends Callback> map(T data) {
        Class<? extends Callback> status = SuccessCallback.class;
        // Code 0 with null data gives the empty class and with data gives success; code 400 gives
        // the error class; any other code, such as 500, keeps the SuccessCallback set above.
        switch (data.getResultCode()) {
            case SUCCESS_CODE:
                if (data.getResultData() == null) {
                    status = emptyCallback;
                } else {
                    status = SuccessCallback.class;
                }
                break;
            case ERROR_CODE:
                status = errorCallback;
                break;
        }
        return status;
    }
}
