/*
 * Checks that the scroll view's state listener reports idle after a finger lift once the position
 * holds still. The test first idles the paused main looper and draws once on a 10 by 10 bitmap to
 * consume the single report of the first draw. It then clears the list so only the lift's report
 * is counted. After an ACTION_UP at the origin, advancing the looper clock by 300 ms runs what the
 * lift queued and must yield exactly one SCROLL_STATE_IDLE.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.ui.view.BorderScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The settings pages' scroll view reports that scrolling has stopped once the position holds
 * still after a finger lift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserBorderScrollViewTest {

    @Test
    public void aFingerLiftIsFollowedByIdleOnceTheScrollHoldsStill() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BorderScrollView view = new BorderScrollView(page);
        page.setContentView(view);
        List<Integer> states = new ArrayList<>();
        // Every reported state is collected in order, so the test can assert both how many came
        // and which.
        view.setOnScrollStateChangedListener((v, state) -> states.add(state));

        // the first draw reports the starting state once
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(1, states.size());
        states.clear();

        // The up event is passed straight to onTouchEvent with no preceding down and no dispatch
        // through a parent.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0));
        // Advancing the clock rather than just idling also runs messages posted with a delay of up
        // to 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, states.size());
        assertEquals(BorderScrollView.OnScrollStateChangedListener.SCROLL_STATE_IDLE, (int) states.get(0));
    }
}
