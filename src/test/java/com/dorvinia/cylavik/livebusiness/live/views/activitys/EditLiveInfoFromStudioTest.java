/*
 * Follows the host's path from studio to editor. The test stubs three ops, caches a named Live for
 * 5555 and opens MyLiveStudioActivity from the live module's intent. It taps the more button, lays
 * out the newest popup's content so the "Live info" text can be found, climbs to the clickable
 * ancestor of that text and taps it. It then builds the editor from the captured intent, waits for
 * the cover state, checks with OnScreen that four views show, types a notice, saves, and parses
 * the save request the server recorded. settle, online and findText come from LiveStudioRoomTest.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomInfo.ui.activity.EditLiveInfoDialogActivity;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;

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
import standin.OnScreen;

/**
 * The live info editor (EditLiveInfoDialogActivity), opened from the host's studio: the toolbar's
 * more menu lists the server's items (op 12321), its "live info" item (action 2682, item 6) opens
 * the editor, which shows the cover's review state (op 4645) and saves a changed notice (op 12597)
 * for the live, sending only what changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditLiveInfoFromStudioTest {

    @Test
    public void studioMoreMenuOpensTheEditorWhichSavesTheNewNotice() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        // The menu has one group with a single "Live info" item, so findText has only one match.
        server.answerOp(12321, ZalneRaBusiness.ResponsePPMenuList.newBuilder().setRcode(0)
                .addMenus(ZalneRaBusiness.structPPMenuGroup.newBuilder().addItems(ZalneRaBusiness.structPPMenuItem.newBuilder()
                        .setName("Live info").setAction("{\"type\":2682,\"extraData\":{\"itemId\":6}}")))
                .build().toByteArray());
        // For this status the editor is later expected to show the auditing string.
        server.answerOp(4645, LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus.newBuilder().setRcode(0).setStatus(1).build().toByteArray());
        // The save is answered with rcode 0, after which the editor is expected to finish.
        server.answerOp(12597, ZalneRaBusiness.ResponseLZPPSaveLiveInfo.newBuilder().setRcode(0).build().toByteArray());
        // as opening the live caches it (OpenLiveResponseHandler)
        Live live = new Live();
        // The id matches the intent's live id, and the name is expected to appear in the title
        // input.
        live.id = 5555L;
        live.name = "Friday night songs";
        LiveCache.getInstance().putLive(live);

        Intent intent = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        MyLiveStudioActivity studio = Robolectric.buildActivity(MyLiveStudioActivity.class, intent).setup().get();
        // Waits until the more button is visible and then returns it.
        View more = MainLooperWait.INSTANCE.idleUntil(() -> {
            View v = studio.findViewById(R.id.live_control_more);
            return v.getVisibility() == View.VISIBLE ? v : null;
        });
        more.performClick();
        // getLatestPopupWindow stays null until a popup has shown, so the wait returns the menu
        // popup.
        android.widget.PopupWindow popup = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(app).getLatestPopupWindow());
        View menu = popup.getContentView();
        View item = MainLooperWait.INSTANCE.idleUntil(() -> {
            // The popup's content is not laid out by a window here, so it is measured at 320 wide
            // and up to 470 high on every round, which also covers items that arrive later.
            menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 320, menu.getMeasuredHeight());
            // The found text may not be clickable itself, so the loop climbs through its parents
            // to the first one with a click listener.
            View text = findText(menu, "Live info");
            while (text != null && !text.hasOnClickListeners()) text = (View) text.getParent();
            return text;
        });
        item.performClick();
        // The editor is started from the studio.
        Intent editor = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(studio).getNextStartedActivity());
        assertEquals(EditLiveInfoDialogActivity.class.getName(), editor.getComponent().getClassName());

        EditLiveInfoDialogActivity page = Robolectric.buildActivity(EditLiveInfoDialogActivity.class, editor).setup().get();
        // opRequest waits up to ten seconds; a request here shows the editor asked for the cover
        // status.
        assertTrue(server.opRequest(4645, 10000) != null);
        // Waits until the cover state reads the auditing string.
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView state = page.findViewById(R.id.rtvCoverAuditState);
            return state != null && page.getString(R.string.live_audit_state_auditing).contentEquals(state.getText()) ? state : null;
        });
        // the cover's state, the title, the notice and the save button, as the window lays them out
        OnScreen.INSTANCE.showing("the cover's review state", () -> page.findViewById(R.id.rtvCoverAuditState));
        EditText title = OnScreen.INSTANCE.showing("the title's input", () -> page.findViewById(R.id.etTitle));
        // The title is prefilled from the cached Live's name.
        assertEquals("Friday night songs", title.getText().toString());
        OnScreen.INSTANCE.showing("the notice's input", () -> page.findViewById(R.id.etNotify));
        OnScreen.INSTANCE.showing("the save button", () -> page.findViewById(R.id.pbSave));
        ((EditText) page.findViewById(R.id.etNotify)).setText("Requests open until ten");
        // Only the notice has changed when the save is tapped.
        page.findViewById(R.id.pbSave).performClick();
        ZalneRaBusiness.RequestLZPPSaveLiveInfo saved =
                ZalneRaBusiness.RequestLZPPSaveLiveInfo.parseFrom(server.opRequest(12597, 10000).body);
        // The save is made for the live the studio opened.
        assertEquals(5555L, saved.getLiveId());
        assertEquals("Requests open until ten", saved.getIntro());
        // The title was left as loaded, so it is not sent.
        assertFalse(saved.hasTitle());
        // Waits until the editor finishes after the answered save.
        MainLooperWait.INSTANCE.idleUntil(() -> page.isFinishing() ? page : null);
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
