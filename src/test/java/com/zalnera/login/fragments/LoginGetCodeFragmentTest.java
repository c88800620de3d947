/*
 * Drives the get-code screen end to end under Robolectric. A plain host activity calls the
 * launcher, the recorded intent is replayed into a real LoginGetCodeActivity, and its first
 * fragment's code button is tapped twice: once with the number field empty, once with a
 * three-digit number. Each refusal is read back as the text of the latest toast, so the paused
 * main looper is idled after every tap.
 */
package com.zalnera.login.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zalnera.login.R;
import com.zalnera.login.activitys.LoginGetCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The get-code screen of the phone login, opened through its launcher: a code is asked for only for a
 * number that is given and valid.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginGetCodeFragmentTest {

    @Test
    public void refusesToSendCodeForEmptyOrInvalidNumber() throws InterruptedException {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginGetCodeActivity.toLoginActivity(from);
        // The launcher's start is only recorded on the host's shadow, so the intent is taken from
        // there and handed to buildActivity to create the real screen.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginGetCodeActivity.class.getName(), opened.getComponent().getClassName());
        LoginGetCodeActivity activity = Robolectric.buildActivity(LoginGetCodeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) relies on the activity holding the get-code fragment as its first fragment.
        LoginGetCodeFragment fragment = (LoginGetCodeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        fragment.getView().findViewById(R.id.tv_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_phone_empty_toast), ShadowToast.getTextOfLatestToast());

        ((EditText) fragment.getView().findViewById(R.id.edit_login_input_phone)).setText("123");
        // Without the pause the second click falls inside the same throttle window and is dropped,
        // so the latest toast would still be the empty-number one.
        Thread.sleep(900); // the button takes one tap per 800 ms of wall-clock time
        fragment.getView().findViewById(R.id.tv_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_phone_invald_toast), ShadowToast.getTextOfLatestToast());
    }
}
