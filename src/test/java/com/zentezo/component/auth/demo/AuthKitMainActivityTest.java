/*
 * Two tests go through AuthKitMainActivity's static startActivity. The first turns the intent
 * recorded on a plain caller into a running menu, clicks three of its buttons and reads the class
 * and extras of each intent the menu starts. The second expects startActivity to throw for an
 * empty device id.
 */
package com.zentezo.component.auth.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.zentezo.component.auth.demo.test.AccountAuthDemoActivity;
import com.zentezo.component.auth.demo.test.AuthDemoActivity;
import com.zentezo.component.auth.demo.test.SendIdentifyCodeDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The auth kit's demo menu: started with a device id, it opens the platform demo for the chosen
 * platform (authorisation or, when switched, account authentication) and the tool demos, each with
 * that device id; it refuses to start without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthKitMainActivityTest {

    @Test
    public void menuOpensTheChosenDemoWithTheDeviceId() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AuthKitMainActivity.startActivity(caller, "device-1");
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The menu is built from the caller's recorded intent, which is how it receives the device
        // id.
        AuthKitMainActivity menu = Robolectric.buildActivity(AuthKitMainActivity.class, started).setup().get();

        menu.findViewById(R.id.btn_google).performClick();
        Intent google = shadowOf(menu).getNextStartedActivity();
        assertEquals(AuthDemoActivity.class.getName(), google.getComponent().getClassName());
        // -1 is only the default for an absent extra, so 4 shows the Google button set the
        // platform.
        assertEquals(4, google.getIntExtra("platform", -1));
        assertEquals("device-1", google.getStringExtra("deviceId"));

        ((RadioGroup) menu.findViewById(R.id.radioGroup)).check(R.id.radio_2);
        menu.findViewById(R.id.btn_qq).performClick();
        Intent qq = shadowOf(menu).getNextStartedActivity();
        assertEquals(AccountAuthDemoActivity.class.getName(), qq.getComponent().getClassName());
        // The QQ button sends platform 0.
        assertEquals(0, qq.getIntExtra("platform", -1));

        menu.findViewById(R.id.btn_sendCode).performClick();
        Intent sms = shadowOf(menu).getNextStartedActivity();
        assertEquals(SendIdentifyCodeDemoActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("device-1", sms.getStringExtra("deviceId"));
    }

    @Test
    public void noDeviceIdNoMenu() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Any exception passes; the test does not pin which type an empty id raises.
        assertThrows(Exception.class, () -> AuthKitMainActivity.startActivity(caller, ""));
    }
}
