/*
 * Robolectric tests feed the wish task push into the push bridge and follow what the host's studio
 * does with it, on the shared loopback server. openStudio signs in user 1234 and opens the studio
 * for live 5555; push wraps a push type in the bridge's bytes; openedTools takes the page the
 * studio started and checks where it was opened from. opened builds each page and records its
 * controller in a static list, so the teardown can destroy every activity a test opened. The
 * teardown also drops the sticky push event and the charm tip opt-out, so neither reaches the next
 * test.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.datastore.mmkv.MmkvUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomPlayerTool.activity.PlayerToolsActivity;
import com.zentezo.zalnera.live.component.roomPlayerTool.activity.PlayerToolsGiftActivity;
import com.zentezo.zalnera.live.service.roomPlayerTool.event.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.livebusiness.kotlin.tools.PlayerToolsSettingDialogSoure;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import zalnera.kotlin.push.PushFucBridge;

/**
 * The player tools of the host's studio (MyLiveStudioActivity), reached from the wish task push
 * (selector 23: PlayerToolsActionFunction -> the live service's playerToolsPushActionType, a sticky
 * PlayerToolsPushActionEvent that the studio reads): type 2 opens the tools page, which shows the
 * host's wish task (IDL PlayerTaskService/getPlayerWishTask), takes a gift from its gift picker
 * (GiftService/getGiftListBySource) and saves the task (setPlayerWishTask); type 1 first asks
 * through the charm tip dialog and opens the page the host may close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerToolsFromStudioTest {

    /**
     * The prefix of the IDL service paths; each stub and lookup appends "Service/method" to it.
     */
    private static final String SERVICE = "/com.dordalio.protocol.interact.service.";
    /**
     * Static, so it outlives the test instance. The teardown empties it after destroying each
     * controller.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Test
    public void wishTaskPushOpensTheToolsWhichShowPickAGiftAndSaveTheTask() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // The stored task has wish value 520, gift 9001 "Rose", amount 2 and 3 changes left. The
        // later assertions trace back to these numbers.
        server.answer(SERVICE + "PlayerTaskService/getPlayerWishTask", "{\"code\":0,\"data\":{\"rcode\":0,\"remainModifyNum\":3,"
                + "\"playerWishTaskInfo\":{\"wishValue\":520,\"wishGiftId\":9001,\"wishGiftAmount\":2,\"giftName\":\"Rose\",\"giftIcon\":\"http://127.0.0.1/rose.png\",\"wishDesc\":\"Sing with me\"}}}");
        // Rose (9001) and Lily (9002) are the two gifts the picker can show.
        server.answer(SERVICE + "GiftService/getGiftListBySource", "{\"code\":0,\"data\":{\"rcode\":0,\"gifts\":["
                + "{\"productId\":9001,\"name\":\"Rose\",\"cover\":\"http://127.0.0.1/rose.png\",\"pValue\":10},{\"productId\":9002,\"name\":\"Lily\",\"cover\":\"http://127.0.0.1/lily.png\",\"pValue\":30}]}}");
        server.answer(SERVICE + "PlayerTaskService/setPlayerWishTask", "{\"code\":0,\"data\":{\"rcode\":0}}");
        MyLiveStudioActivity studio = openStudio();

        push(2);
        // A type 2 push opens the tools page with source PUSH_TYPE.
        PlayerToolsActivity tools = openedTools(studio, PlayerToolsSettingDialogSoure.PUSH_TYPE);
        // Each IDL request is posted as JSON with a "request" object. It must ask for the
        // signed-in host 1234 in live 5555.
        JSONObject asked = new JSONObject(server.request(SERVICE + "PlayerTaskService/getPlayerWishTask", 10000).text()).getJSONObject("request");
        assertEquals(1234L, asked.getLong("targetUserId"));
        assertEquals(5555L, asked.getLong("liveId"));
        MainLooperWait.INSTANCE.idleUntil(() -> "Rose".contentEquals(((TextView) tools.findViewById(R.id.live_player_tools_gift_name_tv)).getText()) ? tools : null);
        // An amount of 2 in the stub is shown as "x2".
        assertEquals("x2", ((TextView) tools.findViewById(R.id.live_player_tools_gift_number_tv)).getText().toString());
        assertEquals("Sing with me", ((TextView) tools.findViewById(R.id.live_player_tools_remark_et)).getText().toString());
        // opened by the push, the page stays until the task is saved
        tools.findViewById(R.id.live_player_tools_dialog_title_close_tv).performClick();
        assertFalse(tools.isFinishing());

        tools.findViewById(R.id.live_player_tools_gift_cl).performClick();
        // The picker is started for a result, so the intent is taken from the for-result queue.
        Intent pick = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(tools).getNextStartedActivityForResult()).intent;
        assertEquals(PlayerToolsGiftActivity.class.getName(), pick.getComponent().getClassName());
        PlayerToolsGiftActivity picker = opened(PlayerToolsGiftActivity.class, pick);
        View pickerRoot = picker.getWindow().getDecorView();
        // Each wait pass lays the picker out at 360 by 640 so the list binds its items. It then
        // climbs from the "Lily" text up to the view whose parent is the RecyclerView, which is
        // the item to click.
        View lily = MainLooperWait.INSTANCE.idleUntil(() -> {
            pickerRoot.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            pickerRoot.layout(0, 0, 360, 640);
            View text = findText(pickerRoot, "Lily");
            while (text != null && !(text.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) text = (View) text.getParent();
            return text;
        });
        lily.performClick();
        picker.findViewById(R.id.live_player_tools_dialog_title_confirm_tv).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are handed to the tools page by hand.
        shadowOf(tools).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MainLooperWait.INSTANCE.idleUntil(() -> "Lily".contentEquals(((TextView) tools.findViewById(R.id.live_player_tools_gift_name_tv)).getText()) ? tools : null);

        tools.findViewById(R.id.live_player_tools_dialog_confirm_btn).performClick();
        Dialog confirm = MainLooperWait.INSTANCE.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.live_player_tools_dialog_title_tv) != null ? d : null;
        });
        // The 3 formatted into the title is the remainModifyNum from the stub.
        assertEquals(String.format(tools.getString(R.string.live_player_tools_commit_dialog_title), 3),
                ((TextView) confirm.findViewById(R.id.live_player_tools_dialog_title_tv)).getText().toString());
        confirm.findViewById(R.id.live_player_tools_dialog_confirm_tv).performClick();
        // The saved task keeps value 520 and the note, takes Lily's id 9002 with an amount of 1,
        // and carries live 5555.
        JSONObject saved = new JSONObject(server.request(SERVICE + "PlayerTaskService/setPlayerWishTask", 10000).text()).getJSONObject("request");
        assertEquals(520, saved.getInt("wishValue"));
        assertEquals(9002L, saved.getLong("wishGiftId"));
        assertEquals(1, saved.getInt("wishGiftAmount"));
        assertEquals("Sing with me", saved.getString("wishDesc"));
        assertEquals(5555L, saved.getLong("liveId"));
        // A successful save is what finally closes a page opened by the push.
        MainLooperWait.INSTANCE.idleUntil(() -> tools.isFinishing() ? tools : null);
    }

    /** The push may come before the studio reads it: the studio takes it once it opens. */
    @Test
    public void charmTipPushAsksFirstThenOpensToolsTheHostMayClose() throws Exception {
        // The push goes out before the studio exists, and the studio still picks it up once it
        // opens.
        push(1);
        MyLiveStudioActivity studio = openStudio();
        // The tip dialog is recognised by its cancel control, which other dialogs in these tests
        // do not have.
        Dialog tip = MainLooperWait.INSTANCE.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.live_player_tools_charm_clear_dialog_cancel_cl) != null ? d : null;
        });
        tip.findViewById(R.id.live_player_tools_dialog_confirm_tv).performClick();
        // Confirming the tip opens the page with MANUAL_TYPE. Unlike a page opened by the push,
        // closing it finishes it.
        PlayerToolsActivity tools = openedTools(studio, PlayerToolsSettingDialogSoure.MANUAL_TYPE);
        tools.findViewById(R.id.live_player_tools_dialog_title_close_tv).performClick();
        assertTrue(tools.isFinishing());
    }

    /** A host who ticked "don't remind me" on the charm tip gets the tools at once on the next push. */
    @Test
    public void charmTipOptedOutOpensToolsAtOnceOnTheNextPush() throws Exception {
        MyLiveStudioActivity studio = openStudio();
        push(1);
        Dialog tip = MainLooperWait.INSTANCE.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.live_player_tools_charm_clear_dialog_cancel_cl) != null ? d : null;
        });
        // Clicking the cancel control before confirming is what records the opt-out.
        tip.findViewById(R.id.live_player_tools_charm_clear_dialog_cancel_cl).performClick();
        tip.findViewById(R.id.live_player_tools_dialog_confirm_tv).performClick();
        openedTools(studio, PlayerToolsSettingDialogSoure.MANUAL_TYPE);

        // The second type 1 push opens the page directly. The latest dialog is still the first
        // tip, so no new tip was shown.
        push(1);
        openedTools(studio, PlayerToolsSettingDialogSoure.MANUAL_TYPE);
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    /** A charm value typed past the integer range is taken as above the maximum when the host taps plus. */
    @Test
    public void charmTypedPastTheIntegerRangeStaysWhenThePlusIsTapped() throws Exception {
        // This stub leaves out the gift fields. Only the charm value 520 matters here.
        LoopbackHttpServer.app().answer(SERVICE + "PlayerTaskService/getPlayerWishTask", "{\"code\":0,\"data\":{\"rcode\":0,\"remainModifyNum\":3,"
                + "\"playerWishTaskInfo\":{\"wishValue\":520,\"wishDesc\":\"Sing with me\"}}}");
        MyLiveStudioActivity studio = openStudio();
        push(2);
        PlayerToolsActivity tools = openedTools(studio, PlayerToolsSettingDialogSoure.PUSH_TYPE);
        View charm = tools.findViewById(R.id.live_player_tools_charm_v);
        TextView value = MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView v = charm.findViewById(R.id.live_player_tools_charm_setting_etv);
            return v != null && "520".contentEquals(v.getText()) ? v : null;
        });
        // 99999999999 is above Integer.MAX_VALUE, 2147483647, so the value cannot be read as an
        // int.
        value.setText("99999999999");
        charm.findViewById(R.id.live_player_tools_charm_setting_add_iv).performClick();
        // Tapping plus must leave the typed text as it was.
        assertEquals("99999999999", value.getText().toString());
    }

    private static MyLiveStudioActivity openStudio() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        // The main-data stub names the signed-in user 1234 as host, as in the studio tests.
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Host Ada")))
                .build().toByteArray());
        Intent intent = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        ITNetConfManager.INSTANCE.init(app);
        // Built through opened so the teardown destroys the studio too.
        return opened(MyLiveStudioActivity.class, intent);
    }

    /** The wish task push as the push bridge takes it (structPPPush, selector 23). */
    private static void push(int type) throws Exception {
        // The wish task push travels as structPPPush bytes: the selector is the string "23" and
        // the raw data is the serialized structPPPlayerWishTaskPush carrying the type.
        PushFucBridge.INSTANCE.invoke(ZalneRaBusiness.structPPPush.newBuilder().setSelector("23")
                .setRawData(ZalneRaBusiness.structPPPlayerWishTaskPush.newBuilder().setType(type).build().toByteString())
                .build().toByteArray());
    }

    /**
     * Consumes the studio's next started intent. It must be for the tools page with the expected
     * source in the "source_from" extra, and the page is then built from it.
     */
    private static PlayerToolsActivity openedTools(MyLiveStudioActivity studio, PlayerToolsSettingDialogSoure source) throws Exception {
        Intent opened = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(studio).getNextStartedActivity());
        assertEquals(PlayerToolsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(source, opened.getSerializableExtra("source_from"));
        return opened(PlayerToolsActivity.class, opened);
    }

    private static <T extends Activity> T opened(Class<T> page, Intent intent) {
        // The controller is recorded before setup so the teardown reaches every page a test built.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    @After
    public void leave() throws Exception {
        // Destroying each recorded activity means studios from this test no longer act on later
        // pushes.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        controllers.clear();
        // The push event is sticky, so a later test's studio would otherwise read this test's
        // push.
        EventBus.getDefault().removeStickyEvent(PlayerToolsPushActionEvent.class);
        // The opt-out key ends with the signed-in user id 1234. Removing it brings the charm tip
        // back for the next test.
        MmkvUtils.remove("player_tools_never_not_prompt1234");
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
