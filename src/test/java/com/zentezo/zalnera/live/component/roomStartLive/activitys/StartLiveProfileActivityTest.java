package com.zentezo.zalnera.live.component.roomStartLive.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static com.dorvinia.cylavik.livebusiness.interactiveplay.LiveRoomInteractivePlayTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.livebusiness.kotlin.startlive.utils.LiveServerAgreementUtil;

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
 * The host's own live start: the live module's goStartLive opens the start-live page, which fills
 * its title and notice from the host's latest live (op 12615, status 2) and, on "start live", asks
 * IDL LiveRoomService/newOpenLive to open a live with the typed title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartLiveProfileActivityTest {

    private static final String OPEN = "/com.dordalio.protocol.liveroom.service.LiveRoomService/newOpenLive";

    @Test
    public void startLiveOpensFromTheLiveServiceShowsTheLatestLiveAndOpensALive() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        ITNetConfManager.INSTANCE.init(app);
        LiveServerAgreementUtil.Companion.setAgreed();
        // both asks (the latest live, status 2, and a live on air, status 1) get the host's live; the
        // page goes into a live on air only with the record permission, which it has not yet
        server.answerOp(12615, ZalneRaBusiness.ResponsePPMyLivesInfo.newBuilder().setRcode(0)
                .addMyLives(LZModelsPtlbuf.myLive.newBuilder().setLive(LZModelsPtlbuf.live.newBuilder()
                        .setId(9001L).setName("Evening songs").setText("Requests welcome")))
                .build().toByteArray());
        server.answer(OPEN, "{\"code\":1,\"msg\":\"\"}");

        ModuleServiceUtil.LiveService.myLiveModuleService.goStartLive(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartLiveProfileActivity.class.getName(), started.getComponent().getClassName());
        StartLiveProfileActivity page = Robolectric.buildActivity(StartLiveProfileActivity.class, started).setup().get();

        assertNotNull(server.opRequest(12615, 10000));
        MainLooperWait.INSTANCE.idleUntil(() -> {
            EditText input = page.findViewById(R.id.edit_zalnera_edit_title_input);
            return input != null && "Evening songs".contentEquals(input.getText()) ? input : null;
        });
        assertEquals("Requests welcome", ((EditText) page.findViewById(R.id.edit_zalnera_edit_notify_input)).getText().toString());
        assertTrue(page.findViewById(R.id.stv_zalnera_start_live).isEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the button takes its click from the touch itself (its listener is not the view's own)
        View start = page.findViewById(R.id.stv_zalnera_start_live);
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0));
        LoopbackHttpServer.Request open = await(server, OPEN);
        assertTrue(open.text(), open.text().contains("Evening songs"));
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
