/*
 * Checks TopTitleView built both from XML attributes and from code. The title, subtitle, right
 * icon and right text come from the attributes, and tapping the back view finishes the activity
 * that hosts the view.
 */
package com.core.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.AttributeSet;
import android.widget.TextView;

import com.core.base.R;
import com.core.base.activity.NetworkActivityTest.SingleActivity;
import com.core.base.application.BaseLibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class TopTitleViewTest {

    @Test
    public void showsXmlTitleAndIconAndBackFinishesTheActivity() {
        SingleActivity a = Robolectric.buildActivity(SingleActivity.class).setup().get();
        // Robolectric's attribute-set builder resolves references such as the mipmap one to
        // resource ids, and the view loads from those ids.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_name, "医院专家")
                .addAttribute(R.attr.subtitle_name, "专家团队")
                .addAttribute(R.attr.iv_right, "@mipmap/ic_banner1")
                .build();
        TopTitleView title = new TopTitleView(a, attrs);

        assertEquals("医院专家", title.getTitleView().getText().toString());
        assertEquals("专家团队", ((TextView) title.findViewById(R.id.tv_subtitle)).getText().toString());
        // The shadow drawable records which resource it was created from, which shows that the
        // iv_right attribute reached the right image view.
        assertEquals(R.mipmap.ic_banner1, shadowOf(title.getRightView().getDrawable()).getCreatedFromResId());
        assertFalse(a.isFinishing());
        // The activity is still running before the click, so finishing can only come from the back
        // view.
        title.getBackView().performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void madeInCodeOrWithTheRightTextAsAResourceOrLiteral() {
        SingleActivity a = Robolectric.buildActivity(SingleActivity.class).setup().get();
        // Without attributes, the title and the right text are empty strings. This holds for both
        // the one-argument and the three-argument constructors.
        assertEquals("", new TopTitleView(a).getTitleView().getText().toString());
        assertEquals("", new TopTitleView(a, null, 0).getRightTitle().getText().toString());
        // tv_right accepts a string resource reference, which is resolved to its text, and also a
        // plain literal, which is shown as written.
        AttributeSet resource = Robolectric.buildAttributeSet().addAttribute(R.attr.tv_right, "@string/app_name").build();
        assertEquals("生殖医院", new TopTitleView(a, resource).getRightTitle().getText().toString());
        AttributeSet literal = Robolectric.buildAttributeSet().addAttribute(R.attr.tv_right, "分享").build();
        assertEquals("分享", new TopTitleView(a, literal).getRightTitle().getText().toString());
    }
}
