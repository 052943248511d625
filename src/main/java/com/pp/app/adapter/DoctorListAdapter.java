/*
 * Binds doctor entries: a circular avatar, name, title, experience, and three rating lines whose
 * values are coloured orange through Html.fromHtml. Two action buttons get their backgrounds from
 * drawables the caller sets beforehand. Their clicks are registered as child clicks, so the
 * adapter's item-child click listener receives them.
 */
package com.pp.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.pp.app.R;
import com.pp.app.bean.DoctorEntity;

import java.util.List;

public class DoctorListAdapter extends BaseQuickAdapter<DoctorEntity, BaseViewHolder> {
    /**
     * One drawable instance is shared by the matching button on every row; it stays null until its
     * setter is called.
     */
    private GradientDrawable yellowDrawable;
    private GradientDrawable greenDrawable;

    public DoctorListAdapter(int layoutResId, @Nullable List<DoctorEntity> data) {
        super(layoutResId, data);
    }

    public void setYellowDrawable(GradientDrawable yellowDrawable) {
        this.yellowDrawable = yellowDrawable;
    }

    public void setGreenDrawable(GradientDrawable greenDrawable) {
        this.greenDrawable = greenDrawable;
    }
    @Override
    protected void convert(BaseViewHolder helper, DoctorEntity item) {
        ImageLoader.with(mContext)
                .asCircle()
                .load(item.litpic)
                .into(helper.getView(R.id.iv_user));
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_rank, "医生职称 ：" + item.zhicheng);
        helper.setText(R.id.tv_year, "临床经验 ：" + item.jingyan);
        // Only the value inside the font tag is coloured; the label before it keeps the view's
        // text colour.
        String hotStr = "患者推荐热度（综合）：" + "<font color='#FD8D29'>" + item.redu + "</font>";
        TextView tvHot = helper.getView(R.id.tv_hot);
        tvHot.setText(Html.fromHtml(hotStr));
        String kapStr = "态度：" + "<font color='#FD8D29'>" + item.taidu + "</font>" + "满意";
        TextView tvKap = helper.getView(R.id.tv_kap);
        tvKap.setText(Html.fromHtml(kapStr));
        String effectStr = "疗效：" + "<font color='#FD8D29'>" + item.liaoxiao + "</font>" + "满意";
        TextView tvEffect = helper.getView(R.id.tv_effect);
        tvEffect.setText(Html.fromHtml(effectStr));
        helper.getView(R.id.tv_doctor).setBackground(yellowDrawable);
        helper.getView(R.id.tv_question).setBackground(greenDrawable);
        // addOnClickListener routes taps on these two views to the adapter's
        // OnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.tv_doctor);
        helper.addOnClickListener(R.id.tv_question);
    }
}
