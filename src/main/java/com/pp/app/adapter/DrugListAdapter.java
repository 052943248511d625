/*
 * Binds drug articles with an image, title, read count and a content summary. The summary is
 * shortened to about the given number of lines, and an orange "查看详情" tail is appended. This runs
 * in a one-shot pre-draw listener because the text view's measured width is only known after
 * layout.
 */
package com.pp.app.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;

import java.util.List;

public class DrugListAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
    public DrugListAdapter(int layoutResId, @Nullable List<ArticleEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        ImageLoader.with(mContext)
                .load(item.litpic)
                .into(helper.getView(R.id.iv_litpic));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_read, item.click);
        // 获取内容控件
        final TextView itemContentView = helper.getView(R.id.tv_content);
        // 添加预绘制监听，截取一次后移除
        itemContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once; otherwise the setText below would
                // trigger another pass and fire it again.
                itemContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                itemContentView.setText(Html.fromHtml(getSubString(itemContentView, item.zhuzhi, 1)));
                return true;
            }
        });

    }
    // 按最大行数截取文本，并在末尾显示查看详情
    public String getSubString(TextView tv, String content, int maxLine) {
        // The width in pixels that the whole content would take on a single line.
        float width = tv.getPaint().measureText(content);
        float tvWidth = tv.getMeasuredWidth();
        String tails = "...【<font color=\'#FD8D29\'>查看详情</font>】";
        int lastLineChars = 0;
        // width / tvWidth estimates the number of lines. Text is cut only when this exceeds
        // maxLine + 0.5, so content just over the limit keeps its full text.
        if (width / tvWidth > maxLine + 0.5) {
            // Example: 100 chars measuring 2500px in a 500px view gives a ratio of 5. That is 20
            // chars per line, plus 20 / 2 = 10, so 30 chars are kept before the tail.
            lastLineChars = (int) Math.floor(content.length() / (width / tvWidth));
            lastLineChars = lastLineChars + (int) Math.floor(lastLineChars / 2);
            return content.substring(0, lastLineChars) + tails;
        }
        // Short content still gets the tail, so every row shows the link text.
        return content + tails;
    }
}
