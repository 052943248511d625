/*
 * Builds a picker screen with a grid of location entries and a fixed panel of disease buttons. A
 * location tap opens a type 0 CaseListFragment for that location. A disease tap looks up the
 * disease id from a resource array and opens a type 1 or type 2 list, chosen by the numeric range
 * the id falls in. Location data comes from FuwaAssortFragment through setFuwaAddress.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonArray;
import com.pp.app.R;
import com.pp.app.adapter.FuwaAddressAdapter;

import java.util.Arrays;
import java.util.List;

public class FuwaAssortDelegate extends BaseAppDelegate<JsonArray> implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private FuwaAddressAdapter mAddressAdapter;
    private FuwaAssortFragment mFragment;
    /**
     * Indexed 0 to 20 by onClick, so the resource array needs at least 21 numeric entries.
     */
    private List<String> diseaseId;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (FuwaAssortFragment) getFragment();
        diseaseId = Arrays.asList(mFragment.getResources().getStringArray(R.array.app_fuwa_disease_id));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fuwa_assort;
    }

    @Override
    public void initWidget() {
        // The same six-column grid as the CaseListDelegate header, but placed in this screen's own
        // layout.
        RecyclerView addressListView = get(R.id.rl_address);
        GridLayoutManager addressManager = new GridLayoutManager(mFragment.mContext, 6, GridLayoutManager.VERTICAL, false);
        addressListView.setLayoutManager(addressManager);
        mAddressAdapter = new FuwaAddressAdapter(R.layout.adapter_fuwa_address_list_item, null);
        addressListView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(this);
        // All 21 disease buttons share one handler and are told apart by view id in onClick.
        setOnClickListener(this, R.id.tv_tubal, R.id.tv_ovary, R.id.tv_tubal_clog, R.id.tv_abortion, R.id.tv_ectopia, R.id.tv_embryo,
                R.id.tv_immunity, R.id.tv_ovary_cyst, R.id.tv_ovulation, R.id.tv_irregular, R.id.tv_tube, R.id.tv_women_other,
                R.id.tv_abnormal, R.id.tv_varix, R.id.tv_less, R.id.tv_weak, R.id.tv_testis, R.id.tv_die, R.id.tv_prostate,
                R.id.tv_inflammation, R.id.tv_tv_men_other);
    }

    /**
     * Replaces the grid's data with the given "name-id" entries.
     */
    public void setFuwaAddress(List<String> address) {
        mAddressAdapter.setNewData(address);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An entry "A-7" opens a type 0 list with id 7 and title "A"; an entry without '-' or with
        // a non-numeric id throws.
        String text = mAddressAdapter.getData().get(position).split("-")[0];
        String id = mAddressAdapter.getData().get(position).split("-")[1];
        mFragment.start(CaseListFragment.newInstance(0, Integer.parseInt(id), text));
    }

    @Override
    public void onClick(View v) {
        String id = null;
        String text = null;
        // Index order matches CaseListDelegate.onClick, so the same button yields the same id on
        // both screens.
        switch (v.getId()) {
            case R.id.tv_tubal: // 输卵管不孕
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
            default:
                id = diseaseId.get(0);
                text = "输卵管不孕";
                break;
        }

        // The id range alone picks the list type: 28 to 39 opens type 1, 40 to 48 opens type 2,
        // and any other id opens nothing. For example "30" opens newInstance(1, 30, text).
        if (Integer.parseInt(id) >= 28 && Integer.parseInt(id) <= 39) {
            mFragment.start(CaseListFragment.newInstance(1, Integer.parseInt(id), text));
        } else if (Integer.parseInt(id) >= 40 && Integer.parseInt(id) <= 48) {
            mFragment.start(CaseListFragment.newInstance(2, Integer.parseInt(id), text));
        }
    }
}
