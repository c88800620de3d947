/*
 * Answers op 0x1208 with main data naming user 77 as the host, stubs both IDL paths with JSON, and
 * opens LiveStudioActivity for live 5555. await pumps the main looper until the entrance request
 * arrives, and the test checks that the request mentions 77 and 5555. It then waits for an
 * entrance view as the last child of interactiveContainer, taps it, awaits the list request and
 * looks up the dialog fragment by its tag. settle and online come from LiveStudioRoomTest; await
 * is public static so other tests can share it.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractivePlayEntrance;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;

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
 * The room's interactive play: once the room knows its host (op 0x1208) it asks IDL
 * InteractPlayWayService/interactPlayWayEntrance for the host and the room; an answer that displays
 * it places the entrance, whose tap opens the play list, which asks interactPlayWayList for the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomInteractivePlayTest {

    /**
     * The service path prefix; each IDL method name is appended to it.
     */
    private static final String SERVICE = "/com.dordalio.protocol.interact.service.InteractPlayWayService/";

    @Test
    public void roomShowsTheEntranceTheServerAllowsAndItsTapOpensThePlayList() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        // The logged-in user is 1234, not the host 77, so a 77 in the request can only come from
        // the 0x1208 answer.
        LoginUserInfoUtil.setUserId(1234L);
        LivePlayerHelper.getInstance().resetLiveData();
        ITNetConfManager.INSTANCE.init(app);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77L).setName("Host Ada")))
                .build().toByteArray());
        // Both the outer code and the inner rcode are 0, and display is true, so the entrance is
        // placed.
        server.answer(SERVICE + "interactPlayWayEntrance", "{\"code\":0,\"data\":{\"rcode\":0,\"display\":true,\"support8Mic\":false}}");
        // The list is empty; the test only checks that the list dialog opens.
        server.answer(SERVICE + "interactPlayWayList", "{\"code\":0,\"data\":{\"rcode\":0,\"playWayList\":[]}}");

        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        LoopbackHttpServer.Request asked = await(server, SERVICE + "interactPlayWayEntrance");
        // Both ids must appear in the request body; on failure, the body itself is printed as the
        // message.
        assertTrue(asked.text(), asked.text().contains("77") && asked.text().contains("5555"));

        ViewGroup box = room.findViewById(R.id.interactiveContainer);
        // idleUntil keeps idling while the lambda returns null, so it waits until the last child
        // of the container is an entrance and then returns that child.
        View entrance = MainLooperWait.INSTANCE.idleUntil(() -> box.getChildCount() > 0
                && box.getChildAt(box.getChildCount() - 1) instanceof LiveInteractivePlayEntrance ? box.getChildAt(box.getChildCount() - 1) : null);
        entrance.performClick();
        LoopbackHttpServer.Request list = await(server, SERVICE + "interactPlayWayList");
        assertTrue(list.text(), list.text().contains("77"));
        // Settles so the dialog's fragment transaction commits before the fragment is looked up by
        // tag.
        settle();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveInteractivePlayListDialogFragment"));
    }

    /** The request of a path, running the main looper while the app sends it (an IDL call waits on it). */
    public static LoopbackHttpServer.Request await(LoopbackHttpServer server, String path) throws Exception {
        LoopbackHttpServer.Request request = null;
        // Up to 40 rounds, each waiting up to 100 ms on the server, which bounds the wait at about
        // four seconds plus the settle time.
        for (int i = 0; i < 40 && request == null; i++) {
            settle();
            request = server.request(path, 100);
        }
        // When nothing arrives, the path is used as the failure message.
        assertNotNull(path, request);
        return request;
    }

    @After
    public void leave() throws Exception {
        // Clears the stubs and recorded requests, logs the user out and resets StartShell's name,
        // so the next test starts without this session.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
