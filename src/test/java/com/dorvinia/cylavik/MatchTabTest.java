package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.match.constants.MatchConfig;
import com.zalnera.common.manager.main.navindex.appindex.LimitedLikeCallAppNavIndex;
import com.zalnera.match.router.MatchModuleServiceImpl;
import com.zalnera.match.ui.MatchActivity;
import com.zalnera.match.ui.fragment.MatchWrapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The home screen's make-friends tab and the match module behind it: LimitedLikeCallAppNavIndex asks
 * the router's match service (registered by MatchAppLike) for its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchTabTest {

    @Test
    public void makeFriendsTabGetsTheMatchPage() throws Exception {
        AppStartRun.settle();
        assertTrue(ModuleServiceUtil.MatchService.matchModuleService instanceof MatchModuleServiceImpl);
        Fragment tab = new LimitedLikeCallAppNavIndex().getNavFragment(null);
        assertTrue(tab instanceof MatchWrapFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppStartRun.settle();
        assertNotNull(tab.requireView().findViewById(R.id.wrapIndicator));
        assertNotNull(tab.requireView().findViewById(R.id.wrapContentVp));
    }

    @Test
    public void matchOpensTheMatchLobbyWithItsRequest() throws Exception {
        AppStartRun.settle();
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppStartRun.settle();
        ModuleServiceUtil.MatchService.matchModuleService.match(5, 42L, 7L, false, "im", 0);
        Intent started = shadowOf(top).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MatchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("data_match_type", 0));
        assertEquals(42L, started.getLongExtra("data_match_biz_id", 0));
        assertEquals(7L, started.getLongExtra("data_match_target_id", 0));
        assertEquals("im", started.getStringExtra("data_match_voicecall_source"));
    }

    @Test
    public void matchConfigTakesOnlyPositiveValues() {
        MatchModuleServiceImpl service = new MatchModuleServiceImpl();
        int pollBefore = MatchConfig.INSTANCE.getConfigValue();
        service.initMatchConfig(config(300L, 4));
        assertEquals(300, service.getMatchCallTime());
        assertEquals(4, MatchConfig.INSTANCE.getConfigValue());

        service.initMatchConfig(config(0L, -1));
        assertEquals(300, service.getMatchCallTime());
        assertEquals(4, MatchConfig.INSTANCE.getConfigValue());
        MatchConfig.INSTANCE.setConfigValue(pollBefore);
    }

    private static ZalneRaBusiness.structMatchConfig config(long callTime, int pollInterval) {
        return ZalneRaBusiness.structMatchConfig.newBuilder()
                .setHeartbeatBox(ZalneRaBusiness.structHeartbeatBox.newBuilder()
                        .setHeartbeatBoxCallTime(callTime)
                        .setHeartbeatPollInterval(pollInterval))
                .build();
    }

    @After
    public void leave() {
        StartShell.name(null);
    }
}
