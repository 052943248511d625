/*
 * Prepares the data for HomeDelegate and requests the network parts. initData builds the two local
 * banner images and the address strings from resources. initRequestParam builds four article list
 * fragments and their tab titles. requestNetData starts the doctor and drug requests.
 * onViewCreated pushes the local data into the delegate, while doctors arrive through setViewData
 * and drugs through setDrugListData.
 */
package com.pp.app.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonArray;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.bean.DoctorEntity;
import com.pp.app.model.NetRequest;
import com.pp.app.ui.article.HomeArticleListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends NetworkSingleFragment<HomeDelegate> {

    private ArrayList<BaseFragment> mFragments;

    private List<String> mTabs;

    private List<String> address;

    private ArrayList<Integer> bannerData;

    @Override
    public void initData() {
        super.initData();
        initBannerData();
        initFuwaAddress();
    }

    private void initBannerData() {
        bannerData = new ArrayList<>();
        bannerData.add(R.mipmap.ic_banner1);
        bannerData.add(R.mipmap.ic_banner2);
    }

    private void initFuwaAddress() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        address = Arrays.asList(mContext.getResources().getStringArray(R.array.app_fuwa_address));
    }

    @Override
    protected void initRequestParam() {
        mFragments = new ArrayList<>();
        // Titles are paired by position with the fragments added below, so the list order sets the
        // tab order.
        mTabs = Arrays.asList(mContext.getResources().getStringArray(R.array.app_home_tab_title));
        mFragments.add(HomeArticleListFragment.newInstance(3));
        mFragments.add(HomeArticleListFragment.newInstance(4));
        mFragments.add(HomeArticleListFragment.newInstance(8));
        mFragments.add(HomeArticleListFragment.newInstance(5));
    }

    @Override
    public void requestNetData() {
        doctorListData();
        drugListData();
    }

    /**
     * 医院研发
     */
    private void drugListData() {
        mDisposable = NetRequest.getInstance().drugListApi(new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("医院研发", json.toString());
                // Drug results are parsed here and passed directly to the delegate, because
                // setViewData feeds fillViewData, which is typed for the doctor list.
                List<ArticleEntity> data = JsonUtil.getResultList(json.toString(), ArticleEntity.class);
                viewDelegate.setDrugListData(data);
            }
        });
    }

    /**
     * 专家列表
     */
    private void doctorListData() {
        mDisposable = NetRequest.getInstance().doctorListApi(5, new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("专家列表", json.toString());
                setViewData(json, DoctorEntity.class);
            }

            @Override
            public void onError() {
                // Only the doctor request shows a failure toast. The drug request has no onError
                // override.
                UIUtils.showToastSafe("请求数据失败");
            }
        });
    }

    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRegisterLoadSir(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner, tab and address fields come from initData and initRequestParam. If either
        // has not run by now, null reaches the delegate.
        viewDelegate.setBannerView(bannerData);
        viewDelegate.setTabView(this, mFragments, mTabs);
        viewDelegate.setFuwaAddress(address);
    }
}
