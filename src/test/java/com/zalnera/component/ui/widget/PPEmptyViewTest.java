/*
 * Checks the UI kit's empty-state view through its children. Child 0 is the hint TextView, with
 * its icon as the top compound drawable, and child 1 exists only while the button has text. The
 * first test covers the default hint, the text color change for the dark network-error type and
 * the button's click. The second test shows that clearing and re-setting the text reuses the same
 * button instance.
 */
package com.zalnera.component.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnera.componentui.R;
import com.zentezo.zalnera.standard.ui.widget.PPButton;

import org.junit.Before;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The empty-state view of the UI kit: default hint, dark types with light text, and a retry button
 * that exists only while it has text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPEmptyViewTest {

    /**
     * Sets both app-wide contexts before each test, as the view's widgets read them.
     */
    @Before
    public void initAppContexts() {
        // What AppShell.onCreate does first: the app-wide contexts the widgets read.
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
    }

    @Test
    public void hintIconAndRetryButtonFollowTheirSettings() {
        Application context = RuntimeEnvironment.getApplication();
        PPEmptyView view = new PPEmptyView(context);
        TextView hint = (TextView) view.getChildAt(0);
        // A fresh view holds only the hint; no button exists until button text is set.
        assertEquals(1, view.getChildCount());
        assertEquals("暂无数据", hint.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.nb_black_30), hint.getCurrentTextColor());
        // Index 1 of getCompoundDrawables is the top drawable, so the icon sits above the hint.
        Drawable icon = hint.getCompoundDrawables()[1];
        assertNotNull(icon);

        view.setType(PPEmptyViewType.NET_ERROR_DARK);
        // The dark type switches the hint from the black-30 color to the white-30 color.
        assertEquals(ContextCompat.getColor(context, R.color.nb_white_30), hint.getCurrentTextColor());

        // A one-element array lets the lambda count clicks, since Java lambdas cannot reassign a
        // local variable.
        int[] clicks = {0};
        view.setOnBtnClickListener(v -> clicks[0]++);
        view.setBtnText("重试");
        assertEquals(2, view.getChildCount());
        View button = view.getChildAt(1);
        assertEquals(PPButton.class, button.getClass());
        button.performClick();
        assertEquals(1, clicks[0]);

        view.setBtnText(null);
        assertEquals(1, view.getChildCount());
        // ViewGroup.getChildAt returns null past the last child, so this shows the button was
        // removed, not just hidden.
        assertNull(view.getChildAt(1));
    }

    @Test
    public void retryButtonComesBackWhenItGetsTextAgain() {
        PPEmptyView view = new PPEmptyView(RuntimeEnvironment.getApplication());
        view.setBtnText("重试");
        View button = view.getChildAt(1);
        // Empty text removes the button just as null does.
        view.setBtnText("");
        assertEquals(1, view.getChildCount());

        view.setBtnText("重新加载");
        assertEquals(2, view.getChildCount());
        // View equality is identity, so the button added again is the same instance as before.
        assertEquals(button, view.getChildAt(1));
    }
}
