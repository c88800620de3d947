package com.dorvinia.cylavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.other.activity.PrivacyDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The launch privacy dialog refused while a user is signed in (the user's session holds a uid): the
 * user is logged out first and the app exits only on the logout's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyRefuseSignedInTest {

    private ActivityController<PrivacyDialogActivity> controller;

    @Test
    public void refusingSignedInLogsOutBeforeExiting() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();
        LoginUserInfoUtil.setUserId(4321L);

        controller = Robolectric.buildActivity(PrivacyDialogActivity.class,
                new Intent(app, PrivacyDialogActivity.class)).setup();
        Activity dialog = controller.get();
        dialog.findViewById(R.id.tv_no_agree_exit).performClick();

        assertNull(AppStartRun.nextStarted(app, dialog));
        assertFalse(dialog.isFinishing());
    }

    @After
    public void leave() {
        // the open dialog would keep the settings' privacy row from opening another one
        controller.destroy();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
