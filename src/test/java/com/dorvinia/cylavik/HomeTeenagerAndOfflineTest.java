package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.activities.settings.NetUnConnectedHelpActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.page.json.WebViewActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;
import zalnera.kotlin.teenagers.TeenagerModeManager;
import zalnera.kotlin.teenagers.view.TeenagerConfigActivity;

/**
 * The home screen in teenager mode: once privacy is agreed, the signed-in home screen asks the
 * server for the teenager settings (op 12292); the mode on (state 2) covers its pages with the
 * teenager-mode notice. Offline: the app's network watcher (NetStateWatcher) tells the home
 * screen's listener through CylaVikCore; a loss shows the offline bar after 5 s, a return hides it;
 * the bar's tap opens its help page. With the mode off and its popup due, the check queues the
 * teenager entry page (a home popup task).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTeenagerAndOfflineTest {

    private static ActivityController<NavBarActivity> home;

    /** The signed-in home screen, privacy agreed, opened by the login dispatch; the server's teenager state. */
    private static NavBarActivity openHome(LoopbackHttpServer server, int teenagerState) throws Exception {
        return openHome(server, ZalneRaBusiness.ResponsePPCheckTeenagersConfig.newBuilder().setRcode(0)
                .setState(teenagerState).setShowInterval(0).build());
    }

    private static NavBarActivity openHome(LoopbackHttpServer server, ZalneRaBusiness.ResponsePPCheckTeenagersConfig teenagers) throws Exception {
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(RuntimeEnvironment.getApplication()));
        AppStartRun.settle();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }
        server.answerOp(12292, teenagers.toByteArray());
        SharedPreferencesUtils.setPrivacyPolicyAgree();
        LoginUserInfoUtil.setUserId(1234L);
        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        AppStartRun.settle();
        home = Robolectric.buildActivity(NavBarActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        assertNotNull(server.opRequest(12292, 5000));
        return home.get();
    }

    /** The network goes (the app's watcher tells the home screen) and the 5 s wait passes: the offline bar. */
    private static View loseNetwork(NavBarActivity nav) throws Exception {
        // a process starts its network watcher once (the component provider); this app's starts anew
        Field inited = NetStateWatcher.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.set(null, false);
        NetStateWatcher.INSTANCE.registerNetWatcherInternal(nav.getApplication());
        ConnectivityManager cm = nav.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onLost(ShadowNetwork.newInstance(1)));
        shadowOf(Looper.getMainLooper()).idle(); // the loss reaches the home screen, which starts its wait
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return nav.findViewById(R.id.net_unconnected_view);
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
        ConnectivityManager cm = nav.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        View bar = loseNetwork(nav);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(nav.getString(R.string.net_unconnected_tooltip),
                ((TextView) bar.findViewById(R.id.tv_tips)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The offline bar's tap opens the help page (the bar stays while offline); its copy puts the app's name on the clipboard. */
    @Test
    public void theOfflineBarsTapOpensTheHelpPageWhoseCopyPutsTheAppNameOnTheClipboard() throws Exception {
        NavBarActivity nav = openHome(LoopbackHttpServer.app(), 0);
        View bar = loseNetwork(nav);
        while (shadowOf(nav).getNextStartedActivity() != null) {
            // screens the home screen opened on its own are not the bar's
        }

        bar.performClick();
        Intent started = shadowOf(nav).getNextStartedActivity();
        assertEquals(NetUnConnectedHelpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(View.VISIBLE, bar.getVisibility());
        NetUnConnectedHelpActivity help = Robolectric.buildActivity(NetUnConnectedHelpActivity.class, started).setup().get();
        OnScreen.INSTANCE.showing("the help page's back button", () -> help.findViewById(R.id.header_left_button_img));
        OnScreen.INSTANCE.showing("the help page's copy", () -> help.findViewById(R.id.txt_click_copy)).performClick();
        ClipboardManager clipboard = nav.getSystemService(ClipboardManager.class);
        assertEquals("PP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A first teenager check with the popup due (mode off, interval 1 day, none shown yet) queues the home
     * popup that opens the teenager entry page; its enter runs the server's config action, "know" closes it.
     */
    @Test
    public void theTeenagerCheckOpensTheEntryPageWhoseEnterRunsTheServersActionAndKnowClosesIt() throws Exception {
        Field shown = TeenagerModeManager.class.getDeclaredField("showDate");
        shown.setAccessible(true);
        shown.set(null, ""); // an earlier home screen of this JVM may have set it
        NavBarActivity nav = openHome(LoopbackHttpServer.app(), ZalneRaBusiness.ResponsePPCheckTeenagersConfig.newBuilder()
                .setRcode(0).setState(0).setShowInterval(1)
                .setSetConfigAction("{\"type\":7,\"url\":\"https://pages.example/teenager\"}").build());
        Intent started = MainLooperWait.INSTANCE.idleUntil(() -> {
            for (Intent next; (next = shadowOf(nav).getNextStartedActivity()) != null; ) {
                if (TeenagerConfigActivity.class.getName().equals(next.getComponent().getClassName())) return next;
            }
            return null;
        });
        ActivityController<TeenagerConfigActivity> page = Robolectric.buildActivity(TeenagerConfigActivity.class, started).setup();
        View enter = page.get().findViewById(R.id.tv_teenager_enter_tip);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent web = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pages.example/teenager", web.getStringExtra(WebViewActivity.URL));
        page.get().findViewById(R.id.tv_teenager_know).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy(); // the queue's popup ends with its page
        shown.set(null, "");
    }

    @After
    public void leave() throws Exception {
        if (home != null) home.pause().stop().destroy(); // its network listener stays with CylaVikCore until then
        home = null;
        TeenagerModeManager.INSTANCE.resetState();
        LzSession.getUserHelper().logout();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
