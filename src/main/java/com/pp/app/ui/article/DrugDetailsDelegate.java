/*
 * Shows one product detail page. The base single-item delegate receives the parsed result list in
 * fillViewData, which uses the first entry to fill the title, author and read count and loads the
 * HTML body into a WebView. Before loading, getNewContent sets every image to full width inside a
 * styled wrapper. A script run after each page load then caps image width again. The back button
 * pops the page, and both action buttons open the consultation screen.
 */
package com.pp.app.ui.article;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.DrawableUtils;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.manager.WebViewSettingsInitializer;
import com.pp.app.ui.advisory.AdvisoryFragment;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 产品详情
 */

public class DrugDetailsDelegate extends NetworkSingleDelegate<List<ArticleEntity>> implements View.OnClickListener {
    private DrugDetailsFragment mFragment;
    private TextView mTopTitleView;
    private TextView mTitleView;
    private TextView mAuthorView;
    private TextView mReadView;
    private WebView mWebView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast throws ClassCastException if the owning fragment is of any other type.
        mFragment = (DrugDetailsFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_drug_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopTitleView = get(R.id.tv_top_title);
        TextView queryView = get(R.id.tv_query);
        TextView advisoryView = get(R.id.tv_advisory);
        mTitleView = get(R.id.tv_title);
        mAuthorView = get(R.id.tv_author);
        mReadView = get(R.id.tv_read);
        // Content is loaded into the view returned by the settings initializer, not into the raw
        // layout view.
        mWebView = new WebViewSettingsInitializer().createWebView(get(R.id.web_view));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires after every load, including the one from fillViewData, and applies the
                // width cap to the rendered page.
                imgReset();
            }
        });

        // The two action buttons get backgrounds built in code from the green and yellow color
        // resources.
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);
        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        queryView.setBackground(greenDrawable);
        advisoryView.setBackground(yellowDrawable);

        setOnClickListener(this, R.id.iv_back, R.id.tv_advisory, R.id.tv_query);
    }

    /**
     * Jsoup builds a full document around the body, and each img gets width 100% and height auto.
     * The whole document string is then wrapped in a div with a 2em line height, 15px text and a
     * grey color.
     */
    private String getNewContent(String htmltext){
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }

        return "<div style=\"line-height:2em;font-size: 15px; 1em;color:#6B6B6B\">" + doc.toString() + "</div>";
    }

    /**
     * Runs script through a javascript: URL so every img in the loaded page gets a maxWidth of
     * 100% and an automatic height. For example, an 800px image in a 360px wide view is scaled
     * down to fit.
     */
    private void imgReset() {
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.pop();
                break;
            case R.id.tv_advisory:
            case R.id.tv_query:
                // The advisory and query buttons both lead to the same consultation page.
                mFragment.start(AdvisoryFragment.newInstance());
                break;
        }
    }

    /**
     * Only the first entry is shown, and an empty list leaves the page blank. The null base URL
     * leaves relative paths in the body unresolved.
     */
    @Override
    public void fillViewData(List<ArticleEntity> datas) {
        if (datas.isEmpty()) {
            return;
        }
        ArticleEntity data = datas.get(0);
        mTopTitleView.setText(data.title);
        // The top bar shows the title as plain text, while this view renders any HTML tags in it.
        mTitleView.setText(Html.fromHtml(data.title));
        mAuthorView.setText("作者 " + data.writer);
        mReadView.setText(data.click);
        mWebView.loadDataWithBaseURL(null, getNewContent(data.body), "text/html", "UTF-8", null);
    }
}
