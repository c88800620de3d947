/*
 * Opens the live room for live id 5555 against LoopbackHttpServer, whose canned answers supply the
 * room's host (radio id 88, user 77) and one gift group holding Rose (501) and Rocket (502).
 * openPanel brings up the room, waits for its main data request, taps the gift button and returns
 * the panel fragment nested in the room fragment tagged f5555. laidOut then measures the dialog's
 * window until the gift names appear. One case checks the ids in the group request, picks Rocket
 * and reads the send request the server received. The other leaves the send unanswered and expects
 * a busy toast with the panel still resumed, and leave resets the shared state after each test.
 */
package com.zentezo.zalnera.live.component.roomGift;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.LoopbackHttpServer;

/**
 * The live room's gift panel against the server stand-in: it lists the gift groups that
 * GiftService/getGiftGroup answers for the room and its host, and its send button sends the chosen
 * gift to the host (op 4689, RequestLiveGiveGift); a send that fails keeps the panel open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomGiftTest {

    /**
     * Path of the gift group call, used both to answer it and to read back what the app asked.
     */
    private static final String GROUPS = "/com.dordalio.protocol.interact.service.GiftService/getGiftGroup";

    @Test
    public void panelListsTheAnsweredGiftsAndSendsTheChosenOneToTheHost() throws Exception {
        // app() gives the same server that leave resets after each test.
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // rcode 0 lets the send succeed, which the panel closing at the end depends on.
        server.answerOp(4689, LZLiveBusinessPtlbuf.ResponseLiveGiveGift.newBuilder().setRcode(0).build().toByteArray());
        DialogFragment panel = openPanel(server);
        // Waits up to 10000 for the group request and reads its request object; liveId must be the
        // room's id and njId the radio id 88 from the main data answer.
        JSONObject asked = new JSONObject(server.request(GROUPS, 10000).text()).getJSONObject("request");
        assertEquals(5555L, asked.getLong("liveId"));
        assertEquals(88L, asked.getLong("njId"));
        View root = laidOut(panel);
        assertNotNull(findText(root, "Rose"));
        View rocket = findText(root, "Rocket");
        assertNotNull(rocket);

        ((View) rocket.getParent()).performClick();
        settle();
        root.findViewById(R.id.live_gift_panel_send).performClick();
        LZLiveBusinessPtlbuf.RequestLiveGiveGift sent =
                LZLiveBusinessPtlbuf.RequestLiveGiveGift.parseFrom(server.opRequest(4689, 10000).body);
        assertEquals(5555L, sent.getLiveId());
        assertEquals(502L, sent.getProductIdCounts(0).getProductId());
        assertEquals(1, sent.getProductIdCounts(0).getCount());
        // The receiver is user 77, the host from the main data answer, not the radio id 88.
        assertEquals(77L, sent.getToUserIds(0));
        settle();
        // Either state counts as closed, since the dismissal may still be under way after
        // settling.
        assertTrue(panel.isRemoving() || !panel.isAdded());
    }

    /** The server doesn't answer the send: the panel says the network is busy and stays open. */
    @Test
    public void aFailedSendSaysTheNetworkIsBusyAndKeepsThePanel() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        DialogFragment panel = openPanel(server);
        // Waits for the group request only so that the list is in before sending; its body is not
        // checked.
        server.request(GROUPS, 10000);
        View root = laidOut(panel);
        root.findViewById(R.id.live_gift_panel_send).performClick();
        // the first gift is chosen when the list comes
        assertEquals(501L, LZLiveBusinessPtlbuf.RequestLiveGiveGift.parseFrom(server.opRequest(4689, 10000).body)
                .getProductIdCounts(0).getProductId());
        // Settles up to 5 times until a toast appears, since the failure is reported through
        // posted work.
        for (int i = 0; i < 5 && ShadowToast.getLatestToast() == null; i++) settle();
        // the app's toast is a view of its own; the text sits in it
        assertNotNull(findText(ShadowToast.getLatestToast().getView(),
                RuntimeEnvironment.getApplication().getString(R.string.network_busy)));
        // Still resumed means the failed send did not dismiss the panel.
        assertTrue(panel.isResumed());
    }

    private static DialogFragment openPanel(LoopbackHttpServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        // The logged-in user 1234 is a different user from the host 77.
        LoginUserInfoUtil.setUserId(1234L);
        // no room left from an earlier test (the room skips its entry for the live id it holds)
        com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper.getInstance().resetLiveData();
        // what the start's BootInitITNetTask does once the privacy terms are agreed (the IDL header's app id)
        ITNetConfManager.INSTANCE.init(app);
        // Answers op 0x1208 with a ResponseLiveMainData: rcode 0, radio id 88 and host user 77
        // named Host Ada.
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L)
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77L).setName("Host Ada")))
                .build().toByteArray());
        server.answer(GROUPS, "{\"code\":0,\"data\":{\"rcode\":0,\"performanceId\":\"g1\",\"giftGroups\":[{\"groupId\":31,"
                + "\"title\":\"Hot\",\"gifts\":[{\"productId\":501,\"name\":\"Rose\",\"pValue\":1},"
                + "{\"productId\":502,\"name\":\"Rocket\",\"pValue\":100}]}]}}");
        // A room for live id 5555, driven to resumed by setup.
        LiveStudioActivity room = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup().get();
        // Waiting for the main data request means the host is known before the gift button is
        // tapped.
        server.opRequest(0x1208, 10000);
        settle();
        room.findViewById(R.id.send_gift_img).performClick();
        // The panel is a child of the room fragment tagged f5555, under the tag
        // LiveGiftPanelFragment.
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("f5555")
                .getChildFragmentManager().findFragmentByTag("LiveGiftPanelFragment");
    }

    private static View laidOut(DialogFragment panel) throws InterruptedException {
        // The dialog's decor view is measured and laid out here at 720 wide and at most 1200 high,
        // up to 5 times until the Rose text shows.
        View root = panel.getDialog().getWindow().getDecorView();
        for (int i = 0; i < 5 && findText(root, "Rose") == null; i++) {
            settle();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
        }
        return root;
    }

    @After
    public void leave() throws Exception {
        // Resets the shared server so the next test starts afresh, then logs out and clears
        // StartShell's name.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
