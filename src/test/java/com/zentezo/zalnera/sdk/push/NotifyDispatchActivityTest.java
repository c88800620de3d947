/*
 * Drives a notification click on a cold start. The push SDK gets a token for one push type, and an
 * intent opens the dispatch activity carrying a URL-encoded action, a group id and that type's
 * number as the channel. The test then polls the paused main looper until the push manager holds a
 * pending action. It checks that the pending action is the decoded JSON, that the group id and
 * channel are kept beside it, and that the activity started the entry screen.
 */
package com.zentezo.zalnera.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorvinia.cylavik.activities.EntryPointActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.push.LZPushManager;
import com.zentezo.component.push.lzpushbase.constant.PushType;
import com.zentezo.component.push.lzpushsdk.PushSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * Push message dispatch: a clicked notification opens NotifyDispatchActivity; the push SDK parses
 * the click through the channel's proxy (loaded from the push env config) and, with the app not
 * running, the activity keeps the action for the entry screen and starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyDispatchActivityTest {

    @Test
    public void clickOnColdStartIsKeptForTheEntryScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application context is set before any push SDK call in this test.
        ApplicationContext.init(app);
        // The token is uploaded for the same push type that the click's channel extra names.
        PushSdkManager.getInstance().uploadToken(null, "hw-token", PushType.PUSH_TYPE_HUAWEI);
        String action = "{\"type\":1,\"url\":\"live/123\"}";
        // The action travels URL-encoded as UTF-8. The later assert compares the pending action
        // with the raw JSON, so it expects the decoded form.
        Intent click = new Intent(app, NotifyDispatchActivity.class)
                .putExtra("action", URLEncoder.encode(action, "utf-8"))
                .putExtra("groupId", "group-7")
                .putExtra("channel", String.valueOf(PushType.PUSH_TYPE_HUAWEI));

        ActivityController<NotifyDispatchActivity> controller =
                Robolectric.buildActivity(NotifyDispatchActivity.class, click).create();
        // The pending action need not be set right after create. Each round idles the main looper
        // and sleeps 20 ms, for at most 250 rounds, about 5 seconds, and the loop stops as soon as
        // it is set.
        for (int i = 0; i < 250 && LZPushManager.pendingAction == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(action, LZPushManager.pendingAction);
        assertEquals("group-7", LZPushManager.pendingEventTag);
        assertEquals(String.valueOf(PushType.PUSH_TYPE_HUAWEI), LZPushManager.pendingSourceTag);
        // This is the intent the dispatch activity passed to startActivity, or null if it started
        // none, which the next assert catches.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EntryPointActivity.class.getName(), started.getComponent().getClassName());
    }
}
