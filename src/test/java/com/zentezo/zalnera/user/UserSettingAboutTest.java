/*
 * Drives the About screen under Robolectric with a paused main looper. One test reads the spans on
 * the policy text and checks that the privacy title carries exactly one clickable span that
 * matches its bounds. The other clicks the privacy row before and after the agreement flag is
 * stored, and compares the activities each click starts. The @Before step runs before every test
 * to prepare the app-wide contexts and the icon typeface that the screen's views read while
 * inflating.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingAboutActivity;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The About screen (UserSettingAboutActivity): the policy line links each of its four titles; the
 * privacy row opens the privacy dialog again only once the user has agreed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingAboutTest {

    /**
     * Each freshly built activity finds both contexts set to the Robolectric application. The
     * static field is overwritten rather than read, so a typeface cached by an earlier test is
     * replaced with Typeface.DEFAULT every time.
     */
    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // Robolectric's legacy graphics cannot read the icon font from assets (see UserSettingScreensTest)
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    @Test
    public void thePolicyLineLinksEachTitle() {
        UserSettingAboutActivity screen = Robolectric.buildActivity(UserSettingAboutActivity.class).setup().get();
        Spanned policies = (Spanned) ((TextView) screen.findViewById(R.id.tv_policies_content)).getText();
        // The span query covers the whole text, so an extra or missing link changes the count of
        // four.
        ClickableSpan[] links = policies.getSpans(0, policies.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        String privacy = screen.getString(R.string.user_setting_about_privacy);
        // The privacy title is located by its first occurrence in the plain text, and the span
        // checks below rely on the title appearing there.
        int start = policies.toString().indexOf(privacy);
        ClickableSpan[] atPrivacy = policies.getSpans(start, start + privacy.length(), ClickableSpan.class);
        assertEquals(1, atPrivacy.length);
        // getSpans returns any span that touches the range. Comparing both start and end rejects a
        // span that only overlaps the title, such as one covering the whole line.
        assertEquals(start, policies.getSpanStart(atPrivacy[0]));
        assertEquals(start + privacy.length(), policies.getSpanEnd(atPrivacy[0]));
    }

    @Test
    public void thePrivacyRowOpensTheDialogOnlyAfterAgreement() {
        UserSettingAboutActivity screen = Robolectric.buildActivity(UserSettingAboutActivity.class).setup().get();
        screen.findViewById(R.id.ll_privacy_reset).performClick();
        // With the looper paused, work posted by the click runs only when the looper is idled.
        // Asserting before the idle could miss a start that was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A second screen is built after the flag is set, so the check does not depend on whether
        // the screen reads the flag when it is created or when it is clicked.
        SharedPreferencesUtils.setPrivacyPolicyAgree();
        UserSettingAboutActivity agreed = Robolectric.buildActivity(UserSettingAboutActivity.class).setup().get();
        agreed.findViewById(R.id.ll_privacy_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(agreed).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PrivacyDialogActivity.class.getName(), opened.getComponent().getClassName());
    }
}
