/*
 * Builds the glory panel in a bare activity, gives it two glories and lays it out 1080 px wide
 * with at most 400 px height. It then inspects the two rows of the panel's inner list. The first
 * glory has a name and a style color and must show the name visibly with a background. The second
 * has only a name and must have its badge gone.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.bean.UserGlory;
import com.zentezo.zalnera.user.ui.view.UserGloryPanelView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The profile's glory panel shows one named tag per glory; a glory without a badge has no badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserGloryPanelViewTest {

    @Test
    public void eachGloryShowsItsNameAndNoBadgeWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UserGloryPanelView panel = new UserGloryPanelView(page);
        page.setContentView(panel);
        UserGlory first = new UserGlory();
        first.gloryName = "年度之星";
        first.gloryStyleColor = 0xFF66625BL;
        UserGlory second = new UserGlory();
        second.gloryName = "守护";
        panel.setGloryList(Arrays.asList(first, second));
        // Idling before measuring runs any main-thread work that setGloryList posted, so the list
        // holds its items when laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates its child rows only during layout, so without this measure and
        // layout getChildCount would be 0.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 1080, panel.getMeasuredHeight());

        RecyclerView list = panel.findViewById(R.id.rv_glory_layout_list_view);
        assertEquals(2, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.iv_glory_name);
        assertEquals("年度之星", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertNotNull(name.getBackground());
        // The second glory sets no badge, so its badge view must be GONE, not merely invisible.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_glory_badge).getVisibility());
    }
}
