/*
 * Checks how LoadingConvertor maps a reply's status and data to a LoadSir state: status 0 with
 * data gives success, status 0 with null data the empty page, and 400 the error page.
 */
package com.coder.loadsir;

import static org.junit.Assert.assertEquals;

import com.coder.loadsir.convertor.LoadingConvertor;
import com.core.base.entity.base.BaseSingleBean;
import com.core.base.loadsir.EmptyCallback;
import com.core.base.loadsir.ErrorCallback;
import com.kingja.loadsir.callback.SuccessCallback;

import org.junit.Test;

public class LoadingConvertorTest {

    /**
     * Builds a reply by setting the bean's public status and data fields directly.
     */
    static BaseSingleBean<String> reply(int status, String data) {
        BaseSingleBean<String> bean = new BaseSingleBean<>();
        bean.status = status;
        bean.data = data;
        return bean;
    }

    @Test
    public void statusAndDataPickTheState() {
        LoadingConvertor c = new LoadingConvertor()
                .setEmptyCallback(EmptyCallback.class).setErrorCallback(ErrorCallback.class);
        assertEquals(SuccessCallback.class, c.map(reply(0, "x")));
        assertEquals(EmptyCallback.class, c.map(reply(0, null)));
        assertEquals(ErrorCallback.class, c.map(reply(400, "x")));
        // Other codes count as success, as documented.
        assertEquals(SuccessCallback.class, c.map(reply(500, null)));
    }
}
