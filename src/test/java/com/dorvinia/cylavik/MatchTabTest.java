package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import com.dordalio.protocol.common.TabOptionCard;
import com.dordalio.protocol.common.response.ResponseSocialTabInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.accompanyorder.ui.fragment.HomeAccompanyOnlineFragment;
import com.zalnera.common.bean.MatchWrapTabType;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.match.constants.MatchConfig;
import com.zalnera.common.manager.main.navindex.appindex.LimitedLikeCallAppNavIndex;
import com.zalnera.match.router.MatchModuleServiceImpl;
import com.zalnera.match.mvvm.MatchViewModel;
import com.zalnera.match.ui.MatchActivity;
import com.zalnera.match.ui.MatchMysteryFragment;
import com.zalnera.match.ui.fragment.MatchWrapFragment;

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
import standin.OnScreen;

/**
 * The home screen's make-friends tab and the match module behind it: LimitedLikeCallAppNavIndex asks
 * the router's match service (registered by MatchAppLike) for its page, whose sub tabs the server
 * answers (against the server stand-in); the match lobby's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchTabTest {

    /**
     * The tab asks the common service for its sub tabs (socialTabInfo) and shows their names in its
     * header bar, over the page of the one the answer chooses: here the accompany order service's
     * home list.
     */
    @Test
    public void makeFriendsTabShowsTheAnsweredSubTabsOverTheChosenPage() throws Exception {
        AppStartRun.settle();
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginUserInfoUtil.setUserId(1234L);
        LoopbackHttpServer.app().answer("/com.dordalio.protocol.common.service.CommonService/socialTabInfo",
                LiveTabTest.idlAnswer(new ResponseSocialTabInfo(Arrays.asList(
                        new TabOptionCard(12, "Call", MatchWrapTabType.LIMITE_LIKE_CALL_TAB_TYPE.getValue()),
                        new TabOptionCard(17, "Play", MatchWrapTabType.ACCOMPANY_ORDER_TAB_TYPE.getValue())), 17)));
        assertTrue(ModuleServiceUtil.MatchService.matchModuleService instanceof MatchModuleServiceImpl);
        Fragment tab = new LimitedLikeCallAppNavIndex().getNavFragment(null);
        assertTrue(tab instanceof MatchWrapFragment);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.requireView();
        ViewPager pages = page.findViewById(R.id.wrapContentVp);
        MainLooperWait.INSTANCE.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 ? pages : null);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof HomeAccompanyOnlineFragment);
        OnScreen.INSTANCE.showing("the Call tab", () -> LiveTabTest.textView(page, "Call"));
        OnScreen.INSTANCE.showing("the Play tab", () -> LiveTabTest.textView(page, "Play"));
        OnScreen.INSTANCE.showing("the accompany page", () -> ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView());
    }

    /**
     * A sub tab of a type the page has no child for (here 99) is left out of the header bar too, so
     * the tabs and the pages keep the same positions and the chosen tab opens its own page.
     */
    @Test
    public void makeFriendsTabLeavesOutASubTabOfAnUnknownType() throws Exception {
        AppStartRun.settle();
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginUserInfoUtil.setUserId(1234L);
        LoopbackHttpServer.app().answer("/com.dordalio.protocol.common.service.CommonService/socialTabInfo",
                LiveTabTest.idlAnswer(new ResponseSocialTabInfo(Arrays.asList(
                        new TabOptionCard(9, "Other", 99),
                        new TabOptionCard(12, "Call", MatchWrapTabType.LIMITE_LIKE_CALL_TAB_TYPE.getValue()),
                        new TabOptionCard(17, "Play", MatchWrapTabType.ACCOMPANY_ORDER_TAB_TYPE.getValue())), 17)));
        Fragment tab = new LimitedLikeCallAppNavIndex().getNavFragment(null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.requireView();
        ViewPager pages = page.findViewById(R.id.wrapContentVp);
        MainLooperWait.INSTANCE.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 ? pages : null);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof HomeAccompanyOnlineFragment);
        OnScreen.INSTANCE.showing("the Play tab", () -> LiveTabTest.textView(page, "Play"));
        assertNull(LiveTabTest.textView(page, "Other"));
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

    /**
     * The lobby's page shows the loading avatars of the players' gender asked for (1: female). The
     * avatars come with the match start's answer, which a release start does not reach while the
     * live module is out (MatchViewModel.checkCanStartMatch asks LiveService, null there): so the page
     * is hosted without match parameters and the view model's avatar lists are given as the answer
     * posts them.
     */
    @Test
    public void matchPageShowsTheLoadingAvatarsOfTheGenderAskedFor() throws Exception {
        AppStartRun.settle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchMysteryFragment page = MatchMysteryFragment.Companion.newInstance("homepage", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MatchViewModel model = new ViewModelProvider(host).get(MatchViewModel.class);

        ((MutableLiveData<List<String>>) model.getMatchLoadingMaleAvatarsLiveData()).setValue(Arrays.asList("m1.png", "m2.png"));
        ((MutableLiveData<List<String>>) model.getMatchLoadingFemaleAvatarsLiveData()).setValue(Arrays.asList("f1.png", "f2.png"));
        AppStartRun.settle();

        assertEquals(Arrays.asList("f1.png", "f2.png"), page.getLoadingAvatars());

        // matching (status 0): the lobby shows its hint and its close button
        ((MutableLiveData<Integer>) model.getMatchStatusLiveData()).setValue(0);
        View lobby = page.requireView();
        TextView hint = OnScreen.INSTANCE.showing("the matching hint", () -> lobby.findViewById(R.id.tvMatchHint2));
        assertEquals("\u6b63\u5728\u4e3a\u4f60\u5339\u914d\u2026", hint.getText().toString());
        OnScreen.INSTANCE.showing("the close button", () -> lobby.findViewById(R.id.btnClose));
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
    public void leave() throws Exception {
        LoginUserInfoUtil.setUserId(0L);
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
