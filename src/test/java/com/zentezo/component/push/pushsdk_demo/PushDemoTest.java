/*
 * Runs three Robolectric checks of the push demo app. The first starts a LoopbackHttpServer with a
 * fixed JSON reply and calls TextOkHttpUtil.getData against it. It waits on a latch for OkHttp's
 * callback, then checks the status, the body and the path the server received. The other two build
 * activities, click a button, and check either that the screen is finishing or which toast it
 * showed.
 */
package com.zentezo.component.push.pushsdk_demo;

import com.zentezo.component.push.lzpushsdk.impl.PushRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zentezo.component.push.pushsdk_demo.network.TextOkHttpUtil;
import com.zentezo.component.push.pushsdk_demo.test.test_push_AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import standin.LoopbackHttpServer;

/**
 * The push SDK's test screens: the HTTP helper gets a page through its retrying client, and the
 * test screen's back button closes it; the push kit screen refuses to send while no channel is
 * registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDemoTest {

    @Test
    public void getDataAnswersThroughTheCallback() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (LoopbackHttpServer server = new LoopbackHttpServer()) {
            server.setReply("{\"rcode\":0,\"token\":\"t\"}");
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<String> body = new AtomicReference<>();
            TextOkHttpUtil.getInstance().getData(server.url() + "/push/ping", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is recorded too and opens the latch, so the body check fails at
                    // once instead of waiting out the timeout.
                    body.set("failed: " + e);
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on OkHttp's callback thread, so the result reaches the test thread
                    // through the AtomicReference; body().string() reads the whole body.
                    body.set(response.code() + " " + response.body().string());
                    done.countDown();
                }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("200 {\"rcode\":0,\"token\":\"t\"}", body.get());
            // The recorded request's path must be exactly the one passed to getData.
            assertEquals("/push/ping", server.take(1000).path);
        }
    }

    @Test
    public void backButtonClosesTheTestScreen() {
        test_push_AppActivity activity = Robolectric.buildActivity(test_push_AppActivity.class).create().get();
        activity.findViewById(R.id.test_push_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendWithoutARegisteredChannelIsRefused() throws Exception {
        // the channels registered by earlier tests in this JVM are dropped: none is registered here
        java.lang.reflect.Field beans = PushRegister.class.getDeclaredField("mCurrentPushBeanMap");
        // setAccessible lets reflection read the field whatever its visibility; the map is cleared
        // in place on the instance returned by Companion.getInstance().
        beans.setAccessible(true);
        ((java.util.Map<?, ?>) beans.get(PushRegister.Companion.getInstance())).clear();
        PushKitMainActivity activity = Robolectric.buildActivity(PushKitMainActivity.class).create().get();
        activity.findViewById(R.id.test_push_btn_push).performClick();
        // The toast is posted to the main looper, and idling it lets ShadowToast see the latest
        // toast.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The exact text the activity shows when no channel is registered.
        assertEquals("当前设备没有注册成功，请检查配置或者重新启动",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
