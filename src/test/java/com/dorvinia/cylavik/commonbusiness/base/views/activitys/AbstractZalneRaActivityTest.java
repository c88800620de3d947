/*
 * Checks how AbstractZalneRaActivity builds its tool bar and content from the subclass's hooks.
 * TitledActivity returns a built ToolBarBuilder with a title, a layout id and a presenter that
 * counts onDestroy calls. BarlessActivity returns null for both builder and presenter. Two @Before
 * methods set the app-wide contexts and the icon font's cached typeface before each activity is
 * set up. The tests read the bar's views by id, click the left button and run the lifecycle to
 * destroy. They also apply a bar later through reloadTitleBar and postInvalidateToolBar.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.zentezo.zalnera.component.AbstractComponent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The base activity with the app's tool bar: the page's builder fills the bar, the content
 * layout goes under it, and the default left button goes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractZalneRaActivityTest {

    @Before
    public void initAppContexts() {
        // What AppShell.onCreate does first: the app-wide contexts the widgets read.
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
    }

    @Before
    public void giveTheIconFontATypeface() throws Exception {
        // The icon font asset (assets/iconfont/cylavik.ttf) is not in the tree; IconFontUtil keeps
        // the typeface it loaded once, so the bar's icon views get the default one here.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        // The field is static and not public, so it is opened with setAccessible and set with a
        // null receiver.
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    public static class TitledActivity extends AbstractZalneRaActivity {
        /**
         * Counts onDestroy calls on the presenter from createPresenter; the first test expects
         * exactly one after destroy.
         */
        int presenterDestroyed;

        @Override
        protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
            return builder.setTitle("Settings").build(this);
        }

        @Override
        protected int getLayoutId() {
            // The test checks only that this layout ends up as the single child of the content
            // container.
            return R.layout.bottom_sheet_item_room_seat_operate;
        }

        @Override
        protected AbstractComponent.IPresenter createPresenter() {
            return new AbstractComponent.IPresenter() {
                @Override
                public void onStartLogic() {
                }

                @Override
                public void onDestroy() {
                    presenterDestroyed++;
                }
            };
        }
    }

    public static class BarlessActivity extends AbstractZalneRaActivity {
        @Override
        protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
            // A null builder is the case the base activity treats as having no bar: the tool bar
            // is hidden and the content gets a top margin of 0.
            return null;
        }

        @Override
        protected AbstractComponent.IPresenter createPresenter() {
            // The base activity's setup has to accept a null presenter, since this activity is
            // built without one.
            return null;
        }
    }

    @Test
    public void builderFillsTheBarAndLeftButtonGoesBack() {
        ActivityController<TitledActivity> controller =
                Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();

        assertEquals("Settings",
                ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // With only a title set, the left button shows the back icon string, and both right-side
        // views stay hidden.
        assertEquals(activity.getString(R.string.ic_back_android_pp),
                ((TextView) activity.findViewById(R.id.header_left_button_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.header_right_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.header_right_shape_tv).getVisibility());
        // The layout id is inflated into the content container.
        FrameLayout content = activity.findViewById(R.id.fl_content_root);
        assertEquals(1, content.getChildCount());

        activity.findViewById(R.id.header_left_button).performClick();
        // The left button's action finishes the activity, which isFinishing reports at once,
        // before any destroy.
        assertTrue(activity.isFinishing());

        // Running the lifecycle down to destroy is what releases the presenter; a count of 1 shows
        // it is released once.
        controller.pause().stop().destroy();
        assertEquals(1, activity.presenterDestroyed);
    }

    @Test
    public void noBuilderHidesTheBarAndSubtitleKeepsItsShape() {
        BarlessActivity activity = Robolectric.buildActivity(BarlessActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) activity.findViewById(R.id.fl_content_root).getLayoutParams();
        assertEquals(0, params.topMargin);

        ToolBarBuilder bar = new ToolBarBuilder("Me", Color.BLACK, Color.WHITE, "<", null, 0,
                "Edit", Color.RED, null, null);
        // Applying a bar with right-side text "Edit" after creation shows the subtitle view with
        // that text and a background shape, and nothing in it finishes the activity.
        activity.reloadTitleBar(bar);
        ShapeTvTextView subtitle = activity.findViewById(R.id.header_right_shape_tv);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Edit", subtitle.getText().toString());
        assertNotNull(subtitle.getBackground());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void barlessScreenTakesALaterBarAndShowsItAgain() {
        BarlessActivity activity = Robolectric.buildActivity(BarlessActivity.class).setup().get();
        ToolBarBuilder bar = new ToolBarBuilder("Me", Color.BLACK, Color.WHITE, "<", null, 0,
                null, Color.RED, null, null);
        // Before any bar was applied there is nothing to refresh.
        activity.postInvalidateToolBar(bar);

        activity.reloadTitleBar(bar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) activity.findViewById(R.id.fl_content_root).getLayoutParams();
        // On a screen that started without a bar, reloadTitleBar shows the bar and pushes the
        // content down by a positive top margin, where it was 0 before.
        assertTrue(params.topMargin > 0);
        assertEquals("Me", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }
}
