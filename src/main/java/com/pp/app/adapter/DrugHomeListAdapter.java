/*
 * Binds drug entries into cells that show an image, a name and a short title. The image, name and
 * short-title views are each sized to one third of the screen width after 60dp is removed, so
 * three cells fit across.
 */
package com.pp.app.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.UIUtils;
import com.core.base.view.imagewatcher.SquareImageView;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;

import java.util.List;

public class DrugHomeListAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
    public DrugHomeListAdapter(int layoutResId, @Nullable List<ArticleEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        SquareImageView view = helper.getView(R.id.iv_goods);
        TextView tvName = helper.getView(R.id.tv_goods_name);
        TextView tvSerialNo = helper.getView(R.id.tv_serial_no);
        // The cast requires these views' parent to be a LinearLayout.
        LinearLayout.LayoutParams imagePl = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Example: on a 1080px screen where 60dp is 180px, (1080 - 180) / 3 gives a width of
        // 300px. Integer division drops any remainder.
        imagePl.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(60)) / 3;
        view.setLayoutParams(imagePl);
        LinearLayout.LayoutParams namePl = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        namePl.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(60)) / 3;
        tvName.setLayoutParams(namePl);
        LinearLayout.LayoutParams serialPl = (LinearLayout.LayoutParams) tvSerialNo.getLayoutParams();
        serialPl.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(60)) / 3;
        tvSerialNo.setLayoutParams(serialPl);
        ImageLoader.with(mContext)
                .load(item.litpic)
                .into(helper.getView(R.id.iv_goods));
        tvName.setText(item.title);
        // The shorttitle value is displayed in the serial-number view.
        tvSerialNo.setText(item.shorttitle);


    }
}
