/*
 * A shared header bar that inflates its own layout into itself, offering a back button, a title,
 * an optional subtitle, a right image and right text. The two-argument constructor reads custom
 * XML attributes into fields, and initView then applies them. For each attribute a resource ID is
 * preferred over a literal string. The back button finishes whichever activity is in the
 * foreground. Other code can reach the inner views through the getters, or change the title and
 * icon afterwards.
 */
package com.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.base.R;
import com.core.base.activity.BaseActivity;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;

/**
 * 公用的TopView
 */
public class TopTitleView extends LinearLayout {
	/**
	 * Namespace for the app's custom attributes, such as title_name or tv_right.
	 */
	private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
	private View view;
	// 标题
	private TextView tvTitle;
	// 副标题
	private TextView tvSubtitle;
	// 返回键
	private ImageView back;
	// 右图
	private ImageView iv_right;
	// 右文字
	private TextView mRightTitle;

	@SuppressWarnings("unused")
	private BaseActivity activity;
	// 添加title
	private String title;
	// 添加titleID
	private int titleID = -1;
	// 添加subtitle
	private String subtitle;
	// 添加subtitleID
	private int subtitleID = -1;
	// 右icon
	private int right_icon = -1;
	// 右边文字
	private String rightString;
	// 右边文字ID
	private int rightStringID = -1;

	/**
	 * Reads no XML attributes, so the title and right-side fields keep their defaults (-1: not set).
	 */
	public TopTitleView(Context context) {
		super(context);
		initView(context);
	}

	public TopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each attribute is read twice. getAttributeResourceValue gives -1 when the value is plain
		// text rather than a resource reference, and getAttributeValue then supplies that text.
		titleID = attrs.getAttributeResourceValue(NAMESPACE, "title_name", -1);
		title = attrs.getAttributeValue(NAMESPACE, "title_name");
		subtitleID = attrs.getAttributeResourceValue(NAMESPACE, "subtitle_name", -1);
		subtitle = attrs.getAttributeValue(NAMESPACE, "subtitle_name");
		right_icon = attrs.getAttributeResourceValue(NAMESPACE, "iv_right", -1);
		rightStringID = attrs.getAttributeResourceValue(NAMESPACE, "tv_right", -1);
		rightString = attrs.getAttributeValue(NAMESPACE, "tv_right");
		// Must run after the fields above are filled, because initView reads them to decide what
		// to show.
		initView(context);
	}

	public TopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// With this view as root, the layout's children are attached to this LinearLayout, so
		// findViewById searches them.
		view = View.inflate(context, R.layout.layout_top_title, this);
		back = view.findViewById(R.id.iv_back);
		mRightTitle = view.findViewById(R.id.tv_right_title);
		// Closes BaseActivity.getForegroundActivity(), not the activity field, so the current top
		// activity is the one finished.
		back.setOnClickListener(v -> UIUtils.finishActivity(BaseActivity.getForegroundActivity()));
		tvTitle = view.findViewById(R.id.tv_title);
		// An ID of -1 means no resource was given; only then is the literal title used, and an
		// empty title leaves the layout's own text.
		if (titleID != -1) {
			setTitle(titleID);
		} else if (!StringUtils.isEmpty(title)) {
			setTitle(title);
		}

		// The right image is looked up under the R.id.iv_subtitle ID; setRightIcon and
		// getRightView depend on this reference.
		iv_right = view.findViewById(R.id.iv_subtitle);
		// The subtitle line under the title shows only when one is given.
		tvSubtitle = view.findViewById(R.id.tv_subtitle);
		if (subtitleID != -1) {
			tvSubtitle.setText(subtitleID);
			tvSubtitle.setVisibility(View.VISIBLE);
		} else if (!StringUtils.isEmpty(subtitle)) {
			tvSubtitle.setText(subtitle);
			tvSubtitle.setVisibility(View.VISIBLE);
		}
		// 右侧图片
		if (right_icon != -1) {
			setRightIcon(right_icon);
		}
		// 右侧文
		if (rightStringID != -1) {
			mRightTitle.setText(rightStringID);
		} else if (!StringUtils.isEmpty(rightString)) {
			mRightTitle.setText(rightString);
		}
	}

	public void setTitle(int text) {
		tvTitle.setText(text);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public ImageView getBackView() {
		return back;
	}

	public TextView getTitleView() {
		return tvTitle;
	}

	public ImageView getRightView() {
		return iv_right;
	}

	public TextView getRightTitle() {
		return mRightTitle;
	}

	/**
	 * Replaces only the reference that getRightTitle returns; the inflated text view stays in the
	 * layout unchanged.
	 */
	public void setRightTitle(TextView mRightTitle) {
		this.mRightTitle = mRightTitle;
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called from initView, so iv_right must already be bound when the attribute holds an icon.
	 */
	public void setRightIcon(int rightIcon) {
		iv_right.setImageResource(rightIcon);
	}
}
