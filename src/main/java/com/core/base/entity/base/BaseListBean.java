/*
 * Reply model for list endpoints: a status code, a message, and a data object that wraps the rows
 * together with pagination info. getResultCode and getResultData expose the status and the rows
 * through HttpResult, which is how the list delegate reads them.
 */
package com.core.base.entity.base;

import com.coder.loadsir.entity.HttpResult;

public class BaseListBean<T> implements HttpResult<T> {

    public int status;
    public String message;
    public Data<T> data;

    @Override
    public int getResultCode() {
        return status;
    }

    @Override
    public T getResultData() {
        // Null when the reply has no data object (e.g. an error reply), so the convertor can map it.
        return data == null ? null : data.data;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }


    public class Data<T> {

        /**
         * Pagination block from the reply, holding the page number it reports.
         */
        public BaseListBean<T>.Pagenation pagenation;
        public T data;

        @Override
        public String toString() {
            return "Data{" +
                    "pagenation=" + pagenation +
                    ", data=" + data +
                    '}';
        }
    }


    public class Pagenation {

        public int page;

        @Override
        public String toString() {
            return "Pagenation{" +
                    "page=" + page +
                    '}';
        }
    }


}
