/*
 * Retrofit declaration of the server's GET endpoints. Each path is resolved against the base URL
 * set in BaseApplication, and each @Query argument is appended as a URL parameter. The body comes
 * back as a Gson JsonArray inside an RxJava Observable.
 */
package com.pp.app.http;

import com.google.gson.JsonArray;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 接口汇总
 */
public interface AppApiService {

    /**
     * Same path as the overload below; this one sends no pageSize parameter.
     */
    @GET("zhuanjia.php")
    Observable<JsonArray> doctorListApi();

    @GET("zhuanjia.php")
    Observable<JsonArray> doctorListApi(@Query("pageSize") int pageSize);

    @GET("zhuanjia.php")
    Observable<JsonArray> doctorDetailsApi(@Query("id") int id);

    @GET("list.php")
    Observable<JsonArray> articleListApi(@Query("pageno") int pageno, @Query("pageSize") int pageSize, @Query("typeid") int typeId);

    @GET("list.php")
    Observable<JsonArray> articleDetailsApi(@Query("id") int id);

    // 获取助孕病例列表
    @GET("baoxi.php")
    Observable<JsonArray> caseListApi(@Query("pageno") int page, @Query("pageSize") int pageSize, @Query("typeid") int typeId);
    // 获取助孕病例详情
    @GET("baoxi.php")
    Observable<JsonArray> caseDetailsApi(@Query("id") int id);
}
