/*
 * Lists doctors without load-more. getAdapter creates the adapter that initWidget then configures
 * with shared drawables and a child-click listener. Child clicks open either the detail page for
 * that doctor's id or the advisory page, through the owning DoctorListFragment. An item decoration
 * adds a 1dp gap under every row except the last.
 */
package com.pp.app.ui.doctor;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.utils.DrawableUtils;
import com.core.base.utils.UIUtils;
import com.pp.app.R;
import com.pp.app.adapter.DoctorListAdapter;
import com.pp.app.ui.advisory.AdvisoryFragment;

public class DoctorListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemChildClickListener {

    private DoctorListAdapter mAdapter;
    private DoctorListFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);

        mFragment = (DoctorListFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_doctor_list_view;
    }


    @Override
    public DoctorListAdapter getAdapter() {
        // The adapter starts with no data and is kept in mAdapter. initWidget dereferences
        // mAdapter after super.initWidget().
        mAdapter = new DoctorListAdapter(R.layout.adapter_doctor_list_item, null);
        return mAdapter;
    }

    @Override
    public void initWidget() {
        // Set before super.initWidget() so the flag is already in place when the base setup runs.
        setNotLoadMore(true);
        super.initWidget();

        TextView titleView = get(R.id.tv_title);
        titleView.setText("医院专家");
        getListView().setBackgroundResource(R.color.color_list_bg);
        mAdapter.setOnItemChildClickListener(this);

        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);
        // One drawable of each colour is handed to the adapter, so all rows share the same two
        // instances.
        mAdapter.setYellowDrawable(yellowDrawable);
        mAdapter.setGreenDrawable(greenDrawable);

        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every row except the last gets a 1dp bottom offset. With 5 items, positions 0 to
                // 3 get the gap and position 4 does not.
                if (parent.getChildPosition(view) != (mAdapter.getData().size() - 1)) {
                    outRect.bottom = UIUtils.dip2px(1);
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.tv_doctor:
                // The position indexes the adapter data, whose entry gives the doctor's id.
                int id = mAdapter.getData().get(position).id;
                mFragment.start(DoctorDetailsFragment.newInstance(id));
                break;

            case R.id.tv_question:
                // The question button opens the advisory page regardless of the row's position.
                mFragment.start(AdvisoryFragment.newInstance());
                break;

        }

    }

}
