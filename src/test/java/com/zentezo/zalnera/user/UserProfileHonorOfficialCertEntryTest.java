/*
 * Builds the honor tab's official-certification entry straight from the application context and
 * binds a run of beans into that one view, checking the entry's visibility, its obtained count and
 * which of hint or panel shows after each bind. The hint and panel are looked up once before any
 * binding, so every later check reads the same child views that each bindData call changes.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zalnera.common.bean.CommonOfficialGloryBean;
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorOfficialCertBean;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorOfficialCertEntryView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The honor tab's official-certification entry (UserProfileHonorOfficialCertEntryView.bindData): hidden
 * without data or with no certification obtained; with a count but no certification to show, the hint stands
 * in for the panel; with certifications the panel shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileHonorOfficialCertEntryTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
        // The AppCompat theme is set before the entry is built, since its child views already
        // exist right after construction.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    }

    @Test
    public void entryShowsCountAndHintOrPanel() {
        UserProfileHonorOfficialCertEntryView entry = new UserProfileHonorOfficialCertEntryView(context);
        View hint = entry.findViewById(R.id.tvEmptyHint);
        View panel = entry.findViewById(R.id.userGloryPanelView);

        entry.bindData(null);
        assertEquals(View.GONE, entry.getVisibility());

        // A zero obtained count hides the entry even though a bean is given.
        entry.bindData(new UserProfileHonorOfficialCertBean(0, Collections.emptyList(), null));
        assertEquals(View.GONE, entry.getVisibility());

        // Count 3 with an empty list: the entry shows, the count text reads "3", and the hint
        // takes the panel's place.
        entry.bindData(new UserProfileHonorOfficialCertBean(3, Collections.emptyList(), null));
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("3", ((TextView) entry.findViewById(R.id.tvObtainedCount)).getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        // One certification to show flips the same hint and panel the other way: hint hidden,
        // panel shown.
        entry.bindData(new UserProfileHonorOfficialCertBean(1,
                Collections.singletonList(new CommonOfficialGloryBean("https://glory/1.png", 1f, "Star", null, null)), null));
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
