package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorvinia.cylavik.StartShell;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomProbe {
    @Test
    public void probe() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        settle();
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        LoginUserInfoUtil.setUserId(1234L);
        LoginUserInfoUtil.setSessionValue(2, "Ada");
        Intent intent = LiveStudioActivity.intentFor(app, 5555L);
        System.out.println("[probe] intent " + intent);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) { settle(); }
        System.out.println("[probe] finishing " + room.isFinishing());
        for (LoopbackHttpServer.Request r : server.requests()) System.out.println("[probe] got " + r.method + " " + r.path);
        Intent next;
        while ((next = shadowOf(room).getNextStartedActivity()) != null) System.out.println("[probe] started " + next);
    }
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
