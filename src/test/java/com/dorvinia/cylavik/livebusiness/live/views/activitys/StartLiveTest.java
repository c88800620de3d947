package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.LiveTabTest;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.auth.UserAuthOperator;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomStartLive.activitys.StartLiveProfileActivity;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeGameHeaderView;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache;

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
import standin.OnScreen;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The host's own live start: the live tab's game tab header has a "create room" entry, which asks
 * the server whether the user may open a live (op 12612) and, on rcode 0, opens the start-live
 * screen through the live module's goStartLive; the screen fills in the host's last live (op
 * 12615) and its start button asks the live room service to open a live with the typed title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartLiveTest {

    static final String OPEN = "/com.dordalio.protocol.liveroom.service.LiveRoomService/newOpenLive";
    static final String GAME_CARDS = "/com.dordalio.protocol.interact.service.RoomGameService/getMatchSmallGameCardV2";

    private static Application signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        ITNetConfManager.INSTANCE.init(app);
        LoginUserInfoUtil.setUserId(1234L);
        UserAuthOperator.Companion.get().updateBindPhone(true);
        return app;
    }

    @Test
    public void gameTabsCreateRoomOpensTheStartScreenWhichOpensALiveWithTheTypedTitle() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn();
        server.answerOp(12544, LiveTabTest.tabs("10018", "Games"));
        server.answer(GAME_CARDS, "{\"code\":0,\"data\":{\"functionInfos\":[{\"type\":3,\"name\":\"Mall\"}]}}");
        server.answerOp(12612, ZalneRaBusiness.ResponsePPOpenLivePermission.newBuilder().setRcode(0).build().toByteArray());
        // The stand-in answers by op, so the screen's two my-lives requests (status 2, the last
        // live; status 1, the live on air) get the same answer; the on-air branch then waits on
        // the record permission, which is granted only before the start tap.
        server.answerOp(12615, ZalneRaBusiness.ResponsePPMyLivesInfo.newBuilder().setRcode(0)
                .addMyLives(LZModelsPtlbuf.myLive.newBuilder().setLive(LZModelsPtlbuf.live.newBuilder()
                        .setId(4321L).setName("Last night").setText("Old notice")))
                .build().toByteArray());

        NavBarActivity nav = Robolectric.buildActivity(NavBarActivity.class).setup().get();
        Fragment live = nav.getSupportFragmentManager().getFragments().get(0);
        View header = MainLooperWait.INSTANCE.idleUntil(() -> {
            for (Fragment tab : live.getChildFragmentManager().getFragments()) {
                View found = tab.getView() == null ? null : shownHeader(tab.getView());
                if (found != null) return found;
            }
            return null;
        });
        // the header as the window lays it out: its create-room button and the function entry the answer names
        OnScreen.INSTANCE.showing("the create-room button", () -> header.findViewById(R.id.rclOpenLive));
        OnScreen.INSTANCE.showing("the mall entry", () -> header.findViewById(R.id.funcViewMall));
        header.findViewById(R.id.rclOpenLive).performClick();
        assertNotNull(server.opRequest(12612, 10000));
        Intent start = MainLooperWait.INSTANCE.idleUntil(() -> started(nav, StartLiveProfileActivity.class));

        StartLiveProfileActivity screen = Robolectric.buildActivity(StartLiveProfileActivity.class, start).setup().get();
        EditText title = screen.findViewById(R.id.edit_zalnera_edit_title_input);
        EditText notice = screen.findViewById(R.id.edit_zalnera_edit_notify_input);
        MainLooperWait.INSTANCE.idleUntil(() -> "Last night".contentEquals(title.getText()) ? title : null);
        assertEquals("Old notice", notice.getText().toString());

        // the title's input at the top and, scrolled down to, the start button, as the window lays them out
        OnScreen.INSTANCE.showing("the title's input", () -> title);
        View form = (View) screen.findViewById(R.id.fl_zalnera_edit_info_pic_layout).getParent();
        ((View) form.getParent()).scrollTo(0, form.getHeight());
        View startButton = OnScreen.INSTANCE.showing("the start button", () -> screen.findViewById(R.id.stv_zalnera_start_live));

        title.setText("Friday songs");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(startButton);
        JSONObject asked = new JSONObject(server.request(OPEN, 10000).text()).getJSONObject("request");
        assertEquals("Friday songs", asked.getString("name"));
        assertEquals("Old notice", asked.getString("text"));
    }

    /** Code 0 caches the opened live and opens the host's studio for it; a failed code does neither. */
    @Test
    public void onlyAnOpenedLiveGoesToTheStudio() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = signedIn();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartLiveProfileActivity screen = Robolectric.buildActivity(StartLiveProfileActivity.class).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.edit_zalnera_edit_title_input)).setText("Friday songs");

        server.answer(OPEN, "{\"code\":1,\"data\":{\"liveInfo\":{\"liveId\":9001,\"name\":\"Friday songs\"}}}");
        tap(screen.findViewById(R.id.stv_zalnera_start_live));
        assertNotNull(server.request(OPEN, 10000));
        settle();
        assertNull(started(screen, MyLiveStudioActivity.class));
        assertNull(LiveCache.getInstance().getLive(9001L));
        assertFalse(screen.isFinishing());

        server.answer(OPEN, "{\"code\":0,\"data\":{\"liveInfo\":{\"liveId\":9001,\"name\":\"Friday songs\"}}}");
        tap(screen.findViewById(R.id.stv_zalnera_start_live));
        Intent studio = MainLooperWait.INSTANCE.idleUntil(() -> started(screen, MyLiveStudioActivity.class));
        assertEquals(9001L, studio.getLongExtra(MyLiveStudioActivity.KEY_LIVE_ID, 0L));
        assertEquals("Friday songs", LiveCache.getInstance().getLive(9001L).name);
        assertNotNull(MyLiveCache.getInstance().getMyLive(9001L));
        assertTrue(screen.isFinishing());
    }

    /** The start button (ShapeTvTextView) clicks on a touch, not on performClick. */
    private static void tap(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The next activity of [screen]'s class that [from] started, or null. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static View shownHeader(View view) {
        if (view instanceof LiveHomeGameHeaderView && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownHeader(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void leave() throws Exception {
        LiveCache.getInstance().remove(9001L);
        UserAuthOperator.Companion.get().clearCache();
        LoopbackHttpServer.app().reset();
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
