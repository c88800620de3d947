package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zentezo.component.basetool.common.NetStateWatcher;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import zalnera.kotlin.teenagers.TeenagerModeManager;

/**
 * The home screen in teenager mode: once privacy is agreed, the signed-in home screen asks the
 * server for the teenager settings (op 12292); the mode on (state 2) covers its pages with the
 * teenager-mode notice. Offline: the app's network watcher (NetStateWatcher) tells the home
 * screen's listener through CylaVikCore; a loss shows the offline bar after 5 s, a return hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTeenagerAndOfflineTest {

    /** The signed-in home screen, privacy agreed, opened by the login dispatch; the server's teenager state. */
    private static NavBarActivity openHome(LoopbackHttpServer server, int teenagerState) throws Exception {
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(RuntimeEnvironment.getApplication()));
        AppStartRun.settle();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }
        server.answerOp(12292, ZalneRaBusiness.ResponsePPCheckTeenagersConfig.newBuilder().setRcode(0)
                .setState(teenagerState).setShowInterval(0).build().toByteArray());
        SharedPreferencesUtils.setPrivacyPolicyAgree();
        LoginUserInfoUtil.setUserId(1234L);
        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        AppStartRun.settle();
        NavBarActivity nav = Robolectric.buildActivity(NavBarActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertNotNull(server.opRequest(12292, 5000));
        return nav;
    }

    @Test
    public void teenagerModeOnCoversTheHomeScreen() throws Exception {
        NavBarActivity nav = openHome(LoopbackHttpServer.app(), 2);
        String on = nav.getString(R.string.nav_app_teenager_mode_on);
        View notice = MainLooperWait.INSTANCE.idleUntil(() -> LiveStudioRoomTest.findText(nav.getWindow().getDecorView(), on));
        assertEquals(View.VISIBLE, ((View) notice.getParent()).getVisibility());
    }

    @Test
    public void aNetworkLossShowsTheOfflineBarAndItsReturnHidesIt() throws Exception {
        NavBarActivity nav = openHome(LoopbackHttpServer.app(), 0);
        // a process starts its network watcher once (the component provider); this app's starts anew
        Field inited = NetStateWatcher.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.set(null, false);
        NetStateWatcher.INSTANCE.registerNetWatcherInternal(nav.getApplication());
        ConnectivityManager cm = nav.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onLost(ShadowNetwork.newInstance(1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View bar = nav.findViewById(R.id.net_unconnected_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(nav.getString(R.string.net_unconnected_tooltip),
                ((TextView) bar.findViewById(R.id.tv_tips)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @After
    public void leave() throws Exception {
        TeenagerModeManager.INSTANCE.resetState();
        LzSession.getUserHelper().logout();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
