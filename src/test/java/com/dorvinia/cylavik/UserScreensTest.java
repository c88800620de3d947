/*
 * Exercises two user screens as bare instances built from their own intentFor intents, with no
 * lifecycle step run, so only code that needs no views is called. The birthday test calls the
 * constellation and age helpers with boundary dates and with dates built from today's calendar.
 * The QR tests feed decoded text straight into onQRCodeRead and read the outcome from the
 * finishing flag and the next activity Robolectric recorded.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;

import com.zentezo.zalnera.user.other.ui.activity.UserOtherQRCodeActivity;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileBirthdayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Calendar;

/**
 * Rules of user-component screens in the build, on the screens built from their own intents. Their
 * layouts are not inflated: the title bar (Header) loads the app's icon font from assets, which are
 * not in the tree yet.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserScreensTest {

    @Test
    public void birthdayScreenDerivesConstellationAndAge() {
        UserProfileBirthdayActivity screen = Robolectric.buildActivity(UserProfileBirthdayActivity.class,
                UserProfileBirthdayActivity.intentFor(RuntimeEnvironment.getApplication(), 0L)).get();
        // The checks come in pairs around each boundary: the sign changes between January 19 and
        // 20 and between February 18 and 19, and December 22 gives the same sign as January 19, so
        // the range wraps across the year end.
        assertEquals("摩羯座", screen.constellation(1, 19));
        assertEquals("水瓶座", screen.constellation(1, 20));
        assertEquals("水瓶座", screen.constellation(2, 18));
        assertEquals("双鱼座", screen.constellation(2, 19));
        assertEquals("摩羯座", screen.constellation(12, 22));
        // A month outside 1..12 matches no range and yields an empty string.
        assertEquals("", screen.constellation(13, 1));

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1 to match the 1-based month the helper
        // takes.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DATE);
        // A birthday falling today counts as reached: 30 years back from today gives 30.
        assertEquals(30, screen.age(year - 30, month, day));
        // Skipped in December, where month + 1 would be 13; otherwise a birthday next month is not
        // yet reached, so the age is 29.
        if (month < 12) {
            assertEquals(29, screen.age(year - 30, month + 1, 1));
        }
        // A birth date of today gives 1, not 0.
        assertEquals(1, screen.age(year, month, day));
    }

    @Test
    public void qrScannerOpensAWebLinkAndRejectsOtherSchemes() {
        UserOtherQRCodeActivity screen = Robolectric.buildActivity(UserOtherQRCodeActivity.class,
                UserOtherQRCodeActivity.intentFor(RuntimeEnvironment.getApplication())).get();

        // An ftp link, passed with no points, is refused: the screen stays open and starts
        // nothing.
        screen.onQRCodeRead("ftp://files.example/a", new PointF[0]);
        assertFalse(screen.isFinishing());
        // getNextStartedActivity pops the recorded start, so null shows nothing was launched.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        screen.onQRCodeRead("https://pages.example/event?id=7", new PointF[0]);
        assertTrue(screen.isFinishing());
        // The https link finishes the screen and launches an activity carrying the whole text,
        // query included, as its url extra.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://pages.example/event?id=7", web.getStringExtra("url"));
    }

    @Test
    public void qrScannerOpensAWebLinkWithAParameterWithoutAValue() {
        UserOtherQRCodeActivity screen = Robolectric.buildActivity(UserOtherQRCodeActivity.class,
                UserOtherQRCodeActivity.intentFor(RuntimeEnvironment.getApplication())).get();

        // A query parameter with no value still counts as a web link, and the url is passed on
        // unchanged.
        screen.onQRCodeRead("https://pages.example/event?share&id=7", new PointF[0]);
        assertTrue(screen.isFinishing());
        assertEquals("https://pages.example/event?share&id=7",
                shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }
}
