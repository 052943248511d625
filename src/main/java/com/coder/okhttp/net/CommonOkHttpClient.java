/*
 * Assembles an OkHttpClient from a wrapper builder with fixed defaults. A caller chains settings
 * on CommonOkHttpClient.Builder and calls builder(). Its constructor then writes 30-second
 * connect, read and write timeouts, redirect following, a body-level logging interceptor, a
 * hostname verifier and an SSL socket factory onto the same OkHttp builder, and getClient builds
 * the client. Because these defaults are applied after the caller's settings, they replace any
 * timeout, redirect, hostname or SSL settings chained earlier.
 */
package com.coder.okhttp.net;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonOkHttpClient {


    private static final int TIME_OUT = 30;

    private final Builder builder;

    public CommonOkHttpClient(Builder builder) {
        this.builder = builder;
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);
        // Logs full request and response bodies through the Android log under the tag retrofit;
        // each builder() call on the same Builder adds one more such interceptor.
        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("retrofit", message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY));
        // Delegates every hostname check to the platform's default HttpsURLConnection verifier.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager());
    }


    /**
     * Builds a new OkHttpClient from the shared builder on each call, so clients are not reused
     * between calls.
     */
    public OkHttpClient getClient() {
        return builder.mBuilder.build();
    }


    public static class Builder {
        /**
         * Starts as a separate empty list. Only after networkInterceptors() is called does it
         * refer to the OkHttp builder's own list, so only then do interceptors added to it take
         * effect.
         */
        List<Interceptor> networkInterceptors = new ArrayList<>();
        private final OkHttpClient.Builder mBuilder;

        public Builder() {
            mBuilder = new OkHttpClient.Builder();
        }


        public Builder connectTimeout(long timeout, TimeUnit unit) {
            mBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            mBuilder.readTimeout(timeout, unit);
            return this;
        }


        public Builder writeTimeout(long timeout, TimeUnit unit) {
            mBuilder.writeTimeout(timeout, unit);
            return this;
        }


        public Builder followRedirects(boolean enable) {
            mBuilder.followRedirects(enable);
            return this;
        }


        public Builder addInterceptor(Interceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }


        public Builder addCacheInterceptor(CacheInterceptor interceptor) {
            mBuilder.addInterceptor(interceptor);
            return this;
        }

        /**
         * Adds an application interceptor that sets this header on every request, replacing any
         * value already present under that name.
         */
        public Builder addHead(final String name, final String value) {
            addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header(name, value).build();
                    return chain.proceed(request);
                }
            });
            return this;
        }

        public Builder networkInterceptors() {
            networkInterceptors = mBuilder.networkInterceptors();
            return this;
        }


        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            mBuilder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public CommonOkHttpClient.Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            mBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }


        public CommonOkHttpClient builder() {
            return new CommonOkHttpClient(this);
        }
    }


}
