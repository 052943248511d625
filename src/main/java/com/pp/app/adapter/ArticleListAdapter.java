/*
 * Binds article entries to one of two row layouts, chosen by the entry's item type. Title, source
 * and click count are set for every row, and the source falls back to a placeholder. A
 * single-image row loads litpic directly. A multi-image row splits litpic on commas, passes each
 * piece through Util.launchUrl, and shows the results in a non-scrolling three-column grid backed
 * by LitpicImageAdapter.
 */
package com.pp.app.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.activity.BaseActivity;
import com.core.base.utils.StringUtils;
import com.core.base.utils.Util;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;

import java.util.Arrays;
import java.util.List;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleEntity, BaseViewHolder> {
    public ArticleListAdapter(List<ArticleEntity> data) {
        super(data);
        // These type keys must match the values ArticleEntity.getItemType returns; 0 maps to the
        // multi-image layout.
        addItemType(0, R.layout.adapter_article_multi_image_list_item);
        addItemType(1, R.layout.adapter_article_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        helper.setText(R.id.tv_title, item.title);
        // The placeholder is used both when source is empty and when it holds the literal "未知".
        if (!"未知".equals(item.source) && !StringUtils.isEmpty(item.source)) {
            helper.setText(R.id.tv_source, item.source);
        } else {
            helper.setText(R.id.tv_source, "示例新闻");
        }
        helper.setText(R.id.tv_click, item.click);
        switch (item.getItemType()) {
            case 1:
                // 单图
                if (!StringUtils.isEmpty(item.litpic)) {
                    ImageLoader.with(mContext)
                            .load(item.litpic)
                            .into(helper.getView(R.id.iv_image));
                } else {
                    // A null model clears the recycled row's previous picture.
                    ImageLoader.with(mContext).load(null).into(helper.getView(R.id.iv_image));
                }
                break;
            case 0: {
                // 多图
                RecyclerView nineGridView = helper.getView(R.id.nine_grid_view);
                if (!StringUtils.isEmpty(item.litpic)) {
                    // Arrays.asList gives a fixed-size list that still allows set, so the URLs can
                    // be rewritten in place. For example, "a.jpg,b.jpg" gives two entries.
                    List<String> imageStr = Arrays.asList(item.litpic.split(","));
                    for (int i = 0; i < imageStr.size(); i++) {
                        imageStr.set(i, Util.launchUrl(imageStr.get(i)));
                    }
                    // Returning false from canScrollVertically keeps the nested grid from taking
                    // vertical scrolls from the outer list, and 3 is the column count.
                    GridLayoutManager manager = new GridLayoutManager(BaseActivity.getForegroundActivity(), 3, GridLayoutManager.VERTICAL, false) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    nineGridView.setLayoutManager(manager);
                    // A new image adapter and layout manager are created on every bind, including
                    // when a row is recycled.
                    LitpicImageAdapter adapter = new LitpicImageAdapter(R.layout.adapter_litpic_list_item, imageStr);
                    nineGridView.setAdapter(adapter);
                }
                break;
            }
        }

    }
}
