/*
 * Renders one doctor's detail page for DoctorDetailsFragment. The fragment fetches the data and
 * passes the list to fillViewData, which fills the header, the HTML-styled stats and a WebView
 * holding the body HTML. Pull-to-refresh calls back into the fragment's requestNetData, and the
 * fragment calls setRefreshing when the request completes to stop the spinner. Back and the three
 * action buttons go through onClick and navigate using the fragment.
 */
package com.pp.app.ui.doctor;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.DrawableUtils;
import com.core.base.utils.Util;
import com.pp.app.R;
import com.pp.app.bean.DoctorEntity;
import com.pp.app.manager.WebViewSettingsInitializer;
import com.pp.app.ui.advisory.AdvisoryFragment;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DoctorDetailsDelegate extends NetworkSingleDelegate<List<DoctorEntity>> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout mRefreshLayout;
    private ImageView mUserIconView;

    private TextView mNameView;

    private TextView mYearView;
    private TextView mRankView;
    private TextView mHotView;
    private TextView mCountView;
    private TextView mKapView;
    private TextView mAdeptContentView;
    private TextView mHonorView;
    private WebView mWebView;

    /**
     * Owning fragment, cast in create. It is used for refresh and for all navigation.
     */
    private DoctorDetailsFragment mFragment;
    private Activity mActivity;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The image loader's context; the page may be hosted by MainActivity or ContentActivity.
        mActivity = getActivity();

        mFragment = (DoctorDetailsFragment) getFragment();

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_doctor_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRefreshLayout = get(R.id.refresh);
        mUserIconView = get(R.id.iv_user);

        mNameView = get(R.id.tv_name);

        mRankView = get(R.id.tv_rank);
        mYearView = get(R.id.tv_year);

        TextView queryView = get(R.id.tv_query);//问诊
        TextView advisoryView = get(R.id.tv_advisory);//咨询
        TextView subscribeView = get(R.id.tv_subscribe);//预约

        mHotView = get(R.id.tv_hot);
        mCountView = get(R.id.tv_count);
        mKapView = get(R.id.tv_kap);

        mAdeptContentView = get(R.id.tv_adept_content);

        mWebView = get(R.id.intro_content);
        // The view reference is replaced with whatever the initializer returns, and every later
        // load goes to that returned view.
        mWebView = new WebViewSettingsInitializer().createWebView(mWebView);

        mHonorView = get(R.id.honor_content);

        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);

        // The green drawable instance is shared by the query and advisory buttons, while the
        // subscribe button gets the yellow one.
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);
        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        queryView.setBackground(greenDrawable);
        advisoryView.setBackground(greenDrawable);
        subscribeView.setBackground(yellowDrawable);


        // Back and all three action buttons are routed to onClick in this class.
        setOnClickListener(this, R.id.iv_back, R.id.tv_query, R.id.tv_advisory, R.id.tv_subscribe);

    }

    /**
     * Parses the HTML with Jsoup and sets every img to width 100% and height auto so images scale
     * to the WebView width. For example, <img src=a> becomes <img src=a width=100% height=auto>.
     * doc.toString() returns the whole parsed document, including the html, head and body elements
     * Jsoup adds, and that is wrapped in a styled div.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return "<div style=\"line-height:2em;font-size: 15px; 1em;color:#6B6B6B\">" + doc.toString() + "</div>";
    }

    @Override
    public void onRefresh() {
        // Reruns the fragment's request. The spinner is stopped later, when the fragment's
        // onComplete calls setRefreshing.
        mFragment.requestNetData();
    }

    @Override
    public void fillViewData(List<DoctorEntity> result) {
        // Only the first entry is shown. An empty list leaves the page blank.
        if (result.isEmpty()) {
            return;
        }
        // Only the first entry is shown even if the array holds several.
        DoctorEntity data = result.get(0);

        ImageLoader.with(mActivity).asCircle().load(Util.launchUrl(data.litpic)).into(mUserIconView);

        mNameView.setText(data.title);
        mRankView.setText(data.zhicheng);
        mYearView.setText("临床经验：" + data.jingyan);
        // fromHtml applies the font colour only to the value, so the label keeps the view's own
        // colour.
        String hotStr = "推荐热度：" + "<font color='#FD8D29'>" + data.redu + "</font>";
        mHotView.setText(Html.fromHtml(hotStr));

        String countStr = "患者提问：" + "<font color='#99C901'>" + data.tiwen + "</font>";
        String kapStr = "满意：" + "<font color='#FD8D29'>" + data.liaoxiao + "</font>";
        mCountView.setText(Html.fromHtml(countStr));
        mKapView.setText(Html.fromHtml(kapStr));


        // These fields are treated as HTML and rendered through fromHtml, not shown as raw text.
        mAdeptContentView.setText(Html.fromHtml(data.shanchang));
        mHonorView.setText(Html.fromHtml(data.rongyu));


        // The base URL is null, and the page is the styled HTML built by getNewContent.
        mWebView.loadDataWithBaseURL(null, getNewContent(data.body), "text/html", "UTF-8", null);
    }

    /**
     * Clears the spinner only if it is showing. After a load that was not started by a pull, this
     * does nothing.
     */
    public void setRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.pop();
                break;

            case R.id.tv_query:
            case R.id.tv_advisory:
            case R.id.tv_subscribe:
                // All three action buttons open the same new AdvisoryFragment on top of this page.
                mFragment.start(AdvisoryFragment.newInstance());
                break;

        }
    }


}
