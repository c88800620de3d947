/*
 * Robolectric test, with a paused main looper under DebugStartShell, that walks from the user
 * module service's startSettingActivity to the account and security list and on to the third-party
 * account screen. Before any screen opens, it sets the icon font typeface by reflection,
 * initialises ITNetConfManager, sets the login user and registers a JSON answer for the
 * accountSecurityMenu path. Each hop builds the next activity from the intent the previous screen
 * started. The list is laid out by hand so its children exist for the title asserts and the click.
 * leave resets the server, logs out and clears the shell's name.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.DebugStartShell;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyThirdAccountActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * Account and security, opened as the app opens it: the user service's settings screen (the mine
 * tab's settings entry) and its account row, in a debug build (the settings screen asks the live
 * module, which a release start lacks). The list is the server's menu (CommonService's
 * accountSecurityMenu); a third-party accounts row opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingAccountSecurityListTest {

    @Test
    public void theSettingsAccountRowListsTheServersMenuAndARowOpensItsScreen() throws Exception {
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface"); // legacy graphics read no asset font
        cached.setAccessible(true);
        // The static field now holds Typeface.DEFAULT, so code that reads the cached icon typeface
        // gets a usable font.
        cached.set(null, Typeface.DEFAULT);
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // the IDL client's servers, as the boot's itnet task sets them
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // Login user 4321 is set before the screens open, so the account list is requested as a
        // logged-in user.
        LoginUserInfoUtil.setUserId(4321L);
        // The same path string both registers the answer and reads the request back.
        String path = "/com.dordalio.protocol.common.service.CommonService/accountSecurityMenu";
        // The answer has code 0 and two menu entries, with actionType 6 and then 5. The rows are
        // expected in this order, and the second (actionType 5) must open
        // UserPrivacyThirdAccountActivity.
        server.answer(path, "{\"code\":0,\"data\":{\"userBindPhone\":\"86-13800000000\",\"personalAccountAndSecurityMenus\":["
                + "{\"title\":\"手机号\",\"actionType\":6},{\"title\":\"第三方账号\",\"actionType\":5}]}}");
        // A plain activity serves only as the caller of startSettingActivity; the intent it starts
        // is read from its shadow.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get(); // the mine tab's screen

        ModuleServiceUtil.UserService.userModuleService.startSettingActivity(mine, false);
        UserSettingSettingsActivity settings = Robolectric.buildActivity(UserSettingSettingsActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The click goes to the bind-phone row's inner button, which must start
        // UserSettingAccountSecurityListActivity.
        settings.findViewById(R.id.settings_bind_phone).findViewById(R.id.settings_btn).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserSettingAccountSecurityListActivity.class.getName(), started.getComponent().getClassName());

        UserSettingAccountSecurityListActivity account = Robolectric.buildActivity(
                UserSettingAccountSecurityListActivity.class, started).setup().get();
        // Waits up to 5000 ms for the list screen's request on the path; a null result fails here
        // before the list is checked.
        assertNotNull(server.request(path, 5000));
        RecyclerView list = account.findViewById(R.id.recycler_view);
        // Runs the looper until the adapter holds exactly the two menu entries; idleUntil fails
        // after 20 s.
        MainLooperWait.INSTANCE.idleUntil(() -> list.getAdapter().getItemCount() == 2 ? list : null);
        // The list is measured exactly 720 wide and at most 1280 high, then laid out at its
        // measured height, so children exist at positions 0 and 1 when they are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertEquals("手机号", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("第三方账号", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        // The click on the second row and the idle after it let the row's click handling run and
        // start the third-party account screen.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserPrivacyThirdAccountActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
