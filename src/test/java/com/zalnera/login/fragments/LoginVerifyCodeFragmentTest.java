/*
 * Opens the code-entry screen through its launcher with the Rx schedulers swapped out, then reads
 * the tip, the resend label and the login button's refusal. Computation work goes to a
 * TestScheduler, so the countdown moves only when the test advances it, while io and main-thread
 * work run inline on the calling thread. The hooks are set before the activity is built and
 * removed after the test, so they reach no other test.
 */
package com.zalnera.login.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalnera.login.R;
import com.zalnera.login.activitys.LoginVerifyCodeActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The code-entry screen of the phone login, opened by the get-code step's call: it opens naming the number the code went to with the
 * resend countdown running; a login tap without a code is refused with a prompt.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginVerifyCodeFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own virtual clock starting
     * at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void schedulers() {
        // Every computation scheduler asked for after this point is the virtual clock, and the
        // clock's advances below are what drive the countdown.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Without the reset the virtual clock and the inline schedulers would stay installed for
        // later tests in the same process.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void opensWithCountdownAndRefusesLoginWithoutCode() {
        // the get-code step opens this screen with the number the code went to
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginVerifyCodeActivity.toLoginVerifyCodeActivity(from, "13800138000", "86");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginVerifyCodeActivity.class.getName(), opened.getComponent().getClassName());
        LoginVerifyCodeActivity activity = Robolectric.buildActivity(LoginVerifyCodeActivity.class, opened).setup().get();
        LoginVerifyCodeFragment fragment = (LoginVerifyCodeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Advancing by zero runs only the tasks due at time zero, which gives the first tick, 60.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = fragment.getView().findViewById(R.id.tv_phone_input_tip);
        // The tip joins the send prompt, the area code and the number: "86" and "13800138000" give
        // "8613800138000".
        assertEquals(activity.getString(R.string.login_sms_send_tip) + "8613800138000", tip.getText().toString());
        TextView resend = fragment.getView().findViewById(R.id.tv_login_sms_time);
        assertEquals("60" + activity.getString(R.string.login_sms_count_tip), resend.getText().toString());
        assertFalse(resend.isEnabled());

        fragment.getView().findViewById(R.id.shape_tv_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_phone_code_toast), ShadowToast.getTextOfLatestToast());

        // Sixty virtual seconds take the countdown to its end, where the label becomes the reget
        // text and the view is enabled again; no looper idle is needed because main-thread work
        // runs inline.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.login_sms_reget), resend.getText().toString());
        assertTrue(resend.isEnabled());
    }
}
