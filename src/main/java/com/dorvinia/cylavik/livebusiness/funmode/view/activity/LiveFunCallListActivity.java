/*
 * Presents a bottom panel, three fifths of the screen tall over a black backdrop faded to 20%
 * opacity, whose ViewPager holds up to three pages: a mic page, a waiting-list page and a settings
 * page. initView builds a LiveUserInfoPresenter and a LiveFunCallPresenter and hands the latter to
 * the pager adapter; initData starts the presenter's waiting-user polling and makes the first call
 * to refreshTabs. refreshTabs picks the pages from the user's roles, whether the user is on the
 * call and FunModeManager flags, and rebuilds the pager only when that combination changes.
 * Presenter callbacks and EventBus events then either rebuild the pages or forward data to the
 * waiting-list and mic fragments, which the adapter keys by tab id.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveClearFrontEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.livebusiness.common.managers.LivePermissionManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveUserInfoPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunCallPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunCallListUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.LiveFunCallListFragment;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.LiveFunMicFragment;
import com.dorvinia.cylavik.livebusiness.funmode.view.widget.LiveFunDialogTabTitleView;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters; call state and waiting-list data arrive through the
 * MyLiveFunCallListComponent.IView methods and are routed to the child fragments.
 */
@NBSInstrumented
public class LiveFunCallListActivity extends BaseWrapperActivity implements LiveUserInfoComponent.IView, MyLiveFunCallListComponent.IView {

    /**
     * Values for the KEY_SOURCE extra; refreshTabs compares them with equals to choose which page
     * opens after a rebuild.
     */
    public static String SOURCE_PLAY = "play";
    public static String SOURCE_CALL_LIST = "callList";
    public static String SOURCE_MIC_SETTING = "micSetting";

    /**
     * Intent extra naming the page to open first; when it is absent, refreshTabs opens the mic
     * page if one exists, otherwise the first page.
     */
    public static final String KEY_SOURCE = "key_source";

    public NBSTraceUnit _nbs_trace;

    /**
     * Builds an intent carrying only the live id; initView reads it from "LIVE_ID" and falls back
     * to 0 when it is missing.
     */
    public static Intent intentFor(Context context, long liveId) {
        return new IntentBuilder(context, LiveFunCallListActivity.class)
                .put("LIVE_ID", liveId).build();
    }

    /**
     * Extra holding the LiveFunTeamWar; initView reads it back with getSerializableExtra and
     * passes it to the pager adapter.
     */
    public static final String KEY_TEAM_WAR = "key_team_war";

    public static Intent intentFor(Context context, long liveId, LiveFunTeamWar teamWar) {
        return new IntentBuilder(context, LiveFunCallListActivity.class)
                .put("LIVE_ID", liveId)
                .put(KEY_TEAM_WAR, teamWar)
                .build();
    }

    /**
     * Also stores the source, one of the SOURCE_ values, which decides the page selected after
     * each rebuild of the tabs.
     */
    public static Intent intentFor(Context context, long liveId, LiveFunTeamWar teamWar, String source) {
        return new IntentBuilder(context, LiveFunCallListActivity.class)
                .put("LIVE_ID", liveId)
                .put(KEY_TEAM_WAR, teamWar)
                .put(KEY_SOURCE, source)
                .build();
    }

    /**
     * Bottom panel; setupContentLayout resizes it to three fifths of the screen height and plays
     * its enter animation.
     */
    @BindView(R.id.ll_live_fun_dialog_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.live_entmode_tablayout)
    LiveFunDialogTabTitleView mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Root container; a tap on it closes the screen through onClose, and setupBackgroundView
     * inserts the dim layer as its first child.
     */
    @BindView(R.id.fun_container)
    FrameLayout viewContainer;
    /**
     * Created in code rather than bound; it fades to 0.2 alpha on create and is hidden in finish.
     */
    View backgroundView;

    /**
     * Read from the intent in initView and used to build the presenters and adapter and to ask
     * FunModeManager whether the user is on the call.
     */
    private long liveId;
    /**
     * Role flags recomputed on every refreshTabs call from the role manager.
     */
    private boolean isCallEnabled;
    private boolean isMicEnabled;
    /**
     * Key of the page layout last built; -1 never matches a real key (0 to 7), so the first
     * refreshTabs always builds the pages.
     */
    private int lastTabMode = -1;
    private LiveTabViewPagerAdapter tabAdapter;
    /**
     * With at most three pages, a limit of 3 keeps every page created while it is off screen.
     */
    private final int offscreenPageLimit = 3;
    private int tabIndex = 0;

    /**
     * Stays null when the extra is missing or cannot be read as a LiveFunTeamWar.
     */
    private LiveFunTeamWar teamWar;

