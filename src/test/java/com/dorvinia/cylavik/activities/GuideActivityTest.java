/*
 * Opens the guide pager from an explicit intent holding three image ids and the function-guide
 * type. It then checks that there is one page and one indicator dot per image, that moving the
 * pager moves the indicator, and that the go-in button finishes the screen with RESULT_OK.
 */
package com.dorvinia.cylavik.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.views.widget.FixedIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The app's guide pager: a page and an indicator per image of the intent, the indicator following
 * the pager, and the function guide's go-in button closing it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuideActivityTest {

    @Test
    public void theFunctionGuidePagesItsImagesAndGoInClosesItWithOk() {
        // The same drawable three times: only the array length matters for the counts below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra(GuideActivity.KEY_EXTRA_IMAGES, new int[]{R.drawable.confirm_dialog_close, R.drawable.confirm_dialog_close, R.drawable.confirm_dialog_close})
                .putExtra(GuideActivity.KEY_EXTRA_TYPE, GuideActivity.TYPE_FUNCTION_GUIDE);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // In paused looper mode, work posted during setup runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        FixedIndicatorView indicator = guide.findViewById(R.id.guide_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // The idle after the jump lets any posted page-change work reach the indicator before its
        // current item and the third dot's selected state are read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, indicator.getCurrentItem());
        assertTrue(indicator.getChildAt(2).isSelected());

        // With the function-guide type, go-in sets RESULT_OK and finishes at once; both are
        // checked with no idle in between.
        guide.findViewById(R.id.guide_go_in).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }
}
