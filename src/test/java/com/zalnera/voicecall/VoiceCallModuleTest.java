package com.zalnera.voicecall;

import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.voicecall.popuptask.VoiceCallMiniGameAchievementPopupTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.voicecall.biz.VoiceCallMatchManager;
import com.zalnera.voicecall.router.VoiceCallModuleServiceImpl;
import com.zentezo.zalnera.ZalneRaBusiness;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnera.voicecall.biz.VoiceCallManager;
import com.zalnera.voicecall.match.constant.VoiceMatchType;
import com.zalnera.voicecall.ui.VoiceCallActivity;
import com.zalnera.voicecall.ui.fragment.VoiceCallMiniGameFragment;
import com.zalnera.minigame.bean.MiniGameInfo;
import com.zalnera.minigame.event.MiniGameStartEvent;
import com.zalnera.minigame.ui.widget.MiniGameButton;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import standin.OnScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice-call module as the app reaches it: VoiceCallAppLike, registered by class name for
 * module "voice_call", puts the real service behind the router; the login screen clears the
 * voice-call match config when it is created; the call page follows the call's state; the
 * minimised call floats over the next page; a game started for a match call, or given by its
 * heartbeat, shows in its page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceCallModuleTest {

    @Before
    public void giveTheIconFontATypeface() throws Exception {
        // As AbstractZalneRaActivityTest does: IconFontUtil keeps the typeface it loaded once; the
        // login screen's icon views get the default one here.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    private static final List<ActivityController<VoiceCallActivity>> PAGES = new ArrayList<>();

    @After
    public void endTheCall() {
        // the pages go (a page left open would take the next test's events)
        for (ActivityController<VoiceCallActivity> page : PAGES) page.pause().stop().destroy();
        PAGES.clear();
        service().hideCallMin();
        service().updateVoiceCallMiniViewOffsetY(0);
        VoiceCallManager.INSTANCE.clearCallData();
    }

    private static IVoiceCallModuleService service() {
        return ModuleServiceUtil.VoiceCallService.voiceCallModuleService;
    }

    @Test
    public void routerHandsOutTheVoiceCallModulesService() {
        assertTrue(service() instanceof VoiceCallModuleServiceImpl);
        assertEquals(
                "com.zalnera.voicecall.ui.VoiceCallActivity",
                service().getVoiceCallActivityName());
    }

    @Test
    public void loginScreenCreationClearsTheMatchConfig() {
        service().initVoiceCallConfig(ZalneRaBusiness.structPPVoiceCallMatchConfig.newBuilder()
                .setShowMatchEntrance(true)
                .setCallRewardMinDuration(5)
                .build());
        assertTrue(service().isShowMatchEntrance());
        assertEquals(5, VoiceCallMatchManager.INSTANCE.getCallRewardMinDuration());

        ActivityController<LoginAndRegisterActivity> controller =
                Robolectric.buildActivity(LoginAndRegisterActivity.class,
                        new Intent().putExtra(LoginAndRegisterActivity.KEY_WHERE_FROM, 1));
        controller.create();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service().isShowMatchEntrance());
        // the defaults come back
        assertEquals(2, VoiceCallMatchManager.INSTANCE.getCallRewardMinDuration());
    }

    private static ActivityController<VoiceCallActivity> ringingCallPage() {
        return ringingCallPage(1);
    }

    private static ActivityController<VoiceCallActivity> ringingCallPage(int callBizType) {
        // the call's info as the server gives it to the called side: ringing, from Mira
        VoiceCallManager.INSTANCE.setCallBizType(callBizType);
        VoiceCallManager.INSTANCE.onFetchCallInfoSuccess(ZalneRaBusiness.ResponsePPOperateVoiceCall.newBuilder()
                .setCallStatus(1)
                .setCaller(ZalneRaBusiness.structPPSimpleUser.newBuilder().setUserId(42L).setName("Mira")
                        .setPortrait(LZModelsPtlbuf.photo.newBuilder().setUrl("http://127.0.0.1/")
                                .setThumb(LZModelsPtlbuf.structThumb.newBuilder().setFile("mira.png"))))
                .setCallee(ZalneRaBusiness.structPPSimpleUser.newBuilder().setUserId(-7L).setName("Me"))
                .build());
        ActivityController<VoiceCallActivity> page = Robolectric.buildActivity(VoiceCallActivity.class,
                new Intent().putExtra(VoiceCallActivity.KEY_CALL_BIZ_TYPE, callBizType)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PAGES.add(page);
        return page;
    }

    @Test
    public void callPageFollowsTheCallState() {
        VoiceCallActivity page = ringingCallPage().get();
        // an incoming call: the caller's name, and the answer buttons
        assertEquals(View.VISIBLE, page.findViewById(R.id.mVoiceCallWaitingHeader).getVisibility());
        assertEquals("Mira", ((TextView) page.findViewById(R.id.mVoiceCallWaitingName)).getText().toString());
        View decline = OnScreen.INSTANCE.showing("the incoming call's hang-up", () -> page.findViewById(R.id.mIncomingHangupBtn));
        View answer = OnScreen.INSTANCE.showing("the incoming call's answer", () -> page.findViewById(R.id.mIncomingAnswerBtn));
        assertEquals("hang up and answer side by side", decline.getTop(), answer.getTop());
        assertEquals(View.GONE, page.findViewById(R.id.mVoiceCallHeaderView).getVisibility());

        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.mVoiceCallWaitingHeader).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mVoiceCallHeaderView).getVisibility());
        assertEquals("Mira", ((TextView) page.findViewById(R.id.mVoiceCallOtherNickname)).getText().toString());
        int[] tops = new int[3];
        int i = 0;
        for (int id : new int[] {R.id.mCallingMuteText, R.id.mCallingHangUpText, R.id.mCallingSpeakerText}) {
            tops[i++] = OnScreen.INSTANCE.<View>showing("a call button's word", () -> page.findViewById(id)).getTop();
        }
        assertEquals("mute, hang up and speaker in one row", tops[0], tops[1]);
        assertEquals("mute, hang up and speaker in one row", tops[0], tops[2]);

        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(14);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedInvitationKeepsTheCurrentCallsType() {
        ringingCallPage();
        long matchId = VoiceCallManager.INSTANCE.getMatchId();
        // another user's call (biz type 2) comes in while Mira's rings: it is refused, and the
        // ringing call keeps its own type and match
        assertFalse(VoiceCallManager.INSTANCE.onReceiveInvitation("99", 555L, 2, 77L, false));
        assertEquals(1, VoiceCallManager.INSTANCE.getCallBizType());
        assertEquals(matchId, VoiceCallManager.INSTANCE.getMatchId());
    }

    @Test
    public void achievementActionOfTheCallQueuesTheCallsPopup() {
        ringingCallPage();
        // the live room's action (source 0) is not the call's
        MiniGameAchievementActionEvent.Companion.post("{\"type\":1}", 0);
        assertNull(PopupTaskManager.INSTANCE.getCurrentPopup());
        MiniGameAchievementActionEvent.Companion.post("{\"type\":1}", 1);
        assertTrue(PopupTaskManager.INSTANCE.getCurrentPopup() instanceof VoiceCallMiniGameAchievementPopupTask);
        PopupTaskManager.INSTANCE.stopCurrentTask("test");
    }

    @Test
    public void matchCallPageShowsTheOtherSideThenBothSides() {
        VoiceCallActivity page = ringingCallPage(VoiceMatchType.MATCH_TYPE_MYSTERY).get();
        // connecting: the other side alone
        assertEquals("Mira", ((TextView) page.findViewById(R.id.tvConnectName)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.headContainer).getVisibility());

        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) page.findViewById(R.id.ivConnectAvatar).getParent()).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.headContainer).getVisibility());
        View target = page.findViewById(R.id.ivTargetAvatar);
        assertEquals("Mira", ((TextView) target.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvDuration).getVisibility());
    }

    @Test
    public void matchCallPageShowsAGameStartedForTheCall() throws InterruptedException {
        VoiceCallActivity page = ringingCallPage(VoiceMatchType.MATCH_TYPE_MYSTERY).get();
        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.findViewById(R.id.fgMiniGame));

        // the call's list (source 1) starts a game: the page's game container comes up with the
        // call's game screen, which takes the game (the page gives the game scene back as it goes)
        MiniGameStartEvent.Companion.post(1, new MiniGameInfo(12L, 500L, "sud", "{}", 4, false, 0L));
        assertEquals(12L, gameShownOn(page));
    }

    /** The page's game container is up with the call's game screen; the game its game layer took. */
    private static long gameShownOn(VoiceCallActivity page) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = page.findViewById(R.id.fgMiniGame);
        assertEquals(View.VISIBLE, ((View) screen.getParent()).getVisibility());
        Fragment game = page.getSupportFragmentManager().findFragmentById(R.id.fgMiniGame);
        assertTrue(game instanceof VoiceCallMiniGameFragment);
        long end = System.currentTimeMillis() + 10_000;
        MiniGameButton option = null;
        while (option == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            option = game.requireView().findViewById(com.zalnera.minigame.R.id.game_option_btn);
            if (option == null) Thread.sleep(50);
        }
        return option.getGameId();
    }

    @Test
    public void matchCallPageShowsTheGameTheHeartbeatGives() throws InterruptedException {
        VoiceCallActivity page = ringingCallPage(VoiceMatchType.MATCH_TYPE_MYSTERY).get();
        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(2);
        // the other side started a game: the call's heartbeat answer carries it
        VoiceCallManager.INSTANCE.onHeartBeatResponse(ZalneRaBusiness.ResponsePPVoiceCallHeartBeat.newBuilder()
                .setSmallGameInfo(LZModelsPtlbuf.structPPSmallGameInfo.newBuilder().setGameId(13L)
                        .setGameRoomId(500L).setChannel("sud").setGameConfig("{}").setMaxPlayCount(4))
                .build());
        assertEquals(13L, gameShownOn(page));
    }

    @Test
    public void minimisedCallStateFollowsTheService() {
        assertFalse(service().isVoiceCallMin(false, null));
        VoiceCallActivity page = ringingCallPage().get();
        page.findViewById(R.id.mVoiceCallMinBtn).performClick();
        assertTrue(page.isFinishing());
        assertTrue(service().isVoiceCallMin(false, null));
        assertTrue(service().isVoiceCallMin(true, "in a call"));

        // the next page shows the minimised call, its time and where it was dragged to
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        View min = next.findViewById(R.id.voiceCallMinTime);
        service().updateCurrentTime(65_000L);
        assertEquals("01:05", ((TextView) min).getText().toString());
        service().updateVoiceCallMiniViewOffsetY(120);
        assertEquals(120f, ((View) min.getParent().getParent()).getTranslationY(), 0f);

        // the call ends: the minimised call goes
        VoiceCallManager.INSTANCE.getCallStateLiveData().setValue(14);
        assertFalse(service().isVoiceCallMin(true, "in a call"));
        assertEquals(null, next.findViewById(R.id.voiceCallMinTime));
    }
}