    /**************************
     * 组件
     *******************************/
    private MyLiveFunCallListComponent.IPresenter callPresenter;
    /**
     * Must exist before callPresenter, which takes it as a constructor argument; both are
     * destroyed in onDestroy.
     */
    private LiveUserInfoComponent.IPresenter userInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_fun_call_list;
    }

    /**
     * Sets the no-op transition and window style before super.onCreate, and registers with
     * EventBus so the subscriber methods below receive events until onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        ErrorCodeChecker.applyWindowStyle(getWindow());
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setupContentLayout();
        setupBackgroundView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupContentLayout() {
        try {
            // Panel height is three fifths of the screen height, truncated to int; a 2000 px
            // screen gives 1200 px.
            int screenHeight = (int) (DensityUtils.getScreenHeight(this) * 3.0f / 5
            );
            // Skipped when the view is not bound; any exception while sizing or animating is
            // logged instead of thrown, so creation continues.
            if (mContentLayout != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        screenHeight);
                // Anchors the panel to the container's lower edge, leaving the top two fifths
                // showing the dim layer.
                layoutParams.gravity = Gravity.BOTTOM;
                mContentLayout.setLayoutParams(layoutParams);

                // Create enter animation
                Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_dialog_push);
                // Attaching and starting the animation together makes the panel slide in on its
                // first layout.
                mContentLayout.setAnimation(enterAnimation);
                enterAnimation.start();
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    private void setupBackgroundView() {
        if (viewContainer != null) {
            backgroundView = new View(this);
            backgroundView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            backgroundView.setBackgroundColor(Color.BLACK);
            backgroundView.setAlpha(0f);
            // Index 0 places the overlay beneath the container's other children, so it dims
            // without covering the panel.
            viewContainer.addView(backgroundView, 0);
            fadeInBackground();
        }
    }

    private void fadeInBackground() {
        if (backgroundView != null) {
            // Animates only from fully clear to 20% black, so content behind this screen stays
            // visible.
            ObjectAnimator anim = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 0.2f);
            anim.start();
        }
    }

    private void hideBackground() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.live_setting_close)
    public void onClose() {
        finish();
    }

    @Override
    public void finish() {
        // Hiding the dim layer first keeps it off screen while the exit transition plays.
        hideBackground();
        super.finish();
        // Called after super.finish so this exit transition replaces the default one.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are null if initView never ran, hence the checks before destroying them.
        if (callPresenter != null) {
            callPresenter.onDestroy();
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen when other code asks for front screens to be cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClearFrontEvent(LiveClearFrontEvent event) {
        finish();
    }

    /*********************************
     * 代码初始化
     **********************************************/
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing id yields 0, which is then passed to both presenters and the adapter.
        liveId = getIntent().getLongExtra("LIVE_ID", 0);
        if (getIntent().hasExtra(KEY_TEAM_WAR)) {
            // A failed cast is logged and leaves teamWar null, so the adapter receives null.
            try {
                teamWar = (LiveFunTeamWar) getIntent().getSerializableExtra(KEY_TEAM_WAR);
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        userInfoPresenter = new LiveUserInfoPresenter(this);
        userInfoPresenter.init(this);

        // The call presenter gets the live id both in its constructor and through setLiveId, plus
        // the user's own radio id from MyLiveManager.
        callPresenter = new LiveFunCallPresenter(this.liveId, MyLiveManager.getInstance().getMyRadioId(), this
                , userInfoPresenter);
        callPresenter.setLiveId(this.liveId);
        callPresenter.init(this);

        tabAdapter = new LiveTabViewPagerAdapter(getSupportFragmentManager());
        tabAdapter.setLiveId(liveId);
        tabAdapter.setTeamWar(teamWar);
        // The cast holds because callPresenter was just built as a LiveFunCallPresenter.
        tabAdapter.setPresenter((LiveFunCallPresenter) this.callPresenter);

        mViewPager.setAdapter(tabAdapter);
        mViewPager.setOffscreenPageLimit(offscreenPageLimit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the waiting-user polling before the first tab build; the presenter reports back
        // through the IView callbacks below.
        callPresenter.requestLiveFunModeWaitingUsersPolling();
        // The first layout uses FunModeManager's on-call flag as showMoment; later rebuilds take
        // it from the call status.
        refreshTabs(FunModeManager.getInstance().isUserOnCall(liveId));
    }

    /**
     * Tab ids 100, 101 and 103 are how pages are found again: the page selection in refreshTabs
     * searches for 100 and 101, and getMicFragment and getCallListFragment look fragments up by
     * them.
     */
    private LiveTabViewPagerAdapter.TabModel createMicTab() {
        LiveTabViewPagerAdapter.TabModel micTab = new LiveTabViewPagerAdapter.TabModel();
        micTab.tabId = 100;
        micTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.FunMicFragment;
        micTab.title = getString(R.string.live_fun_dialog_operat_mic);
        return micTab;
    }

    private LiveTabViewPagerAdapter.TabModel createCallListTab() {
        LiveTabViewPagerAdapter.TabModel callListTab = new LiveTabViewPagerAdapter.TabModel();
        callListTab.tabId = 101;
        callListTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.FunCallListFragment;
        callListTab.title = getString(R.string.live_entmode_waiting_mic);
        return callListTab;
    }

    private LiveTabViewPagerAdapter.TabModel createMomentTab() {
        LiveTabViewPagerAdapter.TabModel momentTab = new LiveTabViewPagerAdapter.TabModel();
        momentTab.tabId = 103;
        momentTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.MyLiveFunLikeMomentFragment;
        momentTab.title = getString(R.string.live_fun_setting);
        return momentTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        // Events without data are ignored; a role change can add or remove the settings page, so
        // the tabs are recomputed.
        if (event.data != null) {
            Logger.debug("主持人身份变化");
            refreshTabs(FunModeManager.getInstance().isUserOnCall(liveId));
        }
    }

    /**
     * showMoment puts the mic page first; the waiting-list page is added unless FunModeManager
     * disables it, and holders of either role also get the settings page when FunModeManager
     * enables settings.
     */
    private void refreshTabs(boolean showMoment) {
        // Roles are looked up for the live id held by LivePlayerHelper.
        isCallEnabled = LivePermissionManager.getInstance().getRoleManager().hasRole(LivePlayerHelper.getInstance().getLiveId(), 6);
        isMicEnabled = LivePermissionManager.getInstance().getRoleManager().hasRole(LivePlayerHelper.getInstance().getLiveId(), 1);

        // The layout is rebuilt only when the mode changes. The mic role enters the mode too, so a
        // change in mic role alone also rebuilds the tabs.
        int tabMode = resolveTabMode(isCallEnabled, showMoment) + (isMicEnabled ? 4 : 0);
        // For example, call role on, not on the call and mic role on gives 1 + 4 = 5; each of the
        // eight combinations gives a different key from 0 to 7.
        if (lastTabMode != tabMode) {
            lastTabMode = tabMode;
            // Old tabs are cleared before the new list is set, and notifyDataSetChanged then makes
            // the pager rebuild its pages.
            tabAdapter.clearTabs();

            List<LiveTabViewPagerAdapter.TabModel> tabs = new ArrayList<>();
            List<String> titles = new ArrayList<>();

            // Both branches build the same mic and waiting-list pages; only role holders can get
            // the settings page.
            if (isCallEnabled || isMicEnabled) {
                if (showMoment) {
                    tabs.add(createMicTab());
                    if (!FunModeManager.getInstance().isCallListDisabled()) {
                        tabs.add(createCallListTab());
                    }
                } else {
                    if (!FunModeManager.getInstance().isCallListDisabled()) {
                        tabs.add(createCallListTab());
                    }
                }
                if (FunModeManager.getInstance().isSettingEnabled()) {
                    tabs.add(createMomentTab());
                }
            } else {
                if (showMoment) {
                    tabs.add(createMicTab());
                    if (!FunModeManager.getInstance().isCallListDisabled()) {
                        tabs.add(createCallListTab());
                    }
                } else {
                    if (!FunModeManager.getInstance().isCallListDisabled()) {
                        // 普通用户看到的是候麦列表
                        tabs.add(createCallListTab());
                    }
                }
            }

            tabAdapter.setTabs(tabs);
            int pageCount = tabAdapter.getCount() != 0 ? tabAdapter.getCount() : 1;
            int pageWidth = DensityUtils.getScreenWidth(this) / pageCount;
            tabAdapter.notifyDataSetChanged();

            for (LiveTabViewPagerAdapter.TabModel tab : tabs) {
                if (tab != null) {
                    titles.add(tab.title);
                }
            }
            // Titles are collected from the same list in the same order, so title i labels page i.
            mTabLayout.setTabTitle(titles);
            mTabLayout.bindViewPager(mViewPager);

            // Page selection runs only inside a rebuild, so updates that leave the key unchanged
            // keep the user on the current page.
            if (getIntent().hasExtra(KEY_SOURCE)) {
                String source = getIntent().getStringExtra(KEY_SOURCE);
                if (SOURCE_CALL_LIST.equals(source)) {
                    if (showMoment) {
                        // 在麦上时从候麦列表进入,改为打开麦位设置界面
                        source = SOURCE_MIC_SETTING;
                    }
                }

                // The play source opens the last page, which is the settings page whenever that
                // page was added.
                if (SOURCE_PLAY.equals(source)) {
                    mViewPager.setCurrentItem(tabAdapter.getCount() - 1);
                } else if (SOURCE_CALL_LIST.equals(source)) {
                    // Searches for the waiting-list page by id 101; if it was left out, index
                    // stays 0 and the first page opens.
                    List<LiveTabViewPagerAdapter.TabModel> tab_s = tabAdapter.getTabs();
                    int index = 0;
                    for (int i = 0; i < tab_s.size(); i++) {
                        LiveTabViewPagerAdapter.TabModel tab = tab_s.get(i);
                        if (tab != null && tab.tabId == 101) {
                            index = i;
                            break;
                        }
                    }
                    mViewPager.setCurrentItem(index);
                } else if (SOURCE_MIC_SETTING.equals(source)) {
                    // Opens the first page, which is the mic page whenever showMoment is true.
                    if (tabAdapter != null && tabAdapter.getTabs() != null && tabAdapter.getTabs().size() > 0) {
                        mViewPager.setCurrentItem(0);
                    }
                }
            } else {
                // With no source, opens the mic page (id 100) if present, otherwise page 0.
                List<LiveTabViewPagerAdapter.TabModel> tab_s = tabAdapter.getTabs();
                int index = 0;
                for (int i = 0; i < tab_s.size(); i++) {
                    LiveTabViewPagerAdapter.TabModel tab = tab_s.get(i);
                    if (tab != null && tab.tabId == 100) {
                        index = i;
                        break;
                    }
                }
                mViewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Gives each pairing a distinct value from 0 to 3, so adding 4 for the mic role in refreshTabs
     * keeps all eight keys distinct.
     */
    private int resolveTabMode(boolean isCall, boolean show) {
        if (isCall) {
            return show ? 0 : 1;
        } else {
            return show ? 2 : 3;
        }
    }

    private LiveFunCallListFragment getCallListFragment() {
        // Looks the fragment up by tab id 101 in the adapter's map; returns null before the
        // adapter exists or when that page is absent, so every caller checks for null.
        return tabAdapter != null ? (LiveFunCallListFragment) tabAdapter.getFragments().get(101L) : null;
    }

    private LiveFunMicFragment getMicFragment() {
        // Same lookup for the mic page under id 100.
        return tabAdapter != null ? (LiveFunMicFragment) tabAdapter.getFragments().get(100L) : null;
    }

    @Override
    public void onCallStatusChanged(int callStatus) {
        // Status 1 or 3 counts as on the call; the tabs may be rebuilt before the status is pushed
        // to both fragments, and only fragments reporting themselves alive are updated.
        boolean showMoment = (callStatus == 1
                || callStatus == 3);
        refreshTabs(showMoment);
        LiveFunCallListFragment callFragment = getCallListFragment();
        if (callFragment != null && callFragment.isFragmentAlive()) {
            callFragment.updateCallButton(callStatus);
        }
        LiveFunMicFragment micFragment = getMicFragment();
        if (micFragment != null && micFragment.isFragmentAlive()) {
            micFragment.updateCallState(callStatus);
        }
    }

    @Override
    public void setAndUpdateData(List<Long> rawData) {
        LiveFunCallListFragment callFragment = getCallListFragment();
        if (callFragment != null) {
            callFragment.setUserIds(rawData);
        }
    }

    @Override
    public void onUpdateCallList() {
        LiveFunCallListFragment callFragment = getCallListFragment();
        if (callFragment != null) {
            callFragment.refreshCallList();
        }
    }

    @Override
    public void onUpdateTotailSize(int totaiSize) {
        LiveFunCallListFragment callFragment = getCallListFragment();
        if (callFragment != null) {
            callFragment.setTotalCount(totaiSize);
        }
    }

    @Override
    public void onUpdateUserData() {
        // Re-reads the call state from the presenter so the tabs and buttons match the new user
        // data before the list updates.
        onCallStatusChanged(callPresenter.getCallState());
        LiveFunCallListFragment callFragment = getCallListFragment();
        if (callFragment != null) {
            callFragment.updateCallList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
        // Events without data are ignored; otherwise the presenter's current call state is
        // reapplied.
        if (event.data != null) {
            onCallStatusChanged(callPresenter.getCallState());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunCallListUpdateEvent(LiveFunCallListUpdateEvent event) {
        // Asks the presenter to poll the waiting users again; the check covers events that arrive
        // before initView.
        if (callPresenter != null) {
            callPresenter.requestLiveFunModeWaitingUsersPolling();
        }
    }

    /**
     * These lifecycle overrides only wrap the super calls with the tracing instrumentation's begin
     * and end markers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
