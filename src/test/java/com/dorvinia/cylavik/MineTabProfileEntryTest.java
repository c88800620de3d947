/*
 * Drives the mine tab from its menu to the profile screen. A loopback server answers the menu op
 * and the user-info op. The mine fragment is attached to a bare host activity and its menu item is
 * tapped. The intent it starts is checked, then built into the profile screen, whose request and
 * shown nickname are asserted. The answers and the logged-in id are set before the fragment is
 * created, and the @After method undoes the session, the server's answers and the shell's name for
 * the next test.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo;
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo;
import com.zentezo.zalnera.ZalneRaBusiness.ppUserPlus;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import zalnera.kotlin.my.bean.MenuType;

/**
 * A mine tab item whose action opens the user's home (ActionEngine type 2672, a tab index) goes through
 * the router (UserPlusHomeActivityIntent, lzfm://user/UserPlusHomeActivity) to the user module's home
 * screen, which asks the server for the user (op 12338) and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTabProfileEntryTest {

    @Test
    public void profileItemOpensTheUsersHomeByItsRoute() throws Exception {
        AppStartRun.settle();
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // The menu answer holds one group with one item, whose action JSON carries tabIndex 3;
        // that value is expected back below as the started intent's actionJump extra.
        server.answerOp(12321, ZalneRaBusiness.ResponsePPMenuList.newBuilder().setRcode(0)
                .addMenus(ZalneRaBusiness.structPPMenuGroup.newBuilder().setName("我的").setLayout(MenuType.INSTANCE.getSTYLE_LINE())
                        .addItems(ZalneRaBusiness.structPPMenuItem.newBuilder().setName("守护")
                                .setAction("{\"type\":2672,\"extraData\":{\"tabIndex\":3}}")))
                .build().toByteArray());
        // The user-info answer names user 1234 and a distinct name, so the nickname asserted at
        // the end can only come from this response.
        server.answerOp(12338, ResponsePPUserPlusInfo.newBuilder().setRcode(0)
                .setUserPlus(ppUserPlus.newBuilder().setUser(
                        LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Ada from the server")))
                .build().toByteArray());
        // The id 1234 is expected twice: in the started intent's user_id extra and in the request
        // body the profile screen sends.
        LoginUserInfoUtil.setUserId(1234L);

        Fragment mine = ModuleServiceUtil.HostService.hostModuleService.getMyFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the item is
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        HostMineTabTest.tap(HostMineTabTest.waitFor(mine, "守护"));

        // Robolectric records the start instead of running it, so the intent is read back here and
        // the activity is built by hand below.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the item opened nothing", started);
        // Resolving through the package manager checks which activity the intent reaches, so this
        // works whether or not the intent names a component outright.
        assertEquals(UserProfileUserPlusHomeActivity.class.getName(),
                started.resolveActivity(host.getPackageManager()).getClassName());
        assertEquals(1234L, started.getLongExtra("user_id", 0));
        assertEquals(3, started.getIntExtra("actionJump", 0));

        // Building with the started intent carries its extras into the screen, and setup makes it
        // send the user-info request.
        UserProfileUserPlusHomeActivity screen = Robolectric.buildActivity(UserProfileUserPlusHomeActivity.class, started).setup().get();
        // Waits up to 10000 ms for the op 12338 request and parses its body to check the user id.
        assertEquals(1234L, RequestPPUserPlusInfo.parseFrom(server.opRequest(12338, 10_000).body).getUserId());
        // Lets the answer be delivered and shown before the fragment is searched for.
        AppStartRun.settle();
        UserProfileHomeFragment home = null;
        // If no fragment matches, home stays null and the assertion below fails with its message.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileHomeFragment) home = (UserProfileHomeFragment) f;
        }
        assertNotNull("no profile home", home);
        assertEquals("Ada from the server", home.getHeadBinding().nicknameTitle.getText().toString());
    }

    @After
    public void leave() throws Exception {
        LzSession.getUserHelper().logout();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
