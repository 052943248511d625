/*
 * A Callback whose methods all do nothing, so subclasses override only what they need, plus a
 * helper that clears stored account keys, shows a re-login toast and opens the given activity.
 */
package com.core.base.http;

import com.core.base.utils.SharedPreUtils;
import com.core.base.utils.UIUtils;

public class BaseCallbackWrapper<T> implements Callback<T> {

    @Override
    public void onSuccess(T data) { }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    public void userNotLoginState(Class clazz) {
        SharedPreUtils.deleteAccountInfo();
        UIUtils.showToastSafe("您的登录信息已过期，请重新登录");
        UIUtils.startActivity(clazz);
    }
}
