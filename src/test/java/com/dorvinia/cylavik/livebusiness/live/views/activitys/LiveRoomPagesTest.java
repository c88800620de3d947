/*
 * Tests the room's VIP list as a listener reaches it: a signed-in user 1234 opens live 5555, taps
 * the rank bar's VIP entrance, and the started LiveVipUserListActivity is built from that intent.
 * Each test registers the answer to op 12358 before opening the list, then checks the request's
 * liveId and what the page shows. vipAnswer hand-encodes that answer with CodedOutputStream, and
 * leave resets the server, the login and StartShell's name after each test.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.google.protobuf.CodedOutputStream;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomInfo.ui.activity.LiveVipUserListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The live room's own pages, opened from the room (LiveStudioActivity) as a listener does: the
 * VIP list from the rank bar's VIP entrance (op 12358).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomPagesTest {

    @Test
    public void vipEntranceOpensTheRoomsVipListWithTheAnsweredUsers() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // One VIP in the answer: user 66 named Vip Bea, with rcode 0.
        server.answerOp(12358, vipAnswer(0, 66L, "Vip Bea"));
        LiveVipUserListActivity list = openVipList();

        ZalneRaBusiness.RequestLZPPGetLiveVipUserList asked =
                ZalneRaBusiness.RequestLZPPGetLiveVipUserList.parseFrom(server.opRequest(12358, 10000).body);
        assertEquals(5555L, asked.getLiveId());
        View row = MainLooperWait.INSTANCE.idleUntil(() -> findText(list.getWindow().getDecorView(), "Vip Bea"));
        // the title, the VIP's row and the offer's button under the list, as the window lays them out
        TextView title = OnScreen.INSTANCE.showing("the list's title", () -> list.findViewById(R.id.vip_user_list_title));
        // The title is formatted with 1, the number of users in the answer.
        assertEquals(list.getString(R.string.live_vip_user_list_title, 1), title.getText().toString());
        OnScreen.INSTANCE.showing("the VIP's row", () -> row);
        TextView offer = OnScreen.INSTANCE.showing("the VIP offer's button", () -> list.findViewById(R.id.view_vip_open_card_btn));
        assertEquals(list.getString(R.string.live_vip_user_list_open_btn), offer.getText().toString());
    }

    /** An answer with no users shows the empty title and the empty view. */
    @Test
    public void anEmptyVipListShowsTheEmptyView() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // With a null name, vipAnswer writes no user field, so the answer holds only rcode 0.
        server.answerOp(12358, vipAnswer(0, 0L, null));
        LiveVipUserListActivity list = openVipList();
        // Waits for the request to go out, so that the answer is on its way before the title is
        // checked.
        server.opRequest(12358, 10000);
        // The title stays empty until the answer is handled; the wait ends on the first non-empty
        // text.
        TextView title = MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView t = list.findViewById(R.id.vip_user_list_title);
            return t.getText().length() > 0 ? t : null;
        });
        assertEquals(list.getString(R.string.live_vip_user_list_null_title), title.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.vip_user_list_null_data_fl).getVisibility());
    }

    /** A signed-in listener's room, whose rank bar's VIP entrance is tapped. */
    private static LiveVipUserListActivity openVipList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Settles before and after building the room, so the room opens on an idle state and its
        // startup work has run before the tap.
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        settle();
        room.findViewById(R.id.live_vip_entrance).performClick();
        // Read without idling the looper, so the entrance's click must start the list activity
        // directly.
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveVipUserListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LiveVipUserListActivity.class, started).setup().get();
    }

    /**
     * The answer's rcode (1) and users (2: id 1, name 2) are kept fields of the messages: written
     * as encoded; no name, no user.
     */
    private static byte[] vipAnswer(int rcode, long userId, String name) throws Exception {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        CodedOutputStream a = CodedOutputStream.newInstance(answer);
        // writeInt32 writes the field even for zero: rcode 0 gives the two bytes 08 00 (field 1,
        // varint type, then value 0).
        a.writeInt32(1, rcode);
        if (name != null) {
            ByteArrayOutputStream user = new ByteArrayOutputStream();
            CodedOutputStream u = CodedOutputStream.newInstance(user);
            u.writeInt64(1, userId);
            u.writeString(2, name);
            u.flush();
            // The user is nested as length-delimited field 2. Id 66 encodes as 08 42 and "Vip Bea"
            // as 12 07 followed by its 7 bytes, 11 bytes in all, so the outer field becomes 12 0B
            // followed by those 11 bytes.
            a.writeByteArray(2, user.toByteArray());
        }
        // Without the flush, the CodedOutputStream keeps its bytes buffered and the returned array
        // would be empty or cut short.
        a.flush();
        return answer.toByteArray();
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
