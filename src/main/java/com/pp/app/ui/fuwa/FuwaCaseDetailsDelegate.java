/*
 * Renders one case detail page from the list that the fragment's request delivers. initWidget
 * binds every view, and fillViewData fills them from the first case: header texts, patient and
 * doctor fields, coloured rating lines, and a WebView holding the case body. Images in the body
 * are sized twice. getNewContent sets markup attributes before loading, and a WebViewClient
 * injects a style script once each page finishes. Clicks either pop back, open the doctor page for
 * the stored case's doctor id, or open the advisory screen, so onClick depends on mData having
 * been set by fillViewData.
 */
package com.pp.app.ui.fuwa;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.utils.DrawableUtils;
import com.core.base.utils.StringUtils;
import com.pp.app.R;
import com.pp.app.bean.CaseEntity;
import com.pp.app.manager.WebViewSettingsInitializer;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FuwaCaseDetailsDelegate extends NetworkSingleDelegate<List<CaseEntity>> implements View.OnClickListener {

    private FuwaCaseDetailsFragment mFragment;

    private TextView mTopTitleView;

    private TextView mTitleView;

    private TextView mAuthorView;

    private TextView mReadView;

    private ImageView mLitpicView;

    private TextView mCaseNameView;

    private TextView mCaseAgeView;

    private TextView mCaseAddressView;

    private TextView mCaseDateView;

    private ImageView mIconView;

    private TextView mNameView;

    private TextView mRankView;

    private TextView mYearView;

    private TextView mHotView;

    private TextView mKapView;

    private TextView mEffectView;

    private WebView mWebView;

    private TextView mDoctorView;

    private TextView mQuestionView;

    private CaseEntity mData;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast throws ClassCastException if this delegate is hosted by another fragment type.
        // mFragment supplies mContext for image loading and the start/pop navigation in onClick.
        mFragment = (FuwaCaseDetailsFragment) getFragment();
    }

    @Override
    public void fillViewData(List<CaseEntity> datas) {
        // Only the first element is used, and an empty list leaves the page blank. mData is kept
        // for the doctor button in onClick.
        if (datas.isEmpty()) {
            return;
        }
        mData = datas.get(0);
        // The body is rewritten by getNewContent before loading. With a null base URL the page has
        // no server origin, so relative links in the body do not resolve against any site.
        mWebView.loadDataWithBaseURL(null, getNewContent(mData.body), "text/html", "UTF-8", null);

        // Both backgrounds are built with the same 50 argument to DrawableUtils. Yellow goes to
        // the doctor button and green to the question button at the end of this method.
        GradientDrawable yellowDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_yellow), 50);
        GradientDrawable greenDrawable = DrawableUtils.getDrawable(getActivity().getResources().getColor(R.color.color_green), 50);

        mTopTitleView.setText(mData.title);
        mTitleView.setText(mData.title);
        // String concatenation turns a null field into the text "null", for example "作者 null". The
        // same holds for every labelled field below.
        mAuthorView.setText("作者 " + mData.writer);
        mReadView.setText(mData.click);
        // An image loads only for a non-empty URL. Otherwise the ImageView keeps whatever the
        // layout gave it.
        if (!StringUtils.isEmpty(mData.litpic)) {
            ImageLoader.with(mFragment.mContext).load(mData.litpic).into(mLitpicView);
        }
        mCaseNameView.setText("名字 ：" + mData.name);
        mCaseAgeView.setText("年龄 ：" + mData.age);
        mCaseAddressView.setText("住址 ：" + mData.address);
        // Despite the view's name, this line shows the doctor name zhuanjia, the same value that
        // mNameView shows below.
        mCaseDateView.setText("主治医生 ：" + mData.zhuanjia);
        if (!StringUtils.isEmpty(mData.zjlitpic)) {
            ImageLoader.with(mFragment.mContext).load(mData.zjlitpic).into(mIconView);
        }
        mNameView.setText(mData.zhuanjia);
        mRankView.setText("医生职称 ：" + mData.zhicheng);
        mYearView.setText("临床经验 ：" + mData.jingyan);

        // Each rating is built as HTML so that only the value is orange, and Html.fromHtml turns
        // it into styled text. For example, redu "98%" renders the label in the default colour
        // followed by 98% in #FD8D29.
        String hotStr = "患者推荐热度（综合）：<font color='#FD8D29'>" + mData.redu + "</font>";
        String kapStr = "态度：<font color='#FD8D29'>" + mData.taidu + "</font>满意";
        String effectStr = "疗效：<font color='#FD8D29'>" + mData.liaoxiao + "</font>满意";
        mHotView.setText(Html.fromHtml(hotStr));
        mKapView.setText(Html.fromHtml(kapStr));
        mEffectView.setText(Html.fromHtml(effectStr));

        mDoctorView.setBackground(yellowDrawable);
        mQuestionView.setBackground(greenDrawable);
    }

    /**
     * Parses the body with jsoup and sets width=100% and height=auto on every img element. It then
     * wraps the serialised document, which includes the html, head and body elements, in a div
     * carving line height, 15px font and grey text.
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
    public int getRootLayoutId() {
        return R.layout.layout_case;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopTitleView = get(R.id.tv_top_title);
        mTitleView = get(R.id.tv_title);
        mAuthorView = get(R.id.tv_author);
        mReadView = get(R.id.tv_read);
        mLitpicView = get(R.id.iv_litpic);
        mCaseNameView = get(R.id.tv_case_name);
        mCaseAgeView = get(R.id.tv_case_age);
        mCaseAddressView = get(R.id.tv_case_address);
        mCaseDateView = get(R.id.tv_case_date);

        mWebView = get(R.id.web_view);
        // The returned WebView replaces the field, so the client set next and every later call use
        // that instance rather than the one found by id.
        mWebView = new WebViewSettingsInitializer().createWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including the loadDataWithBaseURL in
                // fillViewData, so the injected style applies to the case body's images.
                imgReset();
            }
        });

        mIconView = get(R.id.iv_user);
        mNameView = get(R.id.tv_name);
        mRankView = get(R.id.tv_rank);
        mYearView = get(R.id.tv_year);
        mHotView = get(R.id.tv_hot);
        mKapView = get(R.id.tv_kap);
        mEffectView = get(R.id.tv_effect);

        mDoctorView = get(R.id.tv_doctor);
        mQuestionView = get(R.id.tv_question);

        // A single listener handles all three ids. tv_doctor and tv_question also get their
        // rounded backgrounds in fillViewData.
        setOnClickListener(this, R.id.iv_back, R.id.tv_doctor, R.id.tv_question);
    }

    private void imgReset() {
        // A javascript: URL runs in the currently loaded page and sets an inline max-width of 100%
        // and auto height on each img. This caps images that the width attribute from
        // getNewContent alone would not constrain through CSS.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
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
            case R.id.tv_doctor:
                // mData is set only in fillViewData: before a case arrives, as with an empty zjid,
                // nothing opens. A non-numeric zjid makes parseInt throw NumberFormatException.
                if (mData != null && !StringUtils.isEmpty(mData.zjid)) {
                    mFragment.start(DoctorDetailsFragment.newInstance(Integer.parseInt(mData.zjid)));
                }
                break;
            case R.id.tv_question:
                // Opens the advisory screen whether or not a case has loaded.
                mFragment.start(AdvisoryFragment.newInstance());
                break;
            default:
                break;
        }
    }
}
