package com.zalnera.voicecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.voicecall.biz.VoiceCallMatchManager;
import com.zalnera.voicecall.router.VoiceCallModuleServiceImpl;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The voice-call module as the app reaches it: VoiceCallAppLike, registered by class name for
 * module "voice_call", puts the real service behind the router; the login screen clears the
 * voice-call match config when it is created; the service keeps the minimised-call state.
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

    @Test
    public void minimisedCallStateFollowsTheService() {
        assertFalse(service().isVoiceCallMin(false, null));
        service().updateMinState();
        assertTrue(service().isVoiceCallMin(false, null));
        assertTrue(service().isVoiceCallMin(true, "in a call"));

        service().hideCallMin();
        assertFalse(service().isVoiceCallMin(true, "in a call"));
    }
}
