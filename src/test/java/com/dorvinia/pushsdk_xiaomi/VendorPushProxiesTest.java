/*
 * Exercises three push proxies without the vendors' services running. The Xiaomi proxy registers,
 * and a hand-built registration answer is then delivered straight to its receiver. The vivo proxy
 * is asked to register on the Robolectric device, and the Meizu proxy parses an intent holding the
 * extras a notification carries. Each registration callback stores its two values in atomic
 * references so the assertions can read them after the call.
 */
package com.dorvinia.pushsdk_xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dorvinia.pushsdk_meizu.MeiZuPushProxy;
import com.dorvinia.pushsdk_vivo.VivoPushProxy;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zentezo.component.push.lzpushbase.bean.PushBean;
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean;
import com.zentezo.component.push.lzpushbase.constant.PushType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The older vendor push proxies: a Xiaomi registration answer reaches the listener given to the
 * proxy's register; vivo push on a device without it fails the registration; a notification's
 * extras are read back from the opened intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendorPushProxiesTest {

  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void xiaomiRegistrationAnswerReachesTheListener() {
    AtomicReference<Boolean> ok = new AtomicReference<>();
    AtomicReference<PushBean> bean = new AtomicReference<>();
    new XiaoMiPushProxy().register(context, 30, (isSuccess, pushBean) -> {
      ok.set(isSuccess);
      bean.set(pushBean);
    });

    // Built as the push SDK delivers a finished register command: result code 0 and the token as
    // the only command argument.
    MiPushCommandMessage answer = new MiPushCommandMessage();
    answer.setCommand("register");
    answer.setResultCode(0L);
    answer.setCommandArguments(Collections.singletonList("reg-42"));
    Intent intent = new Intent()
        .putExtra(PushMessageReceiver.KEY_TYPE, PushMessageReceiver.TYPE_REGISTER)
        .putExtra(PushMessageReceiver.KEY_COMMAND, answer);
    // A fresh receiver, not one owned by the proxy above, so the answer can reach the listener
    // only through state the two share beyond their own instances.
    new XiaoMiPushProxy.XiaoMiReceiver().onReceive(context, intent);

    assertEquals(Boolean.TRUE, ok.get());
    assertEquals("reg-42", bean.get().getToken());
    assertEquals(PushType.PUSH_TYPE_XIAOMI, bean.get().getPushType());
  }

  @Test
  public void vivoRegistrationFailsWhereVivoPushIsMissing() {
    AtomicReference<Boolean> ok = new AtomicReference<>();
    AtomicReference<PushBean> bean = new AtomicReference<>();
    new VivoPushProxy().register(context, 30, (isSuccess, pushBean) -> {
      ok.set(isSuccess);
      bean.set(pushBean);
    });

    // The callback has already run by the time register returns, since this check follows the call
    // directly.
    assertEquals(Boolean.FALSE, ok.get());
    assertTrue(bean.get().getErrMsg().contains("not support vivo push"));
  }

  @Test
  public void notificationExtrasAreReadFromTheOpenedIntent() {
    Intent opened = new Intent()
        .putExtra("action", "{\"type\":7}")
        .putExtra("groupId", "g-1")
        .putExtra("channel", "5");

    PushExtraBean extra = new MeiZuPushProxy().parseIntent(context, opened);

    assertNotNull(extra);
    assertEquals("{\"type\":7}", extra.getActionString());
    assertEquals("g-1", extra.getGroupId());
    // The channel extra is the string "5", read back as the number 5.
    assertEquals(5, extra.getChannel());
    // An intent with no extras still gives a bean, just one with no group id.
    assertNull(new MeiZuPushProxy().parseIntent(context, new Intent()).getGroupId());
  }
}
