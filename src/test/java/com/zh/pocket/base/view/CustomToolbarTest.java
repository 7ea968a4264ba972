/*
 * Checks that CustomToolbar builds its child views only on first measure, from XML attributes or
 * defaults, and that a later click listener replaces an earlier one. It also checks that views set
 * from code take the toolbar's height and default text colour.
 */
package com.zh.pocket.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.zh.pocket.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomToolbarTest {

    @Test
    public void buildsItsViewsFromXmlAttributesOnFirstMeasure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctTitleText, "标题")
                .addAttribute(R.attr.ctLeftText, "返回")
                .addAttribute(R.attr.ctLeftTextColor, "#ff0000ff")
                .addAttribute(R.attr.ctRightRes, "@android:drawable/ic_menu_add")
                .addAttribute(R.attr.ctRightViewPadding, "4px")
                .build();
        CustomToolbar toolbar = new CustomToolbar(activity, attrs);
        // No children right after construction; the views are added when the toolbar is first
        // measured.
        assertEquals(0, toolbar.getChildCount());

        toolbar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));

        // Three children: the title, the left text and the right image.
        assertEquals(3, toolbar.getChildCount());
        assertEquals("标题", toolbar.getTitleTv().getText().toString());
        // No title colour was given, so the default 0xFF333333 is used.
        assertEquals(0xFF333333, toolbar.getTitleTv().getCurrentTextColor());
        // The ARGB value "#ff0000ff" is opaque blue, equal to Color.BLUE.
        assertEquals(Color.BLUE, toolbar.getLeftTv().getCurrentTextColor());
        assertNotNull(toolbar.getRightIv().getDrawable());
        // The right image is made as wide as the toolbar's measured height of 96, so it is square.
        assertEquals(96, toolbar.getRightIv().getLayoutParams().width);
        // A padding given in px is applied unscaled, here 4.
        assertEquals(4, toolbar.getRightIv().getPaddingLeft());
    }

    @Test
    public void clicksReachTheLatestListeners() {
        CustomToolbar toolbar = new CustomToolbar(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> clicks = new ArrayList<>();
        toolbar.setLeftText("返回");
        toolbar.setRightIv(android.R.drawable.ic_menu_add);
        toolbar.setOnClickLeftListener(() -> clicks.add("left"));
        toolbar.setOnClickRightListener(() -> clicks.add("right"));
        // The second right listener replaces the first, so only "right again" fires when the image
        // is clicked.
        toolbar.setOnClickRightListener(() -> clicks.add("right again"));

        toolbar.getLeftTv().performClick();
        toolbar.getRightIv().performClick();

        assertEquals(2, clicks.size());
        assertTrue(clicks.contains("left"));
        assertTrue(clicks.contains("right again"));

        // After a null listener is set, a click on the left text adds nothing and does not throw.
        toolbar.setOnClickLeftListener(null);
        toolbar.getLeftTv().performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void viewsSetFromCodeTakeTheToolbarsHeightAndTextColor() {
        CustomToolbar toolbar = new CustomToolbar(Robolectric.buildActivity(Activity.class).setup().get());
        toolbar.setRightIv(android.R.drawable.ic_menu_add);
        toolbar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        // Set after measuring, the title still takes the default colour.
        toolbar.setTitleText("标题");

        // Set from code before the measure, the right image is measured to the toolbar's height of
        // 96.
        assertEquals(96, toolbar.getRightIv().getMeasuredWidth());
        assertEquals(0xFF333333, toolbar.getTitleTv().getCurrentTextColor());
    }
}
