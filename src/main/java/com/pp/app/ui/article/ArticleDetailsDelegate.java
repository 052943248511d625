/*
 * Renders an article or case detail page with a list of related items below it. The fragment
 * fetches the detail and calls setArticle, which fills the title, author and read count. It then
 * loads the HTML body into a WebView after forcing images to full width, and a script run when the
 * page finishes caps image width again. Header buttons pop back or open the consultation page, and
 * tapping a list item opens another detail page of the same type. Pull to refresh works only while
 * the app bar is fully expanded, and a refresh asks for the detail again.
 */
package com.pp.app.ui.article;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.utils.DrawableUtils;
import com.pp.app.R;
import com.pp.app.adapter.ArticleListAdapter;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.manager.WebViewSettingsInitializer;
import com.pp.app.ui.advisory.AdvisoryFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 文章详情
 */

public class ArticleDetailsDelegate extends NetworkListViewDelegate implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in getAdapter. initWidget uses it after super.initWidget, so it must already be set
     * by then.
     */
    private ArticleListAdapter mAdapter;
    private ArticleDetailsFragment mFragment;
    private TextView mTopTitleView;
    private AppBarLayout mAppBarLayout;
    private TextView mTitleView;
    private TextView mAuthorView;
    private TextView mReadView;
    private WebView mWebView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (ArticleDetailsFragment) getFragment();
    }

    @Override
    public ArticleListAdapter getAdapter() {
        mAdapter = new ArticleListAdapter(null);
        return mAdapter;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_article_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopTitleView = get(R.id.tv_top_title);
        mAppBarLayout = get(R.id.app_bar);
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
                // Runs after every page finishes. This applies the width cap to the rendered
                // images on top of the attributes set in getNewContent.
                imgReset();
            }
        });

        // The two action buttons get backgrounds built in code from the green and yellow color
        // resources.
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);
        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        queryView.setBackground(greenDrawable);
        advisoryView.setBackground(yellowDrawable);

        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->{
            // AppBarLayout reports 0 when fully expanded and a negative value while collapsing.
            // For example, -120 falls to the else branch.
            if (verticalOffset >= 0) {
                getRefreshView().setEnabled(true);
            } else {
                // 说明界面没有滚动到顶部，需要禁用下拉刷新
                getRefreshView().setEnabled(false);
            }
        });

        setOnClickListener(this, R.id.iv_back, R.id.tv_advisory, R.id.tv_query);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Requests the detail again before the base refresh logic runs, so both the detail and the
        // base refresh happen on one pull.
        mFragment.initData();
        super.onRefresh();
    }

    public void setArticle(ArticleEntity data) {
        mTopTitleView.setText(data.title);
        // The top bar shows the raw title text, while this view renders any HTML tags in it.
        mTitleView.setText(Html.fromHtml(data.title));
        mAuthorView.setText("作者 " + data.writer);
        mReadView.setText(data.click);
        // The null base URL leaves relative links and image paths in the body unresolved.
        mWebView.loadDataWithBaseURL(null, getNewContent(data.body), "text/html", "UTF-8", null);
    }
    /**
     * Jsoup wraps the fragment in a full html/head/body document, and toString returns all of it,
     * so the div encloses a whole document. Each img gets width=100% and height=auto attributes.
     * For example, an image tagged width=800 becomes width=100%.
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
     * Runs script through a javascript: URL in the already loaded page, giving every img a
     * maxWidth of 100% and an automatic height.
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
                // pop removes this detail page from the fragment stack.
                mFragment.pop();
                break;
            case R.id.tv_advisory:
            case R.id.tv_query:
                // Both buttons open the same consultation page.
                mFragment.start(AdvisoryFragment.newInstance());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. The new page reuses this page's type, so it
        // makes the same kind of detail and list requests.
        int id = mAdapter.getData().get(position).id;
        int type = mFragment.getType();

        mFragment.start(ArticleDetailsFragment.newInstance(type,id));
    }
}
