/*
 * Tests the live room's manager screens end to end under Robolectric, with the main looper paused
 * so that nothing queued runs until a wait idles it. Each test first registers canned answers on
 * the app-wide loopback server. It then opens the room with its seats through LiveRoomSeatsTest
 * and taps the more menu's item to start the wanted screen. Finally it checks the request that
 * screen sent and how its list changes once the answer is handled. The helpers openFromRoomMenu,
 * rowOf and layout share no state but that server, which leave resets along with the login and
 * StartShell's name after each test.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveJockeyManagerUserActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveManagerUserActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.fragment.LiveManagerUserListFragment;

import org.json.JSONObject;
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
 * The live room's manager lists, opened from the room's more menu (op 12321's items, action 2682):
 * item 9 opens LiveManagerUserActivity, whose ban list shows the room's banned users (IDL
 * LiveRoomService/getBanUserList) and lifts a ban (op 100, operation 2); item 8 opens
 * LiveJockeyManagerUserActivity, whose manager tab lists the room's seated users and makes one a
 * manager (op 4632, operation 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomManagerListsTest {

    /**
     * Path prefix of the room service's JSON endpoints; a method name is appended to it, as in
     * LIVE_ROOM + "getBanUserList".
     */
    private static final String LIVE_ROOM = "/com.dordalio.protocol.liveroom.service.LiveRoomService/";

    @Test
    public void banListShowsTheRoomsBannedUsersAndLiftsABan() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // Only Loud Lu carries banTips, which the test later finds in the list; Rude Ro is the
        // user whose ban gets lifted, so one row should remain.
        server.answer(LIVE_ROOM + "getBanUserList", "{\"code\":0,\"data\":{\"rcode\":0,\"isEnd\":true,\"banUsers\":["
                + "{\"userId\":301,\"name\":\"Loud Lu\",\"banTips\":\"Muted for a day\"},{\"userId\":302,\"name\":\"Rude Ro\"}]}}");
        // Op 100 answers rcode 0, so lifting the ban succeeds and the screen drops the row.
        server.answerOp(100, LZUserPtlbuf.ResponseManageUser.newBuilder().setRcode(0).build().toByteArray());
        // The menu item labelled "Muted" carries itemId 9; the helper fails unless the started
        // screen is LiveManagerUserActivity.
        Activity page = openFromRoomMenu("Muted", 9, LiveManagerUserActivity.class);

        // The JSON body nests its fields under "request"; liveId must be 5555, the room that
        // openRoomWithSeats opened.
        JSONObject asked = new JSONObject(server.request(LIVE_ROOM + "getBanUserList", 10000).text()).getJSONObject("request");
        assertEquals(5555L, asked.getLong("liveId"));
        RecyclerView list = page.findViewById(R.id.rvBanUserList);
        // rowOf waits until the row is bound, so the banTips check below runs against a filled
        // list.
        View row = rowOf(list, "Rude Ro");
        assertNotNull(findText(list, "Muted for a day"));
        row.findViewById(R.id.tv_live_manager_cancel).performClick();
        LZUserPtlbuf.RequestManageUser sent = LZUserPtlbuf.RequestManageUser.parseFrom(server.opRequest(100, 10000).body);
        assertEquals(302L, sent.getTargetUserId());
        // Operation 2 is the lift; the target is 302, the row that was tapped.
        assertEquals(2, sent.getOperation());
        // Layout is redone on each pass so that the list rebinds to the adapter's current data. A
        // count of 1 together with no "Rude Ro" text means the row was removed, not just left
        // stale.
        MainLooperWait.INSTANCE.idleUntil(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 1 && findText(list, "Rude Ro") == null ? list : null;
        });
        assertNotNull(findText(list, "Loud Lu"));
    }

    @Test
    public void usersDialogListsTheSeatedUsersAndMakesOneAManager() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.answerOp(4632, LZLiveBusinessPtlbuf.ResponseLiveSetManager.newBuilder().setRcode(0).build().toByteArray());
        // "Users" with itemId 8 must start LiveJockeyManagerUserActivity; the cast gives access to
        // its fragment manager.
        FragmentActivity page = (FragmentActivity) openFromRoomMenu("Users", 8, LiveJockeyManagerUserActivity.class);

        Fragment managers = null;
        // Keeps the last LiveManagerUserListFragment found; if there is none, managers stays null
        // and getView below throws.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveManagerUserListFragment) managers = f;
        }
        ViewGroup list = (ViewGroup) managers.getView();
        // Seat Cy is user 102, seated by openRoomWithSeats' default second seat; on this screen
        // the same button id carries the set-manager action.
        TextView operation = rowOf(list, "Seat Cy").findViewById(R.id.tv_live_manager_cancel);
        assertEquals(page.getString(R.string.live_manager_set_manager), operation.getText().toString());
        operation.performClick();
        LZLiveBusinessPtlbuf.RequestLiveSetManager sent =
                LZLiveBusinessPtlbuf.RequestLiveSetManager.parseFrom(server.opRequest(4632, 10000).body);
        assertEquals(102L, sent.getTargetUserId());
        // Operation 1 makes the user a manager; the target 102 is Seat Cy.
        assertEquals(1, sent.getOperation());
        String remove = page.getString(R.string.live_manager_unset_manager);
        // The row is looked up again on each pass because the list may rebind it; the wait ends
        // once its button reads the unset-manager label.
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView now = rowOf(list, "Seat Cy").findViewById(R.id.tv_live_manager_cancel);
            return remove.contentEquals(now.getText()) ? now : null;
        });
    }

    @Test
    public void twoUsersMadeManagersBeforeTheFirstAnswerBothBecomeManagers() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.answerOp(4632, LZLiveBusinessPtlbuf.ResponseLiveSetManager.newBuilder().setRcode(0).build().toByteArray());
        FragmentActivity page = (FragmentActivity) openFromRoomMenu("Users", 8, LiveJockeyManagerUserActivity.class);

        Fragment managers = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveManagerUserListFragment) managers = f;
        }
        ViewGroup list = (ViewGroup) managers.getView();
        TextView bo = rowOf(list, "Seat Bo").findViewById(R.id.tv_live_manager_cancel);
        TextView cy = rowOf(list, "Seat Cy").findViewById(R.id.tv_live_manager_cancel);
        // both taps before either answer reaches the main thread
        bo.performClick();
        cy.performClick();
        String remove = page.getString(R.string.live_manager_unset_manager);
        MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView first = rowOf(list, "Seat Bo").findViewById(R.id.tv_live_manager_cancel);
            TextView second = rowOf(list, "Seat Cy").findViewById(R.id.tv_live_manager_cancel);
            return remove.contentEquals(first.getText()) && remove.contentEquals(second.getText()) ? first : null;
        });
    }

    /** The room with its seats (see LiveRoomSeatsTest), its more menu's item opened. */
    private static Activity openFromRoomMenu(String name, int itemId, Class<? extends Activity> expected) throws Exception {
        // One menu group with one item, labelled name, whose action is type 2682 with that itemId;
        // for example itemId 9 gives {"type":2682,"extraData":{"itemId":9}}.
        LoopbackHttpServer.app().answerOp(12321, ZalneRaBusiness.ResponsePPMenuList.newBuilder().setRcode(0)
                .addMenus(ZalneRaBusiness.structPPMenuGroup.newBuilder().addItems(ZalneRaBusiness.structPPMenuItem.newBuilder()
                        .setName(name).setAction("{\"type\":2682,\"extraData\":{\"itemId\":" + itemId + "}}")))
                .build().toByteArray());
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        LiveStudioActivity room = LiveRoomSeatsTest.openRoomWithSeats(true);
        // The more button is polled until it exists and is visible, because the room builds its
        // controls while the looper idles.
        View more = MainLooperWait.INSTANCE.idleUntil(() -> {
            View v = room.findViewById(R.id.live_control_more);
            return v != null && v.getVisibility() == View.VISIBLE ? v : null;
        });
        more.performClick();
        // The menu opens as a PopupWindow; the wait takes the latest one the shadow application
        // recorded.
        PopupWindow popup = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        View menu = popup.getContentView();
        View item = MainLooperWait.INSTANCE.idleUntil(() -> {
            layout(menu);
            View text = findText(menu, name);
            while (text != null && !text.hasOnClickListeners()) text = (View) text.getParent();
            return text;
        });
        item.performClick();
        Intent opened = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(room).getNextStartedActivity());
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        // Builds the started screen from the very intent the room sent, so its extras reach it,
        // and takes it through setup to the resumed state.
        return Robolectric.buildActivity(expected, opened).setup().get();
    }

    /** The list's row that shows this text, once it shows. */
    private static View rowOf(ViewGroup list, String text) {
        return MainLooperWait.INSTANCE.idleUntil(() -> {
            layout(list);
            View view = findText(list, text);
            while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        });
    }

    private static void layout(View view) {
        // Measures exactly 360 wide and at most 600 high, then lays out at the measured height; a
        // RecyclerView binds only the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 360, view.getMeasuredHeight());
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
