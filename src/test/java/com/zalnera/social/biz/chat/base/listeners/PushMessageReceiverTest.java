/*
 * Sends broadcasts straight to the app's PushMessageReceiver, with the IM push library's type and
 * message extras, and idles the main looper so that the receiver runs. It then reads the next
 * started activity from the application's shadow. The single test first sends an arrival and a
 * group click and expects nothing to have started. It then sends a private click and checks the
 * entry screen's intent and the chat details that it carries.
 */
package com.zalnera.social.biz.chat.base.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * The IM push receiver of the manifest: a clicked private-chat push opens the app's entry screen
 * with the chat of the push's user; a group push's click and an arrival open nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String type, RongPushClient.ConversationType conversation) {
        // The "42" in this message is the value that the opened chat later carries as its user id.
        PushNotificationMessage message = new PushNotificationMessage("p1", "hi", "{}", "0", "", "42", conversation);
        // The explicit class makes sure only the app's receiver subclass gets the broadcast.
        // KEY_TYPE tells an arrival from a click.
        app.sendBroadcast(new Intent().setClass(app, PushMessageReceiver.class)
                .putExtra(io.rong.push.notification.PushMessageReceiver.KEY_TYPE, type)
                .putExtra(io.rong.push.notification.PushMessageReceiver.KEY_MESSAGE, message));
        // The broadcast is delivered on the paused main looper, so idling runs the receiver before
        // the test looks for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aClickedPrivatePushOpensItsChat() {
        // The application context is set before any push is handled.
        ApplicationContext.init(app);
        push(io.rong.push.notification.PushMessageReceiver.TYPE_ARRIVED, RongPushClient.ConversationType.PRIVATE);
        push(io.rong.push.notification.PushMessageReceiver.TYPE_CLICKED, RongPushClient.ConversationType.GROUP);
        // The shadow keeps every started intent until it is read, so this null covers both earlier
        // pushes.
        assertNull(shadowOf(app).getNextStartedActivity());

        push(io.rong.push.notification.PushMessageReceiver.TYPE_CLICKED, RongPushClient.ConversationType.PRIVATE);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The intent opens the host module's entry screen, not the chat itself.
        assertEquals(ModuleServiceUtil.HostService.hostModuleService.getEntryPointActivityClass().getName(),
                started.getComponent().getClassName());
        // The chat screen to show travels in the "component_name" extra, with the push's user id
        // in "key_user_id".
        assertEquals(CommonPrivateChatActivity.class.getName(),
                ((ComponentName) started.getParcelableExtra("component_name")).getClassName());
        assertEquals(42L, started.getLongExtra("key_user_id", 0));
    }
}
