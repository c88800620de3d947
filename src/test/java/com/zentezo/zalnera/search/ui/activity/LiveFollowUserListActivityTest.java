package com.zentezo.zalnera.search.ui.activity;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The followed users who are live (LiveFollowUserListActivity), opened by the page engine's action
 * 90 (the search service's intent): it asks the first page (op 4832, request type 1) and lists the
 * users of the answer; an empty answer shows the empty view instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveFollowUserListActivityTest {

    @Test
    public void actionOpensTheListWithTheAnsweredUsers() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(1234L);
        // the answer's users (field 4) are kept fields of the message: appended as encoded
        byte[] user = LZModelsPtlbuf.liveFollowUser.newBuilder().setId(88L).setName("Live Ada").build().toByteArray();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(LZLiveBusinessPtlbuf.ResponseMyFollowUserList.newBuilder().setRcode(0).build().toByteArray());
        answer.write(0x22);
        answer.write(user.length);
        answer.write(user);
        server.answerOp(4832, answer.toByteArray());

        Activity list = open();
        LZLiveBusinessPtlbuf.RequestMyFollowUserList asked =
                LZLiveBusinessPtlbuf.RequestMyFollowUserList.parseFrom(server.opRequest(4832, 10000).body);
        assertEquals(1, asked.getRequestType());
        View name = MainLooperWait.INSTANCE.idleUntil(() -> findText(list.getWindow().getDecorView(), "Live Ada"));
        // the user's row shows on the page as the screen lays it out
        OnScreen.INSTANCE.showing("the answered user's row", () -> {
            View row = name;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        });
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyView() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(4832, LZLiveBusinessPtlbuf.ResponseMyFollowUserList.newBuilder().setRcode(0).build().toByteArray());

        Activity list = open();
        server.opRequest(4832, 10000);
        View empty = MainLooperWait.INSTANCE.idleUntil(() -> list.findViewById(R.id.tv_follow_empty_btn));
        OnScreen.INSTANCE.showing("the empty view's button", () -> empty);
        assertNull(findText(list.getWindow().getDecorView(), "Live Ada"));
    }

    /** The page engine's action 90, from a screen, as a menu or banner hands it over. */
    private static Activity open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionEngine.getInstance().action("{\"type\":90}", host, "");
        settle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveFollowUserListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LiveFollowUserListActivity.class, started).setup().get();
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
