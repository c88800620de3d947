package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingSettingsActivity;
import com.dorvinia.cylavik.activities.fm.fragment.MyFragmentV2;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.router.HostModuleServiceImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

/**
 * The home screen's "mine" tab, as NavBarActivity's tab list gets it from the host module's
 * service: the user's header card (follow and fans counts of the session) over the menu groups
 * that the page asks the server for (op 12321); tapping an item runs its action, the bar's settings
 * entry opens the user module's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostMineTabTest {

    @Test
    public void mineTabListsTheServersMenuAndAnItemOpensItsPage() throws Exception {
        AppStartRun.settle();
        LoopbackHttpServer server = LoopbackHttpServer.app();
        String action = "{\"type\":7,\"url\":\"https://pages.example/wallet\"}";
        server.answerOp(12321, ZalneRaBusiness.ResponsePPMenuList.newBuilder().setRcode(0).setPerformanceId("p1")
                .addMenus(ZalneRaBusiness.structPPMenuGroup.newBuilder().setName("常用").setLayout(0)
                        .addItems(ZalneRaBusiness.structPPMenuItem.newBuilder().setName("钱包").setAction(action)))
                .build().toByteArray());
        LoginUserInfoUtil.setUserId(1234L);
        LoginUserInfoUtil.setSessionValue(68, 5);
        LoginUserInfoUtil.setSessionValue(69, 9);

        assertTrue(ModuleServiceUtil.HostService.hostModuleService instanceof HostModuleServiceImp);
        Fragment mine = ModuleServiceUtil.HostService.hostModuleService.getMyFragment();
        assertTrue(mine instanceof MyFragmentV2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        assertEquals(0, ZalneRaBusiness.RequestPPMenuList.parseFrom(server.opRequest(12321, 5000).body).getType());
        View item = null;
        for (int i = 0; i < 100 && item == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            item = find(mine.requireView(), "钱包");
            Thread.sleep(50);
        }
        assertNotNull(item);
        assertEquals("5", ((TextView) mine.requireView().findViewById(R.id.followCountTextView)).getText().toString());
        assertEquals("9", ((TextView) mine.requireView().findViewById(R.id.fansCountTextView)).getText().toString());

        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.example/wallet", started.getStringExtra(WebViewActivity.URL));

        mine.requireView().findViewById(R.id.header_setting).performClick();
        assertEquals(UserSettingSettingsActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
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
        LoginUserInfoUtil.setUserId(0L);
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
