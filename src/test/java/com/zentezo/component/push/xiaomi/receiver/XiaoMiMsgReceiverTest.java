/*
 * Sends a broadcast addressed explicitly to XiaoMiMsgReceiver, carrying the Xiaomi SDK's type and
 * message extras. The main looper is then idled so delivery runs before the check. The test's
 * listener records clicked messages only, and its other three callbacks are empty. tearDown clears
 * the static listener on the receiver's companion so it does not reach other tests.
 */
package com.zentezo.component.push.xiaomi.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Push message dispatch: the manifest's Xiaomi receiver hands a clicked notification to the app's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XiaoMiMsgReceiverTest {

    @After
    public void tearDown() {
        XiaoMiMsgReceiver.Companion.setXiaomiReceiverListener(null);
    }

    @Test
    public void clickedNotificationReachesTheListener() {
        final List<MiPushMessage> clicked = new ArrayList<>();
        // The listener sits on the receiver's companion, so the receiver instance created for the
        // broadcast reaches this one.
        XiaoMiMsgReceiver.Companion.setXiaomiReceiverListener(new XiaoMiMsgReceiver.XiaoMiReceiverListener() {
            @Override
            public void onNotificationMessageClicked(Context context, MiPushMessage message) {
                clicked.add(message);
            }

            @Override
            public void onNotificationMessageArrived(Context context, MiPushMessage message) {
            }

            @Override
            public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
            }

            @Override
            public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        // The title is the only field set, and it identifies the message after it has passed
        // through the intent.
        message.setTitle("hello");

        // setClass makes the intent explicit, and TYPE_CLICKED selects the click callback among
        // the SDK's message types.
        Intent intent = new Intent().setClass(context, XiaoMiMsgReceiver.class)
                .putExtra(PushMessageReceiver.KEY_TYPE, PushMessageReceiver.TYPE_CLICKED)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message);
        context.sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idle() runs it.
        shadowOf(Looper.getMainLooper()).idle();

        // The click must reach the listener exactly once.
        assertEquals(1, clicked.size());
        assertEquals("hello", clicked.get(0).getTitle());
    }
}
