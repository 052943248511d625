/*
 * Shows a list of case articles with a header that depends on the list type: a grid of location
 * entries for type 0, or a panel of disease buttons for types 1 and 2. The host CaseListFragment
 * does the network loading, and this delegate only builds views and turns clicks into new
 * requests. A location or disease click works the same way: it updates the titles, stores the new
 * id with setRequestId, resets the page to 1 and calls requestNetData(1). An article click opens
 * its detail page. Several view fields exist only for one header kind, so the type decides which
 * methods can run without a null view.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.pp.app.R;
import com.pp.app.adapter.ArticleListAdapter;
import com.pp.app.adapter.FuwaAddressAdapter;

import java.util.Arrays;
import java.util.List;

public class CaseListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Set in create by casting getFragment(), so this delegate only works when hosted by a
     * CaseListFragment.
     */
    private CaseListFragment mFragment;
    private ArticleListAdapter mAdapter;
    /**
     * Read only in initWidget to pick the header, so it must be set through setType before then;
     * left at the default 0 it gives the location header.
     */
    private int mType; // 0:福娃报喜 1：女科专题 2：男科专题
    /**
     * Assigned only in getListHeadView, so it stays null unless the type is 0.
     */
    private TextView mFuwaTitleView;
    private TextView mTopTitleView;
    /**
     * Like mFuwaTitleView, this exists only when the type 0 header has been built.
     */
    private FuwaAddressAdapter mAddressAdapter;
    /**
     * Assigned only by the men and women headers, so it is null for type 0.
     */
    private TextView mAssortView;

    /**
     * One entry per disease button: onClick reads indexes 0 to 20, so the resource array needs at
     * least 21 entries, each parseable as an int.
     */
    private List<String> diseaseId;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (CaseListFragment) getFragment();
        diseaseId = Arrays.asList(mFragment.getResources().getStringArray(R.array.app_fuwa_disease_id));
    }

    @Override
    public ArticleListAdapter getAdapter() {
        // The reference is kept because initWidget attaches the header and click listener to it
        // and onItemClick reads its data; it starts with no items until the fragment sets data.
        mAdapter = new ArticleListAdapter(null);
        return mAdapter;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_case_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopTitleView = get(R.id.tv_top_title);
        // Any type other than 0, 1 or 2 gets no header at all.
        if (mType == 0) {
            mAdapter.setHeaderView(getListHeadView());
        } else if (mType == 1) {
            mAdapter.setHeaderView(getWomenHeadView());
        } else if (mType == 2) {
            mAdapter.setHeaderView(getMenHeadView());
        }
        setOnClickListener(this, R.id.iv_back);
        mAdapter.setOnItemClickListener(this);
    }

    private View getMenHeadView() {
        // The list's parent is passed only so layout params resolve; attachToRoot is false because
        // the adapter adds the view as its header.
        View headView = LayoutInflater.from(mFragment.mContext).inflate(R.layout.layout_men_assort_head, (ViewGroup) getListView().getParent(), false);
        mAssortView = headView.findViewById(R.id.tv_assort);
        headView.findViewById(R.id.tv_abnormal).setOnClickListener(this);
        headView.findViewById(R.id.tv_varix).setOnClickListener(this);
        headView.findViewById(R.id.tv_less).setOnClickListener(this);
        headView.findViewById(R.id.tv_weak).setOnClickListener(this);
        headView.findViewById(R.id.tv_testis).setOnClickListener(this);
        headView.findViewById(R.id.tv_die).setOnClickListener(this);
        headView.findViewById(R.id.tv_prostate).setOnClickListener(this);
        headView.findViewById(R.id.tv_inflammation).setOnClickListener(this);
        headView.findViewById(R.id.tv_tv_men_other).setOnClickListener(this);

        return headView;
    }

    private View getWomenHeadView() {
        View headView = LayoutInflater.from(mFragment.mContext).inflate(R.layout.layout_women_assort_head, (ViewGroup) getListView().getParent(), false);
        mAssortView = headView.findViewById(R.id.tv_assort);
        headView.findViewById(R.id.tv_tubal).setOnClickListener(this);
        headView.findViewById(R.id.tv_ovary).setOnClickListener(this);
        headView.findViewById(R.id.tv_tubal_clog).setOnClickListener(this);
        headView.findViewById(R.id.tv_abortion).setOnClickListener(this);
        headView.findViewById(R.id.tv_ectopia).setOnClickListener(this);
        headView.findViewById(R.id.tv_embryo).setOnClickListener(this);
        headView.findViewById(R.id.tv_immunity).setOnClickListener(this);
        headView.findViewById(R.id.tv_ovary_cyst).setOnClickListener(this);
        headView.findViewById(R.id.tv_ovulation).setOnClickListener(this);
        headView.findViewById(R.id.tv_irregular).setOnClickListener(this);
        headView.findViewById(R.id.tv_tube).setOnClickListener(this);
        headView.findViewById(R.id.tv_women_other).setOnClickListener(this);
        return headView;
    }

    private View getListHeadView() {
        View headView = LayoutInflater.from(mFragment.mContext).inflate(R.layout.layout_fuwa_address, (ViewGroup) getListView().getParent(), false);
        // Each header builder fills only the fields its layout contains, which is why the title
        // and address fields depend on the type.
        mFuwaTitleView = headView.findViewById(R.id.tv_fuwa_title);
        headView.findViewById(R.id.tv_more_fuwa).setOnClickListener(this);
        RecyclerView addressListView = headView.findViewById(R.id.rl_address);
        // Six columns, laid out vertically, so entries wrap into rows of six.
        GridLayoutManager addressManager = new GridLayoutManager(mFragment.mContext, 6, GridLayoutManager.VERTICAL, false);
        addressListView.setLayoutManager(addressManager);
        mAddressAdapter = new FuwaAddressAdapter(R.layout.adapter_fuwa_address_list_item, null);
        addressListView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(this);

        return headView;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters report clicks here, so the adapter's class tells a location tap from an
        // article tap.
        if (adapter instanceof FuwaAddressAdapter) { // 点击地址
            // Each location entry has the form "name-id": an entry "A-7" gives text "A" and id
            // "7"; an entry without '-' or with a non-numeric id throws.
            String text = mAddressAdapter.getData().get(position).split("-")[0];
            String id = mAddressAdapter.getData().get(position).split("-")[1];
            // The spinner shows at once, and the fragment gets the new id before page 1 is
            // requested, so the reload and later pages use this location.
            getRefreshView().setRefreshing(true);
            mTopTitleView.setText(text + "福娃报喜");
            mFuwaTitleView.setText(text + "福娃报喜");
            mFragment.setRequestId(Integer.parseInt(id));
            mFragment.setPage(1);
            mFragment.requestNetData(1);
        } else if (adapter instanceof ArticleListAdapter) { // 点击列表item
            int id = mAdapter.getData().get(position).id;
            // The article's own id is passed to the detail page, not the list position.
            mFragment.start(FuwaCaseDetailsFragment.newInstance(id));
        }
    }

    /**
     * Only usable after the type 0 header exists, since both the grid adapter and the header title
     * are created there.
     */
    public void setAddress(String request, List<String> addressList){
        mAddressAdapter.setNewData(addressList);
        mFuwaTitleView.setText(request + "福娃报喜");
        mTopTitleView.setText(request + "福娃报喜");
    }

    @Override
    public void onClick(View v) {
        // Back and "more" leave id and text null, so the reload block at the end is skipped for
        // them.
        String id = null;
        String text = null;
        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.pop();
                break;
            case R.id.tv_tubal: // 输卵管不孕
                // Indexes 0 to 11 belong to the women panel buttons and 12 to 20 to the men panel,
                // in the same order as FuwaAssortDelegate.
                id = diseaseId.get(0);
                text = "输卵管不孕";
                break;
            case R.id.tv_ovary: // 多囊卵巢综合征
                id = diseaseId.get(1);
                text = "多囊卵巢综合征";
                break;
            case R.id.tv_tubal_clog: // 输卵管堵塞
                id = diseaseId.get(2);
                text = "输卵管堵塞";
                break;
            case R.id.tv_abortion: //复发性流产
                id = diseaseId.get(3);
                text = "复发性流产";
                break;
            case R.id.tv_ectopia: // 子宫内膜异位症
                id = diseaseId.get(4);
                text = "子宫内膜异位症";
                break;
            case R.id.tv_embryo: // 胚胎停孕
                id = diseaseId.get(5);
                text = "胚胎停孕";
                break;
            case R.id.tv_immunity: // 免疫性不孕
                id = diseaseId.get(6);
                text = "免疫性不孕";
                break;
            case R.id.tv_ovary_cyst: // 卵巢囊肿
                id = diseaseId.get(7);
                text = "卵巢囊肿";
                break;
            case R.id.tv_ovulation: // 排卵障碍
                id = diseaseId.get(8);
                text = "排卵障碍";
                break;
            case R.id.tv_irregular: // 月经不调
                id = diseaseId.get(9);
                text = "月经不调";
                break;
            case R.id.tv_tube: // 试管失败
                text = "试管失败";
                id = diseaseId.get(10);
                break;
            case R.id.tv_women_other: // 妇科其他
                id = diseaseId.get(11);
                text = "其他";
                break;
            case R.id.tv_abnormal: // 精液异常
                id = diseaseId.get(12);
                text = "精液异常";
                break;
            case R.id.tv_varix: // 精索静脉曲张
                id = diseaseId.get(13);
                text = "精索静脉曲张";
                break;
            case R.id.tv_less: // 少精症
                id = diseaseId.get(14);
                text = "少精症";
                break;
            case R.id.tv_weak: // 弱精症
                id = diseaseId.get(15);
                text = "弱精症";
                break;
            case R.id.tv_testis: // 睾丸性不孕
                id = diseaseId.get(16);
                text = "睾丸性不孕";
                break;
            case R.id.tv_die: // 死精症
                id = diseaseId.get(17);
                text = "死精症";
                break;
            case R.id.tv_prostate: // 前列腺炎
                id = diseaseId.get(18);
                text = "前列腺炎";
                break;
            case R.id.tv_inflammation: // 炎症性不孕
                id = diseaseId.get(19);
                text = "炎症性不孕";
                break;
            case R.id.tv_tv_men_other: // 男科其他
                id = diseaseId.get(20);
                text = "其他";
                break;
            case R.id.tv_more_fuwa: // 更多福娃报喜按钮
                // Opens the full location and disease picker on top of this list.
                mFragment.start(FuwaAssortFragment.newInstance());
                break;
            default:
                id = diseaseId.get(0);
                text = "输卵管不孕";
                break;
        }

        // For a disease the title is the bare disease name, with no suffix, unlike a location
        // pick.
        if (id != null && text != null) {
            getRefreshView().setRefreshing(true);
            mTopTitleView.setText(text);
            // Present only in the men and women headers; disease buttons exist only there, so this
            // view is set whenever a disease click reaches this line.
            mAssortView.setText(text);
            mFragment.setRequestId(Integer.parseInt(id));
            mFragment.setPage(1);
            mFragment.requestNetData(1);
        }
    }

    // type设置为1或2,显示专题样式
    public void setType(int type) {
        // CaseListFragment calls this from initRequestParam; it has effect only if that happens
        // before initWidget picks the header.
        this.mType = type;
    }

    /**
     * The counterpart of setAddress(String, List) for types 1 and 2: it needs mAssortView, so
     * calling it with type 0 would hit a null view.
     */
    public void setAddress(String address){
        mTopTitleView.setText(address);
        mAssortView.setText(address);
    }
}
