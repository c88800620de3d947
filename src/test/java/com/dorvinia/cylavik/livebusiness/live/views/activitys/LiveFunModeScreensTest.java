/*
 * Robolectric tests, run with a paused main looper, drive the live room's fun mode screens against
 * the loopback HTTP server. signedIn prepares each test: it brings the app online as user 1234 and
 * answers the user-info op so that seat users 101 and 102 have names. Each test then primes the
 * server's answers, builds the activity from its own intentFor, and runs the looper through
 * MainLooperWait until a view or request appears, then parses the request and checks it.
 * FunModeManager, PermissionManager and LivePlayerHelper are singletons shared across tests, so
 * leave must reset them after every test.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.RoleInfo;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.google.protobuf.CodedOutputStream;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveTabViewPagerAdapter;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The live room's fun mode screens, each opened with the intent the room builds: the like moment's
 * choice (LiveDoFunActivity: the seats' guests, a pick sent as op 4708), the call list
 * (LiveFunCallListActivity: the waiting users' poll, op 4710, and the apply, op 4709), its play way
 * tab for the host (the room's play ways, IDL getRoomPlayWayList, and a play way started through
 * interactOrderForHomeowner), and the like moment's result (LikeMomentResultActivity: the pairs
 * that chose each other).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveFunModeScreensTest {

    /**
     * The play way calls go to these paths with JSON bodies: each answer is a JSON string, and
     * each sent body is read back through its "request" object.
     */
    static final String PLAY_WAYS = "/com.dordalio.protocol.interact.service.RoomGameService/getRoomPlayWayList";
    static final String START_PLAY = "/com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrderForHomeowner";

    /**
     * settle must run before online. The user id 1234 is the id that seat(1, 1234L) uses in the
     * like moment tests, which makes that seat the user's own.
     */
    private static Application signedIn(LoopbackHttpServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        // Without these names the seat rows would hold no text, and findText would never find
        // "Seat Bo" or "Seat Cy".
        server.answerOp(0x1206, LZLiveBusinessPtlbuf.ResponseLiveUserInfo.newBuilder().setRcode(0)
                .addUsers(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(101L).setName("Seat Bo"))
                .addUsers(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(102L).setName("Seat Cy"))
                .build().toByteArray());
        return app;
    }

    @Test
    public void likeMomentChoiceShowsTheGuestsAndSendsThePick() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        server.answerOp(4708, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest.newBuilder().setRcode(0).build().toByteArray());
        LiveFunData data = new LiveFunData();
        data.likeMoment = new LiveFunLikeMomentBean();
        data.seats = new ArrayList<>(Arrays.asList(seat(0, 101L), seat(1, 1234L), seat(2, 102L)));
        FunModeManager.getInstance().putLiveFunData(5555L, data);

        LiveDoFunActivity screen = Robolectric.buildActivity(LiveDoFunActivity.class,
                LiveDoFunActivity.intentFor(app, 5555L, 99L, data)).setup().get();
        RecyclerView list = screen.findViewById(R.id.live_fun_do_like_moment_recyclerView);
        // idleUntil keeps running the main looper until the lambda returns non-null, so the names
        // only have to appear once the user-info answer is bound.
        View bo = MainLooperWait.INSTANCE.idleUntil(() -> findText(list, "Seat Bo"));
        // each guest's name under its avatar, as the window lays the seats out
        OnScreen.INSTANCE.showing("the first guest's name", () -> bo);
        OnScreen.INSTANCE.showing("the other guest's name", () -> findText(list, "Seat Cy"));

        // The click goes to the RecyclerView row that holds the name, not to the name's TextView.
        // The pick must be type 1 with guest 101, the user on the tapped seat.
        item(bo).performClick();
        LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest pick =
                LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest.parseFrom(sent(server, "/op/4708").body);
        assertEquals(5555L, pick.getLiveId());
        assertEquals(1, pick.getType());
        assertEquals(101L, pick.getGuestId());
    }

    /** A guest picks once a round: a tap on another guest after the pick sends no second choice. */
    @Test
    public void aSecondTapAfterThePickSendsNoSecondChoice() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        server.answerOp(4708, LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest.newBuilder().setRcode(0).build().toByteArray());
        LiveFunData data = new LiveFunData();
        data.likeMoment = new LiveFunLikeMomentBean();
        data.seats = new ArrayList<>(Arrays.asList(seat(0, 101L), seat(1, 1234L), seat(2, 102L)));
        FunModeManager.getInstance().putLiveFunData(5555L, data);
        LiveDoFunActivity screen = Robolectric.buildActivity(LiveDoFunActivity.class,
                LiveDoFunActivity.intentFor(app, 5555L, 99L, data)).setup().get();
        RecyclerView list = screen.findViewById(R.id.live_fun_do_like_moment_recyclerView);

        item(MainLooperWait.INSTANCE.idleUntil(() -> findText(list, "Seat Bo"))).performClick();
        // Waiting for the first request before the second tap keeps the later count from racing
        // the first pick.
        sent(server, "/op/4708");
        item(MainLooperWait.INSTANCE.idleUntil(() -> findText(list, "Seat Cy"))).performClick();
        // settle gives a second request, if one were made, time to reach the server before the
        // count.
        settle();
        // startsWith also counts any path that carries a suffix after the op.
        assertEquals(1, server.requests().stream().filter(r -> r.path.startsWith("/op/4708")).count());
    }

    /** The user's own seat is no choice; giving up sends type 2 for nobody and closes the screen. */
    @Test
    public void ownSeatIsNoChoiceAndGivingUpPicksNobody() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        LiveFunData data = new LiveFunData();
        data.likeMoment = new LiveFunLikeMomentBean();
        // Only two seats here. The user's own seat (1234) gets a LiveUser named "Me Too" so that
        // it has text to find and tap.
        data.seats = new ArrayList<>(Arrays.asList(seat(0, 101L), seat(1, 1234L)));
        data.seats.get(1).liveUser = new LiveUser(1234L);
        data.seats.get(1).liveUser.name = "Me Too";
        FunModeManager.getInstance().putLiveFunData(5555L, data);
        LiveDoFunActivity screen = Robolectric.buildActivity(LiveDoFunActivity.class,
                LiveDoFunActivity.intentFor(app, 5555L, 99L, data)).setup().get();
        RecyclerView list = screen.findViewById(R.id.live_fun_do_like_moment_recyclerView);
        View me = MainLooperWait.INSTANCE.idleUntil(() -> findText(list, "Me Too"));

        item(me).performClick();
        settle();
        // opRequest with a zero wait returns null at once if no pick was sent, so a tap on the
        // user's own seat must send nothing.
        assertNull(server.opRequest(4708, 0));
        // The give-up button is tapped with touches, as tap explains. A type 2 pick with guest 0
        // must follow, and the screen must be finishing.
        tap(screen.findViewById(R.id.live_fun_do_like_moment_none));
        LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest none =
                LZLiveBusinessPtlbuf.RequestLiveFunModeLikeMomentSelectGuest.parseFrom(sent(server, "/op/4708").body);
        assertEquals(2, none.getType());
        assertEquals(0L, none.getGuestId());
        assertTrue(screen.isFinishing());
    }

    /** The call list shows the polled waiting users; its button applies for a seat (operation 1). */
    @Test
    public void callListShowsTheWaitingUsersAndApplies() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        // The record-audio permission is granted before the screen opens, ahead of the apply.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // liveFunWaitingUsers (liveId 1, timestamp 2, userIds 3), packed as liveGeneralData (format 1, data 2)
        byte[] waiting = concat(varint(1, 5555L), varint(2, 7L), varint(3, 101L), varint(3, 102L));
        // Protobuf merges concatenated bytes, so appending field 4 after the encoded response acts
        // as one message. Field 4 holds a wrapper with field 1 set to 0 and field 2 set to the
        // gzipped list.
        server.answerOp(4710, concat(LZLiveBusinessPtlbuf.ResponseLiveFunModeWaitingUsersPolling.newBuilder().setRcode(0)
                .build().toByteArray(), bytes(4, concat(varint(1, 0), bytes(2, gzip(waiting))))));
        server.answerOp(4709, LZLiveBusinessPtlbuf.ResponseLiveFunModeGuestOperation.newBuilder().setRcode(0).build().toByteArray());

        LiveFunCallListActivity screen = Robolectric.buildActivity(LiveFunCallListActivity.class,
                LiveFunCallListActivity.intentFor(app, 5555L, null, LiveFunCallListActivity.SOURCE_CALL_LIST)).setup().get();
        assertEquals(5555L, LZLiveBusinessPtlbuf.RequestLiveFunModeWaitingUsersPolling.parseFrom(
                sent(server, "/op/4710").body).getLiveId());
        View root = screen.findViewById(R.id.client_call_micro_recycler_view);
        View cy = MainLooperWait.INSTANCE.idleUntil(() -> findText(root, "Seat Cy"));
        // the waiting user's row and the apply button under the list, as the window lays them out
        OnScreen.INSTANCE.showing("the waiting user's row", () -> item(cy));
        TextView apply = OnScreen.INSTANCE.showing("the apply button", () -> screen.findViewById(R.id.client_call_micro_btn));
        tap(apply);
        LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation sent =
                LZLiveBusinessPtlbuf.RequestLiveFunModeGuestOperation.parseFrom(sent(server, "/op/4709").body);
        assertEquals(1, sent.getOperation());
        assertEquals(5555L, sent.getLiveId());
        // The apply has worked once the same button's text turns into the cancel-apply string.
        MainLooperWait.INSTANCE.idleUntil(() ->
                app.getString(R.string.live_fun_call_cancel_apply_mic).contentEquals(apply.getText()) ? apply : null);
    }

    /** The host's call list opened for play (as the room's play entry does) lists the room's play ways; one starts. */
    @Test
    public void hostsPlayWayTabListsThePlayWaysAndStartsOne() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        // The play way calls are JSON requests, so ITNetConfManager is initialised here, which the
        // call-list test does not need.
        ITNetConfManager.INSTANCE.init(app);
        LivePlayerHelper.getInstance().setLiveId(5555L);
        LivePlayerHelper.getInstance().setHostId(77L);
        LivePlayerHelper.getInstance().setOnlineCount(77L);
        // User 77, who is set as host just above, gets a RoleInfo with id 6 before the screen
        // opens.
        PermissionManager.getInstance().getRoomPermissions().updateAllRoles(77L,
                new ArrayList<>(Arrays.asList(new RoleInfo(6, "", 0f, 1))));
        FunModeManager.getInstance().setFunModeOn(true);
        // One play way with id 31 and name "Guess songs". Its id is what the start request must
        // carry.
        server.answer(PLAY_WAYS, "{\"code\":0,\"data\":{\"rcode\":0,\"roomPlayWayList\":[{\"playWayId\":31,"
                + "\"name\":\"Guess songs\",\"describe\":\"Guess the song\",\"playWayType\":2}]}}");
        server.answer(START_PLAY, "{\"code\":0,\"data\":{}}");

        LiveFunCallListActivity screen = Robolectric.buildActivity(LiveFunCallListActivity.class,
                LiveFunCallListActivity.intentFor(app, 5555L, null, LiveFunCallListActivity.SOURCE_PLAY)).setup().get();
        // The list request names the room (5555) and the host id set above (77) as anchorUserId.
        JSONObject asked = new JSONObject(sent(server, PLAY_WAYS).text()).getJSONObject("request");
        assertEquals(5555L, asked.getLong("liveId"));
        assertEquals(77L, asked.getLong("anchorUserId"));
        // The tab's list has no fixed id here, so the search runs over the whole decor view.
        View playWay = MainLooperWait.INSTANCE.idleUntil(() -> findText(screen.getWindow().getDecorView(), "Guess songs"));
        OnScreen.INSTANCE.showing("the play way", () -> item(playWay));

        item(playWay).performClick();
        JSONObject start = new JSONObject(sent(server, START_PLAY).text()).getJSONObject("request");
        assertEquals(31L, start.getLong("playWayId"));
        assertEquals(5555L, start.getLong("liveId"));
        // The screen finishes itself once the start answer arrives, so the wait ends when
        // isFinishing turns true.
        MainLooperWait.INSTANCE.idleUntil(() -> screen.isFinishing() ? screen : null);
    }

    /** A listener made the room's caller (role 1) while the call list is open gets the play way tab after the waiting list. */
    @Test
    public void callRoleGivenWhileTheCallListIsOpenAddsThePlayWayTab() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        ITNetConfManager.INSTANCE.init(app);
        LivePlayerHelper.getInstance().setLiveId(5555L);
        LivePlayerHelper.getInstance().setHostId(77L);
        FunModeManager.getInstance().setFunModeOn(true);
        // An empty play way list; this test only counts the tabs.
        server.answer(PLAY_WAYS, "{\"code\":0,\"data\":{\"rcode\":0,\"roomPlayWayList\":[]}}");
        LiveFunCallListActivity screen = Robolectric.buildActivity(LiveFunCallListActivity.class,
                LiveFunCallListActivity.intentFor(app, 5555L, null, LiveFunCallListActivity.SOURCE_CALL_LIST)).setup().get();
        LiveTabViewPagerAdapter tabs = (LiveTabViewPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        // Before any role change there is a single tab.
        assertEquals(1, tabs.getCount());

        // The role change reaches the screen through the looper, so the tab count is polled rather
        // than checked at once.
        PermissionManager.getInstance().getRoomPermissions().updateAllRoles(77L,
                new ArrayList<>(Arrays.asList(new RoleInfo(1, "", 0f, 1))));
        MainLooperWait.INSTANCE.idleUntil(() -> tabs.getCount() == 2 ? tabs : null);
        // The adapter keeps the waiting list's item id (101) first and adds the play way tab's
        // (103) after it.
        assertEquals(101L, tabs.getItemId(0));
        assertEquals(103L, tabs.getItemId(1));
    }

    /** Two guests that chose each other show as a pair with both seats; a one-sided pick is no pair. */
    @Test
    public void likeMomentResultShowsThePairsThatChoseEachOther() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn(server);
        LiveFunLikeMomentBean bean = new LiveFunLikeMomentBean();
        // Users 101 (seat 0) and 102 (seat 2) chose each other, while 103 (seat 4) chose 101
        // without being chosen back. Only the first two make a pair.
        bean.likeMomentResults = new ArrayList<>(Arrays.asList(
                chose(101L, 0, 102L, 2), chose(102L, 2, 101L, 0), chose(103L, 4, 101L, 0)));

        LikeMomentResultActivity screen = Robolectric.buildActivity(LikeMomentResultActivity.class,
                LikeMomentResultActivity.intentFor(app, bean)).setup().get();
        RecyclerView pairs = screen.findViewById(R.id.rv_likeMomentResult);
        // Seats are shown counted from one: seat 0 shows as "1" and seat 2 as "3", joined by the
        // "and" string and ended with the mic string.
        String pair = "1" + app.getString(R.string.live_fun_num_mic_and) + "3" + app.getString(R.string.live_fun_num_mic);
        MainLooperWait.INSTANCE.idleUntil(() -> shown(pairs, pair));
        // The one-sided pick adds no row, so the list holds one pair.
        assertEquals(1, pairs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_resultmatch).getVisibility());
    }

    /** The first request to [path], running the main looper (the fun mode's requests subscribe on it) until it comes. */
    private static LoopbackHttpServer.Request sent(LoopbackHttpServer server, String path) {
        // server.request with a zero wait returns null until the request arrives, so idleUntil
        // keeps polling. An interrupt is rethrown unchecked because the lambda cannot throw it.
        return MainLooperWait.INSTANCE.idleUntil(() -> {
            try {
                return server.request(path, 0);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static LiveFunSeat seat(int index, long userId) {
        LiveFunSeat seat = new LiveFunSeat();
        seat.seat = index;
        // Every seat built here has state 3 and a user.
        seat.state = 3;
        seat.userId = userId;
        return seat;
    }

    private static LiveFunGuestLikeMoment chose(long userId, int seat, long selectedUserId, int selectedSeat) {
        LiveFunGuestLikeMoment moment = new LiveFunGuestLikeMoment();
        moment.userId = userId;
        moment.seat = seat;
        // Each result is marked STATE_SELECTED, so the screen pairs users only by whether their
        // selectedUserId points back at each other.
        moment.userLikeMomentState = LiveFunGuestLikeMoment.STATE_SELECTED;
        moment.selectedUserId = selectedUserId;
        moment.selectedSeat = selectedSeat;
        return moment;
    }

    /** The view holding [text] once [root] is laid out at a phone's size, or null. */
    private static View shown(View root, String text) {
        // The list only binds its rows after a measure and layout pass, and EXACTLY fixes the size
        // at 1080 by 1920 whatever the content wants.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text);
    }

    /** A ShapeTvTextView clicks on a touch, not on performClick. */
    private static void tap(View button) {
        // The down and up events are 10 ms apart at point (1, 1) in the view, which counts as a
        // tap.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The list item (the child of a RecyclerView) that holds [view]. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // If no ancestor is a RecyclerView, the climb reaches a parent that is not a View and the
        // cast throws.
        return view;
    }

    private static byte[] gzip(byte[] bytes) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the gzip trailer before toByteArray,
        // which a reader needs to inflate the data.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(bytes);
        }
        return out.toByteArray();
    }

    private static byte[] varint(int field, long value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        // writeInt64 writes the tag (field shifted left by 3, wire type 0) and then the value as a
        // varint. For example, field 3 with value 101 becomes 0x18 0x65.
        coded.writeInt64(field, value);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] bytes(int field, byte[] value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        // Writes the tag with wire type 2, then the length, then the bytes. Field 4 gives tag
        // 0x22, and field 2 gives 0x12.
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
        // Clears the server's answers and requests along with every singleton the tests set, so
        // that no live data, role, fun mode flag or login leaks into the next test.
        LoopbackHttpServer.app().reset();
        FunModeManager.getInstance().setFunModeOn(false);
        FunModeManager.getInstance().removeLiveFunData(5555L);
        FunModeManager.getInstance().setLikeMomentShowing(false);
        PermissionManager.getInstance().getRoomPermissions().clear();
        LivePlayerHelper.getInstance().resetLiveData();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
