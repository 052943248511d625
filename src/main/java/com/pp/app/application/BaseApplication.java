/*
 * Keeps the running application in a static field and builds the network API service when the app
 * starts. onCreate stores this instance and then calls initNetworkRequest, which creates
 * AppApiService against a base URL; other code reads the service through
 * getInstance().mApiService. Logging is switched off last.
 */
package com.pp.app.application;

import com.coder.okhttp.net.BaseRetrofit;
import com.coder.okhttp.net.CommonOkHttpClient;
import com.core.base.application.BaseLibApplication;
import com.core.base.log.MyLog;
import com.pp.app.http.AppApiService;

public class BaseApplication extends BaseLibApplication {

    /**
     * Setting (system property) that points the app at another API host; default: the hospital's.
     */
    public static final String API_URL_KEY = "app.api.url";

    private static BaseApplication mContext;

    public AppApiService mApiService;

    /**
     * Returns the instance that onCreate stored; the branch below runs only while onCreate has not
     * yet set it.
     */
    public static BaseApplication getInstance() {
        if (mContext == null) {
            mContext = new BaseApplication().getContent();
        }
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initNetworkRequest();
        MyLog.setLoggable(false);
    }

    /**
     * <p>得到自定义的application,方便extral的一些操作.</p>
     */
    private BaseApplication getContent() {
        return (BaseApplication) getApplicationContext();
    }


    /**
     * 初始化网络请求
     */
    public void initNetworkRequest() {
        BaseRetrofit retrofit = BaseRetrofit.getInstance(System.getProperty(API_URL_KEY, "http://app.sample-host.example/api/"), new CommonOkHttpClient
                .Builder()
                .builder()
                .getClient());
        // NetRequest copies this field once, when it is first built, so this must run before the
        // first NetRequest.getInstance() call.
        mApiService = retrofit.retrofit.create(AppApiService.class);
    }
}
