/*
 * Builds the home screen: an image banner, a tab pager of article lists, a six-column grid of
 * address entries, and horizontal doctor and drug lists. HomeFragment feeds it through
 * setBannerView, setTabView, setFuwaAddress, setDrugListData, and fillViewData for doctors. Item
 * and button clicks start other fragments through mFragment. A listener on the app bar enables the
 * refresh view only while the bar is fully expanded.
 */
package com.pp.app.ui.home;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.engine.OnTabSelectedListenerWrapper;
import com.core.base.fragment.BaseFragment;
import com.core.base.utils.BannerImageLoader;
import com.core.base.utils.DrawableUtils;
import com.core.base.utils.UIUtils;
import com.pp.app.R;
import com.pp.app.adapter.DoctorListAdapter;
import com.pp.app.adapter.DrugHomeListAdapter;
import com.pp.app.adapter.FragmentPagerViewAdapter;
import com.pp.app.adapter.FuwaAddressAdapter;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.bean.DoctorEntity;
import com.pp.app.ui.MainActivity;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.DrugDetailsFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.CaseListFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页
 */
public class HomeDelegate extends NetworkSingleDelegate<List<DoctorEntity>> implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Banner mBanner;

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private AppBarLayout mAppBarLayout;

    private FuwaAddressAdapter mAddressAdapter;

    private DoctorListAdapter mDoctorAdapter;

    private DrugHomeListAdapter mDrugAdapter;

    private MainActivity mActivity;

    private HomeFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (HomeFragment) getFragment();
        // The activity is cast to MainActivity and used as the Context for the three layout
        // managers.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBanner = get(R.id.banner);
        mTabLayout = get(R.id.tab_layout);
        mViewPager = get(R.id.view_pager);
        mAppBarLayout = get(R.id.app_bar);

        RecyclerView addressListView = get(R.id.rl_address);
        RecyclerView doctorListView = get(R.id.rv_doctor);
        RecyclerView drugListView = get(R.id.rv_drug);

        GridLayoutManager addressManager = new GridLayoutManager(mActivity, 6, GridLayoutManager.VERTICAL, false);
        addressListView.setLayoutManager(addressManager);
        // The adapter starts with null data and is filled later by setFuwaAddress.
        mAddressAdapter = new FuwaAddressAdapter(R.layout.adapter_fuwa_address_list_item, null);
        addressListView.setAdapter(mAddressAdapter);

        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);
        LinearLayoutManager doctorManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        doctorListView.setLayoutManager(doctorManager);
        // Adds 15dp on both sides of each doctor card, so neighbouring cards sit 30dp apart.
        doctorListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dip2px(15);
                outRect.right = UIUtils.dip2px(15);
            }
        });
        mDoctorAdapter = new DoctorListAdapter(R.layout.adapter_doctor_list_item, null);
        mDoctorAdapter.setGreenDrawable(greenDrawable);
        mDoctorAdapter.setYellowDrawable(yellowDrawable);
        doctorListView.setAdapter(mDoctorAdapter);
        // Snaps the horizontal doctor list to one card at a time after a fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(doctorListView);

        LinearLayoutManager drugManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        drugListView.setLayoutManager(drugManager);
        mDrugAdapter = new DrugHomeListAdapter(R.layout.adapter_home_drug_list_item, null);
        drugListView.setAdapter(mDrugAdapter);

        UIUtils.setUpIndicatorWidth(mTabLayout, 15, 15);
        setOnClickListener(this, R.id.tv_search, R.id.iv_search_bar, R.id.tv_more_fuwa, R.id.tv_more_doctor);

        mAddressAdapter.setOnItemClickListener(this);
        // Doctor items react only to clicks on their child views, dispatched by id in
        // onItemChildClick. Address and drug items react to whole-item clicks in onItemClick.
        mDoctorAdapter.setOnItemChildClickListener(this);
        mDrugAdapter.setOnItemClickListener(this);

        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and negative while it collapses.
            // For example, -120 disables refresh and 0 re-enables it.
            if (verticalOffset >= 0) {
                getRefreshView().setEnabled(true);
            } else {
                getRefreshView().setEnabled(false);
            }
        });
    }

    public void setTabView(BaseFragment fragment, ArrayList<BaseFragment> fragments, List<String> tabs) {
        // Uses the passed fragment's child FragmentManager, so the article pages are nested inside
        // that fragment.
        FragmentPagerViewAdapter adapter = new FragmentPagerViewAdapter(fragment.getChildFragmentManager());
        adapter.setData(fragments);
        adapter.setPageTitle(tabs);
        mViewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per page using the adapter's titles. The extra
        // listener also moves the pager to the selected tab's position.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrapper() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    public void setFuwaAddress(List<String> address) {
        mAddressAdapter.setNewData(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_bar:
            case R.id.tv_search:
                mFragment.start(AdvisoryFragment.newInstance());
                break;
            case R.id.tv_more_doctor:
                mFragment.start(DoctorListFragment.newInstance());
                break;
            case R.id.tv_more_fuwa:
                mFragment.start(FuwaAssortFragment.newInstance());
                break;
            default:
                break;
        }
    }

    public void setDrugListData(List<ArticleEntity> data) {
        mDrugAdapter.setNewData(data);
    }

    @Override
    public void fillViewData(List<DoctorEntity> data) {
        mDoctorAdapter.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof FuwaAddressAdapter) {
            // Each address string must have the form name-id. For example, "name-12" gives address
            // "name" and id 12, which leads to CaseListFragment.newInstance(0, 12, "name"). A
            // string without "-" throws ArrayIndexOutOfBoundsException, and a non-numeric id
            // throws NumberFormatException.
            String address = mAddressAdapter.getData().get(position).split("-")[0];
            String id = mAddressAdapter.getData().get(position).split("-")[1];
            mFragment.start(CaseListFragment.newInstance(0, Integer.parseInt(id), address));
        } else if (adapter instanceof DrugHomeListAdapter) {
            // Drug items open details by the id of the ArticleEntity at the tapped position.
            int id = mDrugAdapter.getData().get(position).id;
            mFragment.start(DrugDetailsFragment.newInstance(id));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child view's id within a doctor card. Only tv_doctor uses the
        // position, to look up that doctor's id.
        switch (view.getId()) {
            case R.id.tv_doctor:
                int id = mDoctorAdapter.getData().get(position).id;
                mFragment.start(DoctorDetailsFragment.newInstance(id));
                break;
            case R.id.tv_question:
                mFragment.start(AdvisoryFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * The banner shows local drawable resource ids through BannerImageLoader. The banner listener
     * is empty, so taps on slides do nothing.
     */
    public void setBannerView(ArrayList<Integer> data) {
        mBanner
                .setImages(data)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(position -> {

                })
                .start();
    }
}
