package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.activities.fm.fragment.MyFragmentV2;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.lzlogan.utils.GsonUtils;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.common.base.views.widget.LZWebView;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingSettingsActivity;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;

import standin.LoopbackHttpServer;
import standin.OnScreen;
import zalnera.kotlin.delegates.NavBottomBarDelegate;
import zalnera.kotlin.my.bean.MenuItem;
import zalnera.kotlin.my.bean.MenuType;
import zalnera.kotlin.my.bean.UserInfoMenuGroup;

/**
 * The home screen's "mine" tab, signed in, in a debug build: NavBarActivity's bar selects it, and
 * the host's page shows its scan and settings entries and the user's header card (name, follow and
 * fans counts of the session) over the menu groups that it asks the server for (op 12321), as the
 * window lays them out; tapping an item runs its action (the
 * wallet's web page opens in the page engine's WebViewActivity, and the page's call for its token
 * goes to the server, op 20, and back to the page), the bar's settings entry opens the user
 * module's settings. Until the server answers, the menu that
 * the page cached from its last answer shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostMineTabTest {

    @Test
    public void mineTabShowsTheUserAndTheServersMenuAndItsEntriesOpenTheirPages() throws Exception {
        Activity entry = AppStartRun.launch(AppStartRun.launcherIntent(RuntimeEnvironment.getApplication()));
        AppStartRun.settle();
        while (shadowOf(entry).getNextStartedActivity() != null) {
            // screens the entry opened on its own are not the dispatch's
        }
        LoopbackHttpServer server = LoopbackHttpServer.app();
        String action = "{\"type\":7,\"url\":\"https://pages.example/wallet\"}";
        server.answerOp(12321, ZalneRaBusiness.ResponsePPMenuList.newBuilder().setRcode(0).setPerformanceId("p1")
                .addMenus(ZalneRaBusiness.structPPMenuGroup.newBuilder().setName("常用").setLayout(MenuType.INSTANCE.getSTYLE_GRID())
                        .addItems(ZalneRaBusiness.structPPMenuItem.newBuilder().setName("钱包").setAction(action)))
                .build().toByteArray());
        LoginUserInfoUtil.setUserId(1234L);
        LoginUserInfoUtil.setSessionValue(2, "Ada");
        LoginUserInfoUtil.setSessionValue(68, 9); // fans
        LoginUserInfoUtil.setSessionValue(69, 5); // follows
        ModuleServiceUtil.LoginService.loginModuleService.toAppLoginDispatch(entry);
        AppStartRun.settle();
        NavBarActivity nav = Robolectric.buildActivity(NavBarActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        AppStartRun.settle();

        ViewGroup bar = nav.findViewById(R.id.main_bottomBar);
        bar.getChildAt(NavBottomBarDelegate.Companion.getTAB_MY()).performClick();
        ViewPager pager = nav.findViewById(R.id.viewpager);
        Fragment mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(mine instanceof MyFragmentV2);
        assertNotNull(server.opRequest(12321, 5000));
        View item = waitFor(mine, "钱包");
        View page = mine.requireView();
        assertEquals("Ada", ((TextView) page.findViewById(R.id.userNameTextView)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.followCountTextView)).getText().toString());
        assertEquals("9", ((TextView) page.findViewById(R.id.fansCountTextView)).getText().toString());
        // as the window lays the tab out (the test host's text lines are a few px wide: their rows are checked)
        OnScreen.INSTANCE.showing("the scan entry", () -> page.findViewById(R.id.icon_scale));
        OnScreen.INSTANCE.showing("the settings entry's row", () -> page.findViewById(R.id.rl_status_bar));
        OnScreen.INSTANCE.showing("the user's card", () -> (View) page.findViewById(R.id.userNameTextView).getParent().getParent());
        OnScreen.INSTANCE.showing("the wallet item", () -> LiveTabTest.cardOf(item));

        tap(item);
        Intent started = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.example/wallet", started.getStringExtra(WebViewActivity.URL));

        // The wallet's page loads in the page engine's screen and asks the host for its token.
        WebViewActivity wallet = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        LZWebView walletPage = wallet.findViewById(R.id.webview_content);
        WebView web = (WebView) walletPage.getChildAt(0);
        assertEquals("https://pages.example/wallet", shadowOf(web).getLastLoadedUrl());
        server.answerOp(20, LZUserCommonPtlbuf.ResponseH5Params.newBuilder().setRcode(0).setToken("tk-w").build().toByteArray());
        walletPage.getJsBridgeMessageListener().onJsMethodCall("getToken", "{}", "cb-1");
        assertEquals("https://pages.example/wallet",
                LZUserCommonPtlbuf.RequestH5Params.parseFrom(server.opRequest(20, 5000).body).getUrl());
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("tk-w"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("javascript:LizhiJSBridge._handleMessageFromLizhi({\"__callback_id\":\"cb-1\","
                + "\"__params\":{\"status\":\"success\",\"token\":\"tk-w\"},\"__msg_type\":\"callback\"})",
                shadowOf(web).getLastEvaluatedJavascript());

        page.findViewById(R.id.header_setting).performClick();
        assertEquals(UserSettingSettingsActivity.class.getName(),
                shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server does not answer: the groups cached from the last answer show; a feedback item opens feedback. */
    @Test
    public void unansweredMenuShowsTheCachedGroupsAndAFeedbackItemOpensFeedback() throws Exception {
        AppStartRun.settle();
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(1234L);
        MenuItem feedback = new MenuItem("反馈", "", "", "", "", MenuType.ACTION_FEED_BACK, 1L, 0L, "", null, null);
        SharedPreferencesUtils.setString3("key_menu_list", GsonUtils.toJson(Arrays.asList(new UserInfoMenuGroup(
                "服务", "", MenuType.INSTANCE.getSTYLE_LINE(), new ArrayList<>(Arrays.asList(feedback))))));

        Fragment mine = ModuleServiceUtil.HostService.hostModuleService.getMyFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertNotNull(server.opRequest(12321, 5000));
        tap(waitFor(mine, "反馈"));
        assertEquals(UserOtherFeedBackTypeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    static View waitFor(Fragment page, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found = find(page.requireView(), text);
            Thread.sleep(50);
        }
        assertNotNull(text, found);
        return found;
    }

    /** Taps the menu item (the row of its group's list) that holds the view. */
    static void tap(View view) {
        LiveTabTest.cardOf(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void leave() throws Exception {
        LzSession.getUserHelper().logout();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
