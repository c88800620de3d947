/*
 * Robolectric tests, on a paused main looper, open the live room for a signed-in user with id 1234
 * and room id 5555, stub its ops on the shared loopback server and parse what it sends as
 * protobuf. Besides its own tests, the class provides static helpers that the other test classes
 * import: findText searches a view tree for an exact text, online makes the default network count
 * as connected, and settle runs queued main-looper work. Each test calls settle, then online, then
 * sets the user id before building the room. The teardown resets the server and logs the session
 * out.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The live room (LiveStudioActivity), opened for a signed-in user with the intent that the live
 * module's service builds: it asks the server for the room's main data (op 0x1208) with the room's
 * id and shows the host that the answer names in the room's header; its chat sends what is typed
 * (op 0x1207); its gift button opens the gift panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveStudioRoomTest {

    /**
     * Stubs the main-data reply before the room is built, since the room requests it during setup,
     * then checks the live id it sent and waits for the header to show the host named in the
     * reply.
     */
    @Test
    public void roomAsksForItsDataAndShowsItsHost() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L).setWaveband("1688")
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77L).setName("Host Ada")))
                .build().toByteArray());

        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        // body holds the raw bytes the room posted for op 0x1208. Parsing them gives the live id,
        // which must equal the 5555 passed to intentFor.
        LZLiveBusinessPtlbuf.RequestLiveMainData asked =
                LZLiveBusinessPtlbuf.RequestLiveMainData.parseFrom(server.opRequest(0x1208, 10000).body);
        assertEquals(5555L, asked.getLiveId());

        // idleUntil keeps idling while the lambda returns null and returns the first non-null
        // value. The name view may be missing or still blank before the reply has been bound.
        TextView host = MainLooperWait.INSTANCE.idleUntil(() -> {
            TextView name = room.findViewById(R.id.live_head_name);
            return name != null && "Host Ada".contentEquals(name.getText()) ? name : null;
        });
        assertEquals("Host Ada", host.getText().toString());
        // the header's host and its exit button, as the window lays them out
        OnScreen.INSTANCE.showing("the host's name", () -> host);
        OnScreen.INSTANCE.showing("the exit button", () -> room.findViewById(R.id.live_head_exit));
        assertFalse(room.isFinishing());
    }

    /** A typed message goes out with the room's id and shows in the chat; a blank one is refused. */
    @Test
    public void chatSendsTheTypedTextAndShowsItAndRefusesABlankOne() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        // 4615 is the decimal form of op 0x1207, so this stub answers the chat send.
        server.answerOp(4615, LZLiveBusinessPtlbuf.ResponseSendLiveComment.newBuilder().setRcode(0).build().toByteArray());
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        settle();
        EditText edit = room.findViewById(R.id.editor_content);
        View send = room.findViewById(R.id.editor_send_btn_text);

        // Three spaces count as blank. After settling, no request may arrive within a 500 limit,
        // because the lambda returns null when none was recorded.
        edit.setText("   ");
        send.performClick();
        settle();
        assertNull(server.opRequest(4615, 500));

        // The same field and send button are reused, so only the text differs from the blank case.
        // The request must carry both the typed text and the room's id.
        edit.setText("hello room");
        send.performClick();
        LZLiveBusinessPtlbuf.RequestSendLiveComment sent =
                LZLiveBusinessPtlbuf.RequestSendLiveComment.parseFrom(server.opRequest(4615, 10000).body);
        assertEquals("hello room", sent.getContent());
        assertEquals(5555L, sent.getLiveId());
        // A RecyclerView only creates its item views during layout, so each wait pass measures the
        // list to 320 by 470 and lays it out before findText looks for the message.
        RecyclerView list = room.findViewById(R.id.live_chat_list);
        MainLooperWait.INSTANCE.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
            return findText(list, "hello room");
        });
        // A send that went through also clears the editor.
        assertEquals("", edit.getText().toString());
    }

    /** The bar's gift button opens the gift panel, which asks for the user's parcel (op 0x12B0). */
    @Test
    public void giftButtonOpensTheGiftPanel() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        settle();
        room.findViewById(R.id.send_gift_img).performClick();
        // Opening the panel makes it request the user's parcel; the test waits for that request
        // before settling.
        assertNotNull(server.opRequest(0x12B0, 10000));
        settle();
        // The studio fragment is found by the tag "f5555", which contains the room's id 5555, and
        // the gift panel is one of its child fragments.
        Fragment studio = room.getSupportFragmentManager().findFragmentByTag("f5555");
        assertTrue(studio.getChildFragmentManager().findFragmentByTag("LiveGiftPanelFragment").isResumed());
    }

    /** A close code in the main-data reply of a room left earlier leaves the open room open. */
    @Test
    public void aCloseCodeForAnEarlierRoomLeavesTheOpenRoomOpen() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        // The room's own main-data request must have been made and settled before the close code
        // is queued. Otherwise the room itself could receive it.
        assertNotNull(server.opRequest(0x1208, 10000));
        settle();
        // answerOpOnce serves rcode 1 to the next 0x1208 request only.
        server.answerOpOnce(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(1).build().toByteArray());

        // A second presenter, bound to the same room but requesting live id 1111, plays the
        // earlier room whose reply arrives late.
        LiveDataPresenter earlier = new LiveDataPresenter(0L, 1111L, 0L, 0, room);
        earlier.init(app);
        earlier.requestLiveMainData();
        // "/op/" + 0x1208 concatenates the int in decimal, giving "/op/4616". The scan goes
        // through all recorded requests until one of those carries live id 1111.
        MainLooperWait.INSTANCE.idleUntil(() -> {
            for (LoopbackHttpServer.Request r : server.requests()) {
                try {
                    if (r.path.equals("/op/" + 0x1208)
                            && LZLiveBusinessPtlbuf.RequestLiveMainData.parseFrom(r.body).getLiveId() == 1111L) {
                        return r;
                    }
                } catch (Exception e) {
                    // A body that does not parse fails the test at once instead of being skipped.
                    throw new AssertionError(e);
                }
            }
            return null;
        });
        settle();
        Fragment studio = room.getSupportFragmentManager().findFragmentByTag("f5555");
        // The close code for room 1111 must not put a finish dialog on the open room 5555.
        assertNull(studio.getChildFragmentManager().findFragmentByTag("LiveFinishDialogFragment"));
    }

    /** A room closed for good takes no more message-state notices. */
    @Test
    public void aClosedRoomIgnoresALaterMessageStateNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        ActivityController<LiveStudioActivity> room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup();
        settle();
        // The room is driven all the way to destroyed before the notice is posted. The test has no
        // assertion and fails only if handling the notice afterwards throws during settle.
        room.pause().stop().destroy();

        NotificationCenter.getInstance().postNotification("updateMessageState");
        settle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, or null.
     * Only views that are attached children are seen, so off-screen RecyclerView items are missed.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Robolectric's default network has no capabilities; the room takes that for offline. */
    public static void online(Application app) {
        // The new capabilities are internet plus a wifi transport, set on whatever network the
        // manager reports as active.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Runs twenty rounds of idling the main looper and sleeping 50 ms, about one second in all.
     * The sleeps let work on other threads, such as server replies, post back to the looper
     * between idles.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        // Logging out clears the signed-in session so the next test starts signed out.
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
