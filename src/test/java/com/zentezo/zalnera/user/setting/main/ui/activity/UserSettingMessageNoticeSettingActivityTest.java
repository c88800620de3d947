/*
 * Robolectric tests, with a paused looper under DebugStartShell, for the message notice settings
 * screen. openNotices fixes the icon typeface and sets the login user. It answers op 12306 with
 * packStrangerMessage "1" (visible) and closeAutoSayHi "0" (hidden), reloads UserSettingManager
 * and waits until auto say-hi reads as hidden. It then opens settings, checks the message row's
 * label and arrow, and clicks into the notice screen. Each test registers an op 12307 reply with
 * rcode 0 or 1 before tapping the group switch, then reads what UserSettingManager holds.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dorvinia.cylavik.DebugStartShell;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.manager.setting.UserSettingManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The message notice settings, opened from the settings screen's message row (the user service's
 * settings, as the mine tab opens it). The switches show the settings that the home screen's list
 * request (op 12306) brought; a switch's tap saves the new value (op 12307), and only a taken save
 * changes what the app holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingMessageNoticeSettingActivityTest {

    private UserSettingMessageNoticeSettingActivity openNotices(LoopbackHttpServer server) throws Exception {
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface"); // legacy graphics read no asset font
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
        LoginUserInfoUtil.setUserId(4321L);
        // packStrangerMessage "1" is expected to show as a checked group switch, and
        // closeAutoSayHi with visible false to hide the hello row.
        server.answerOp(12306, ZalneRaBusiness.ResponsePPUserSettingList.newBuilder()
                .addUserSetting(ZalneRaBusiness.structPPUserSetting.newBuilder().setKey("packStrangerMessage").setValue("1").setVisible(true))
                .addUserSetting(ZalneRaBusiness.structPPUserSetting.newBuilder().setKey("closeAutoSayHi").setValue("0").setVisible(false))
                .build().toByteArray());
        UserSettingManager.Companion.get().reloadSettingList(); // as the home screen does
        // Waits up to 5000 ms for the 12306 request that the reload sent; its return value is not
        // used.
        server.opRequest(12306, 5000);
        // The lambda returns null while auto say-hi still reads as visible, so the looper keeps
        // running until the loaded list has reached the manager.
        MainLooperWait.INSTANCE.idleUntil(() -> UserSettingManager.Companion.get().isAutoSayHiVisible() ? null : true);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleServiceUtil.UserService.userModuleService.startSettingActivity(mine, false);
        UserSettingSettingsActivity settings = Robolectric.buildActivity(UserSettingSettingsActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        SettingsButton row = settings.findViewById(R.id.settings_message_notice);
        // showing fails if the label is absent, has no size, lies outside the window or is
        // covered, so the row is checked as actually drawn.
        TextView label = OnScreen.INSTANCE.showing("the message row's label", () -> row.findViewById(android.R.id.text1));
        assertEquals(settings.getString(R.string.user_setting_message_notice), label.getText().toString());
        TextView arrow = OnScreen.INSTANCE.showing("the message row's arrow", () -> row.findViewById(R.id.settings_btn_icon_text));
        assertEquals(settings.getString(R.string.ic_more_arrow_right), arrow.getText().toString());
        // The arrow's right edge must equal its parent's width minus the parent's end padding,
        // meaning the arrow sits flush at the line's end.
        View line = (View) arrow.getParent();
        assertTrue("the arrow stands after the label, at the row's end",
                arrow.getLeft() >= label.getRight() && arrow.getRight() == line.getWidth() - line.getPaddingEnd());
        // The click goes to the row's inner button; the intent it starts builds the notice screen
        // that is returned to the test.
        row.findViewById(R.id.settings_btn).performClick();
        return Robolectric.buildActivity(UserSettingMessageNoticeSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theNoticesShowTheServersSettingsAndASwitchSavesItsValue() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        UserSettingMessageNoticeSettingActivity notices = openNotices(server);
        SettingsButton group = notices.findViewById(R.id.settings_message_group_switch);
        SwitchCompat shown = group.findViewById(R.id.settings_switch_primary_button);
        assertTrue(shown.isChecked());
        assertEquals(View.GONE, notices.findViewById(R.id.settings_message_hello).getVisibility());

        // The save reply is registered before the tap, so the 12307 request meets it.
        server.answerOp(12307, ZalneRaBusiness.ResponsePPUserSettingSave.newBuilder().setRcode(0).build().toByteArray());
        // One tap on the group row's button sends a save with the key and the flipped value "0"
        // and unchecks the shown switch.
        group.findViewById(R.id.settings_btn).performClick();
        ZalneRaBusiness.RequestPPUserSettingSave save =
                ZalneRaBusiness.RequestPPUserSettingSave.parseFrom(server.opRequest(12307, 5000).body);
        assertEquals("packStrangerMessage", save.getKey());
        assertEquals("0", save.getValue());
        assertFalse(shown.isChecked());
        // Runs the looper until the manager no longer reports stranger messages packed, so the
        // accepted save has changed the held setting.
        MainLooperWait.INSTANCE.idleUntil(() -> UserSettingManager.Companion.get().isStrangerMessagePacked() ? null : true);
    }

    @Test
    public void aRefusedSaveLeavesTheHeldSetting() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        UserSettingMessageNoticeSettingActivity notices = openNotices(server);
        // rcode 1 is a refused save.
        server.answerOp(12307, ZalneRaBusiness.ResponsePPUserSettingSave.newBuilder().setRcode(1).build().toByteArray());
        notices.findViewById(R.id.settings_message_group_switch).findViewById(R.id.settings_btn).performClick();
        server.opRequest(12307, 5000);
        LiveStudioRoomTest.settle();
        // Still true: the "1" loaded from op 12306 stays held after the refused save.
        assertTrue(UserSettingManager.Companion.get().isStrangerMessagePacked());
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
