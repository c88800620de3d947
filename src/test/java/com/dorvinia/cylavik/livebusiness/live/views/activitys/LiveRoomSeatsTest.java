package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.google.protobuf.CodedOutputStream;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveTabViewPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The live room's seats: the room's assist data (op 4617) turns fun mode on, the seat component
 * polls the seats (op 4711, a gzip-packed liveFunData) and shows each seat's user, whose name comes
 * from the room's user request (op 0x1206); a seat's tap and the host avatar's tap open the user
 * card of that user (the gift panel instead when the room's user card flag is off); a listener's
 * tap on an empty seat opens the call list; the seat poll's vote status opens the vote panel, whose
 * mini view counts down the vote's phase and whose join button sends the camp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveRoomSeatsTest {

    @Test
    public void seatsShowTheirUsersAndTapsOpenTheUserCards() throws Exception {
        LiveStudioActivity room = openRoomWithSeats(true);

        tap(seatItem(seatOf(room, "Seat Cy")));
        ActivityController<UserCardActivity> card = Robolectric.buildActivity(UserCardActivity.class, assertCardOf(room, 102L)).setup();
        opened.add(card);
        // the card shows the seat's user by name, as the window lays it out
        TextView name = OnScreen.INSTANCE.showing("the user's name", () -> card.get().findViewById(R.id.live_user_card_name));
        assertEquals("Seat Cy", name.getText().toString());

        room.findViewById(R.id.live_jockey_img).performClick();
        assertCardOf(room, 77L);
    }

    /** With the server's user card flag off, a seat's tap opens the gift panel for that user. */
    @Test
    public void seatTapOpensTheGiftPanelWhenTheRoomShowsNoUserCards() throws Exception {
        LiveStudioActivity room = openRoomWithSeats(false);

        tap(seatItem(seatOf(room, "Seat Cy")));
        assertNotNull(LoopbackHttpServer.app().opRequest(0x12B0, 10000));
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    /** A listener's tap on an empty seat (state 1, no user) opens the room's call list, which polls its waiting users (op 4710). */
    @Test
    public void emptySeatTapOpensTheCallList() throws Exception {
        LiveStudioActivity room = openRoomWithSeats(true, concat(varint(1, 1), varint(2, 1), varint(3, 0L)));

        View bo = seatItem(seatOf(room, "Seat Bo"));
        tap(((androidx.recyclerview.widget.RecyclerView) bo.getParent()).findViewHolderForAdapterPosition(1).itemView);
        Intent calls = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(room).getNextStartedActivity());
        assertEquals(LiveFunCallListActivity.class.getName(), calls.getComponent().getClassName());
        opened.add(Robolectric.buildActivity(LiveFunCallListActivity.class, calls).setup());
        assertEquals(5555L, LZLiveBusinessPtlbuf.RequestLiveFunModeWaitingUsersPolling.parseFrom(
                LoopbackHttpServer.app().opRequest(4710, 10000).body).getLiveId());
    }

    /**
     * The listener gets seat 1 while the call list is open: the seat poll's change (a newer
     * timestamp) makes the call list rebuild its tabs, the mic tab coming in before the waiting list.
     */
    @Test
    public void seatTakenWhileTheCallListIsOpenAddsTheMicTab() throws Exception {
        LiveStudioActivity room = openRoomWithSeats(true, concat(varint(1, 1), varint(2, 1), varint(3, 0L)));
        View bo = seatItem(seatOf(room, "Seat Bo"));
        tap(((androidx.recyclerview.widget.RecyclerView) bo.getParent()).findViewHolderForAdapterPosition(1).itemView);
        ActivityController<LiveFunCallListActivity> calls = Robolectric.buildActivity(LiveFunCallListActivity.class,
                MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(room).getNextStartedActivity())).setup();
        opened.add(calls);
        LiveTabViewPagerAdapter tabs = (LiveTabViewPagerAdapter) ((ViewPager) calls.get().findViewById(R.id.viewpager)).getAdapter();
        assertEquals(1, tabs.getCount());

        answerSeats(2L, concat(varint(1, 1), varint(2, 3), varint(3, 1234L)), 0);
        MainLooperWait.INSTANCE.idleUntil(() -> tabs.getCount() == 2 ? tabs : null);
        assertEquals(100L, tabs.getItemId(0));
        assertEquals(101L, tabs.getItemId(1));
        assertNotNull(((androidx.fragment.app.Fragment) tabs.getFragments().get(100L)).getView());
    }

    /**
     * A seat's voice gift (seat field 18: voiceType 1, voiceRemainTime 2) counts its remaining
     * seconds down as minutes and seconds, on a phone whose time zone is not a whole hour off UTC too.
     */
    @Test
    public void voiceGiftOnASeatShowsItsRemainingMinutesAndSeconds() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            LiveStudioActivity room = openRoomWithSeats(true, concat(varint(1, 1), varint(2, 3), varint(3, 102L),
                    bytes(18, concat(varint(1, 1), varint(2, 125)))));
            View voice = seatItem(seatOf(room, "Seat Cy")).findViewById(R.id.voice_gift_view);
            String time = ((TextView) voice.findViewById(R.id.time)).getText().toString();
            assertTrue(time, time.matches("0[12]:\\d\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The seat poll's vote status 2 (voting) opens the vote panel, which polls the vote
     * (VoteService/votePolling); its mini view shows the answer's countdown under the voting title.
     */
    @Test
    public void votingStatusShowsTheVoteCountdownInTheMiniView() throws Exception {
        LiveStudioActivity room = openVote("\"voteType\":1,\"status\":2,\"voteEndTime\":"
                + (LaunchTimer.INSTANCE.getCurrentServerTime() + 600000), 2, 102L);

        View mini = countdownShown(room);
        assertEquals("投票", ((TextView) mini.findViewById(R.id.ivCountDownTitle)).getText().toString());
        assertEquals(View.VISIBLE, mini.findViewById(R.id.clVotingCountDown).getVisibility());
    }

    /**
     * A team vote (type 2) in its team-up phase (status 1): the mini view counts down under the
     * team-up title, and the panel's join button, for the user on a seat, sends that camp (joinCamp).
     */
    @Test
    public void teamUpPhaseCountsDownAndJoinSendsTheCamp() throws Exception {
        LiveStudioActivity room = openVote("\"voteType\":2,\"status\":1,\"selectEndTime\":"
                + (LaunchTimer.INSTANCE.getCurrentServerTime() + 600000)
                + ",\"camps\":[{\"campId\":21,\"name\":\"Red\",\"anchors\":[]},{\"campId\":22,\"name\":\"Blue\",\"anchors\":[]}]", 1, 1234L);
        LoopbackHttpServer.app().answer("/com.dordalio.protocol.activity.service.VoteService/joinCamp", "{\"code\":0}");

        View mini = countdownShown(room);
        assertEquals("组队", ((TextView) mini.findViewById(R.id.ivCountDownTitle)).getText().toString());
        View join = MainLooperWait.INSTANCE.idleUntil(() -> {
            View button = ((View) mini.getParent()).findViewById(R.id.tvJoinCampLeft);
            return button != null && button.getVisibility() == View.VISIBLE && button.isEnabled() ? button : null;
        });
        join.performClick();
        assertEquals("{\"request\":{\"voteId\":9,\"campId\":21}}",
                LoopbackHttpServer.app().request("/com.dordalio.protocol.activity.service.VoteService/joinCamp", 10000).text());
    }

    /** The room, whose seat poll says voteStatus, seat 1 holding seatUser; the vote poll answers voteInfo (voteId 9 and these fields). */
    private static LiveStudioActivity openVote(String voteInfo, int voteStatus, long seatUser) throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the boot does once the privacy agreement is accepted
        server.answer("/com.dordalio.protocol.activity.service.VoteService/votePolling",
                "{\"code\":0,\"data\":{\"voteInfo\":{\"voteId\":9," + voteInfo + "}}}");
        return openRoomWithSeats(true, concat(varint(1, 1), varint(2, 3), varint(3, seatUser)), voteStatus);
    }

    /** The mini view, once it counts down from the answer's ten minutes; the vote poll went out with the room's id. */
    private static View countdownShown(LiveStudioActivity room) throws Exception {
        View mini = MainLooperWait.INSTANCE.idleUntil(() -> {
            View view = room.findViewById(R.id.miniView);
            return view != null && ((TextView) view.findViewById(R.id.ivCountDown)).getText().toString().matches("0?9:\\d\\d") ? view : null;
        });
        assertEquals("{\"request\":{\"liveId\":5555}}",
                LoopbackHttpServer.app().request("/com.dordalio.protocol.activity.service.VoteService/votePolling", 0).text());
        return mini;
    }

    /** The screens that the test opened; closed after it, so that their polls and subscriptions stop. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static LiveStudioActivity openRoomWithSeats(boolean showUserCard) throws Exception {
        return openRoomWithSeats(showUserCard, concat(varint(1, 1), varint(2, 3), varint(3, 102L)));
    }

    static LiveStudioActivity openRoomWithSeats(boolean showUserCard, byte[] secondSeat) throws Exception {
        return openRoomWithSeats(showUserCard, secondSeat, 0);
    }

    /** Seat 0 holds user 101 (Seat Bo); secondSeat is seat 1's wire form; voteStatus the poll's vote status. */
    static LiveStudioActivity openRoomWithSeats(boolean showUserCard, byte[] secondSeat, int voteStatus) throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        LiveStudioRoomTest.settle();
        LiveStudioRoomTest.online(app);
        LoginUserInfoUtil.setUserId(1234L);
        server.answerOp(0x1208, LZLiveBusinessPtlbuf.ResponseLiveMainData.newBuilder().setRcode(0)
                .setShowUserInfoFlag(showUserCard)
                .setUserPlus(LZModelsPtlbuf.userPlus.newBuilder().setRadioId(88L).setWaveband("1688")
                        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77L).setName("Host Ada")))
                .build().toByteArray());
        // The fun mode's messages are read from their wire form (no builders): fun switch on
        // (isFunMode 1), two seats (seat 1, state 2, userId 3) in the liveFunData (liveId 1,
        // timestamp 2, funSwitch 3, seats 4), packed as liveGeneralData (format 1, data 2).
        server.answerOp(4617, concat(LZLiveBusinessPtlbuf.ResponseLiveAssistData.newBuilder().setRcode(0)
                .build().toByteArray(), bytes(13, varint(1, 1))));
        answerSeats(1L, secondSeat, voteStatus);
        server.answerOp(0x1206, LZLiveBusinessPtlbuf.ResponseLiveUserInfo.newBuilder().setRcode(0)
                .addUsers(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(101L).setName("Seat Bo").setPortrait(portrait("bo.png")))
                .addUsers(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(102L).setName("Seat Cy").setPortrait(portrait("cy.png")))
                .build().toByteArray());

        ActivityController<LiveStudioActivity> controller = Robolectric.buildActivity(LiveStudioActivity.class,
                LiveStudioActivity.intentFor(app, 5555L)).setup();
        opened.add(controller);
        LiveStudioActivity room = controller.get();
        // the poll goes out from a task that the room posts to the main thread: run it meanwhile
        LoopbackHttpServer.Request poll = MainLooperWait.INSTANCE.idleUntil(() -> {
            for (LoopbackHttpServer.Request request : server.requests()) if (request.path.equals("/op/4711")) return request;
            return null;
        });
        assertEquals(5555L, LZLiveBusinessPtlbuf.RequestLiveFunModePolling.parseFrom(poll.body).getLiveId());
        return room;
    }

    /** The seat poll's answer at that timestamp: seat 0 holds user 101, secondSeat is seat 1's wire form. */
    private static void answerSeats(long timestamp, byte[] secondSeat, int voteStatus) throws Exception {
        byte[] funOn = varint(1, 1);
        byte[] seats = concat(varint(1, 5555L), varint(2, timestamp), bytes(3, funOn),
                bytes(4, concat(varint(1, 0), varint(2, 3), varint(3, 101L))),
                bytes(4, secondSeat));
        LoopbackHttpServer.app().answerOp(4711, concat(LZLiveBusinessPtlbuf.ResponseLiveFunModePolling.newBuilder().setRcode(0)
                .setVoteStatus(voteStatus).build().toByteArray(), bytes(9, concat(varint(1, 0), bytes(2, gzip(seats))))));
    }

    /** The seat list's text of that user's name, once both seats show their users. */
    private static View seatOf(LiveStudioActivity room, String name) {
        return MainLooperWait.INSTANCE.idleUntil(() -> {
            View container = room.findViewById(R.id.live_fun_seats_container);
            if (container == null) return null;
            container.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            container.layout(0, 0, 360, container.getMeasuredHeight());
            return LiveStudioRoomTest.findText(container, "Seat Bo") != null ? LiveStudioRoomTest.findText(container, name) : null;
        });
    }

    private static Intent assertCardOf(LiveStudioActivity room, long userId) throws Exception {
        Intent card = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(room).getNextStartedActivity());
        assertEquals(UserCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(userId, card.getLongExtra("userId", -1));
        return card;
    }

    /** A seat takes a single tap once no second tap follows (its gesture detector's wait). */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The seat's item view: the child of the seat list that holds the text. */
    private static View seatItem(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static LZModelsPtlbuf.photo portrait(String file) {
        return LZModelsPtlbuf.photo.newBuilder().setUrl("http://127.0.0.1/")
                .setOriginal(LZModelsPtlbuf.structOriginal.newBuilder().setFile(file)).build();
    }

    private static byte[] gzip(byte[] bytes) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(bytes);
        }
        return out.toByteArray();
    }

    private static byte[] varint(int field, long value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeInt64(field, value);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] bytes(int field, byte[] value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeByteArray(field, value);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    @After
    public void leave() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
