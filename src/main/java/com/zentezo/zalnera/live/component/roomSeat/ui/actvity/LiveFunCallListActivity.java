/*
 * Shows a bottom panel over a live room, with tabs for the user's own mic controls, the queue of
 * users waiting for a seat and a room play setting, plus a banner strip above them. preInit reads
 * the intent extras, creates both presenters and asks the shared view model for banners. initView
 * builds the layout, the dim mask, the banner and the tab adapter. initData then starts the
 * waiting-list polling and builds the first tab set, so it relies on callPresenter and tabAdapter
 * already existing. After that, presenter callbacks and EventBus events either re-poll the queue
 * or call refreshTabs, which rebuilds the tabs only when the permission, on-mic or fun-mode
 * combination changes. Presenter updates are passed on to the fragments, which are looked up in
 * the adapter by tab id.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.dialogs.LiveVerifyDialog;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveFunCallBannerAdapter;
import com.zentezo.zalnera.live.component.roomSeat.ui.adapter.LiveTabViewPagerAdapter;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.LiveFunCallListFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.LiveFunMicFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunDialogTabTitleView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeExposeHelper;
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunCallListUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveUserInfoPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunCallListPresenter;
import com.zalnera.base.model.beans.adv.MediaBanner;
import com.zalnera.base.model.beans.adv.MediaImage;
import com.zalnera.base.utils.BannerProvider;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel;
import com.zalnera.common.widget.banner.IPPBannerViewV2Listener;
import com.zalnera.common.widget.banner.PPBannerViewV2;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters. The call-list presenter drives the waiting queue and call
 * state, and the user-info presenter is handed to it at construction in preInit.
 */
public class LiveFunCallListActivity extends BaseActivity implements MyLiveFunCallListComponent.IView, LiveUserInfoComponent.IView {

    /**
     * Panel that holds the tabs; adjustPanelHeight resizes it and gives it the enter animation.
     */
    LinearLayout containerLayout;
    LiveFunDialogTabTitleView tabTitleView;
    ViewPager viewPager;

    private MyLiveFunCallListComponent.IPresenter callPresenter;
    private LiveUserInfoComponent.IPresenter userInfoPresenter;

    private LiveTabViewPagerAdapter tabAdapter;

    /**
     * Room id read from the "LIVE_ID" extra, defaulting to 0 when absent; it is passed to the
     * presenter, the adapter and the on-mic checks.
     */
    private long liveId;
    ConstraintLayout rootContainer;
    /**
     * Full-screen dim layer created in showMask and hidden in finish; it stays null when
     * rootContainer was not found.
     */
    View maskView;

    /**
     * Optional extra from the intentFor overloads; it stays null if the extra is absent or cannot
     * be read, and is then handed to the tab adapter.
     */
    private LiveFunTeamWar teamWar;

    IconFontTextView questionIcon;
    private CommonBizViewModel bizViewModel;
    PPBannerViewV2 bannerView;

    /**
     * Cached by refreshTabs from the host's room roles, and used together with hasCallPermission
     * to choose which tabs exist.
     */
    private boolean hasMicPermission;

    private boolean hasCallPermission;

    /**
     * Intent extra keys. KEY_SOURCE picks the tab selected after each rebuild, and when it is
     * missing the mic tab is preferred.
     */
    public static final String KEY_TEAM_WAR = "key_team_war";
    public static final String KEY_SOURCE = "key_source";

    /**
     * Values expected in the KEY_SOURCE extra and compared in refreshTabs.
     */
    public static String SOURCE_CALL_LIST = "callList";
    public static String SOURCE_MIC_SETTING = "micSetting";
    public static String SOURCE_PLAY = "play";
    /**
     * Last combined mode code from refreshTabs. It starts at -1, which no code can equal, so the
     * first refresh always builds the tabs.
     */
    private int currentMode = -1;

    /**
     * Looks up the mic tab's fragment by its tab id 100 in the adapter's fragment map. It returns
     * null before initView has created the adapter, or if that fragment is not in the map.
     */
    private LiveFunMicFragment getMicFragment() {
        MethodTracer.i(18602);
        if (tabAdapter != null) {
            LiveFunMicFragment fragment = (LiveFunMicFragment) tabAdapter.getFragments().get(100L);
            MethodTracer.o(18602);
            return fragment;
        }
        MethodTracer.o(18602);
        return null;
    }

    /**
     * Packs two flags into a value from 0 to 3, where the first flag picks the pair and the second
     * picks within it. For example (true, false) gives 1 and (false, true) gives 2. refreshTabs
     * calls it for two flag pairs and combines the results into one code.
     */
    private int computeModeIndex(boolean hasMic, boolean hasCall) {
        if (hasMic) {
            if (hasCall) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (hasCall) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * The mask is inserted at child index 0 so it sits behind every other child of the root,
     * dimming the room without covering the panel.
     */
    private void showMask() {
        MethodTracer.i(18586);
        if (rootContainer != null) {
            maskView = new View(LiveFunCallListActivity.this);
            maskView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0);
            rootContainer.addView(maskView, 0);
            fadeInMask();
        }
        MethodTracer.o(18586);
    }

    /**
     * Sets up the banner before any data arrives: an empty adapter, a default height derived from
     * a fixed ratio with 16dp margins, and a corner radius of half that height so the ends are
     * fully rounded. Clicks run the image's action when it has one, and both clicks and exposures
     * are reported with the same fixed arguments.
     */
    private void initBanner() {
        MethodTracer.i(18611);
        bannerView = (PPBannerViewV2) findViewById(R.id.bannerView);
        int bannerHeight = BannerProvider.INSTANCE.getWidthWithMargin(6.9038463F, ViewUtils.dpToPx(16));
        bannerView.bindLifecycle(getLifecycle()).setCornerRadius((int) (bannerHeight / 2f))
                .setIndicatorStyle(PPResUtil.getColor2(R.color.nb_white_40), PPResUtil.getColor2(R.color.nb_white), ViewUtils.dpToPx(3), ViewUtils.dpToPx(6))
                .setIndicatorMargins(0, 0, 0, ViewUtils.dpToPx(3))
                .setAdapter(new LiveFunCallBannerAdapter(Collections.emptyList()))
                .setBannerHeight(bannerHeight).setListener(new IPPBannerViewV2Listener<MediaImage>() {
            @Override
            public void onBannerClick(@NonNull Context context, MediaImage data, int position, int size) {
                MethodTracer.i(18578);
                if (data.action != null) {
                    ModuleServiceUtil.HostService.actionService.action(data.action, context, "");
                }
                LiveHomeExposeHelper.getInstance().reportBannerClick("", data.id, "", position, -1,"pop_ups");
                MethodTracer.o(18578);
            }

            @Override
            public void onBannerVisible(@NonNull View view, MediaImage data, int position, int size) {
                MethodTracer.i(18577);
                LiveHomeExposeHelper.getInstance().reportBannerExposure("", data.id, "",  position, -1,"pop_ups");
                MethodTracer.o(18577);
            }
        });
        MethodTracer.o(18611);
    }

    /**
     * Shown whenever the presenter's verify-info LiveData emits; the fragment tag is fixed, so
     * each emission shows a new dialog under that tag.
     */
    private void showVerifyDialog(LiveVerifyInfo info) {
        MethodTracer.i(18613);
        LiveVerifyDialog.newInstance(info).show(getSupportFragmentManager(), "user_mic_list");
        MethodTracer.o(18613);
    }

    /**
     * Opens the arrange-mic action string supplied by the host module service. A null or empty
     * string does nothing, and malformed JSON is only printed, so no navigation happens. The click
     * trace is started and reported on every path.
     */
    private void onArrangeMicClick(View view) {
        MethodTracer.i(18615);
        CobraClickReport.startTrace(view);
        String action = ModuleServiceUtil.HostService.hostModuleService.getUserArrangeMicActionString();
        if (!TextUtils.isNullOrEmpty(action)) {
            try {
                Action actionObj = Action.parseJson(new JSONObject(action), "");
                ModuleServiceUtil.HostService.actionService.action(actionObj, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18615);
    }

    /**
     * Called from the banner LiveData. An empty image list returns early and leaves the banner as
     * set up in initBanner. A positive scale replaces the default height and keeps the radius at
     * half the height, and the banner is made visible only when images are present.
     */
    private void onBannerUpdate(MediaBanner data) {
        MethodTracer.i(18614);
        if (data.getImages().isEmpty()) {
            MethodTracer.o(18614);
            return;
        }
        if (data.getScale() > 0) {
            int bannerHeight = BannerProvider.INSTANCE.getWidthWithMargin(data.getScale(), ViewUtils.dpToPx(16));
            bannerView.setCornerRadius(bannerHeight / 2f);
            bannerView.setBannerHeight(bannerHeight);
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(data.getImages(), -1);
        MethodTracer.o(18614);
    }

    /**
     * Waiting-queue tab. Its id 101 is the key getCallListFragment uses to find the fragment, and
     * refreshTabs searches for it when the source is callList.
     */
    private LiveTabViewPagerAdapter.TabModel createWaitingTab() {
        MethodTracer.i(18597);
        LiveTabViewPagerAdapter.TabModel waitingTab = new LiveTabViewPagerAdapter.TabModel();
        waitingTab.id = 101;
        waitingTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.FunCallListFragment;
        waitingTab.title = getString(R.string.live_entmode_waiting_mic);
        MethodTracer.o(18597);
        return waitingTab;
    }

    /**
     * Own-mic tab with id 100. getMicFragment uses that id, and it is the default target when no
     * source extra is given.
     */
    private LiveTabViewPagerAdapter.TabModel createMicTab() {
        MethodTracer.i(18596);
        LiveTabViewPagerAdapter.TabModel micTab = new LiveTabViewPagerAdapter.TabModel();
        micTab.id = 100;
        micTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.FunMicFragment;
        micTab.title = getString(R.string.live_fun_dialog_operat_mic);
        MethodTracer.o(18596);
        return micTab;
    }

    /**
     * Play-setting tab with id 103. refreshTabs adds it last and only while fun mode is active.
     */
    private LiveTabViewPagerAdapter.TabModel createSettingTab() {
        MethodTracer.i(18598);
        LiveTabViewPagerAdapter.TabModel settingTab = new LiveTabViewPagerAdapter.TabModel();
        settingTab.id = 103;
        settingTab.fragmentType = LiveTabViewPagerAdapter.TabModel.FRAGMENT_TYPE.LiveRoomPlayWayFragment;
        settingTab.title = getString(R.string.live_fun_setting);
        MethodTracer.o(18598);
        return settingTab;
    }

    /**
     * Sets the panel to three fifths of the display height; on a 2000 px tall display that is 1200
     * px. It then starts the push-in animation, and any exception is logged instead of stopping
     * creation.
     */
    private void adjustPanelHeight() {
        MethodTracer.i(18585);
        try {
            int targetHeight = (int) (ViewUtils.getDisplayHeight(this) * 3.0f / 5.0f);
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            if (containerLayout != null && layoutParams != null) {
                layoutParams.height = targetHeight;
                containerLayout.setLayoutParams(layoutParams);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_dialog_push);
                containerLayout.setAnimation(animation);
                animation.start();
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(18585);
    }

    /**
     * Starts the waiting-list polling and builds the first tab set from the on-mic state kept by
     * FunModeManager, then shows the verify dialog on each emission of the presenter's verify
     * LiveData.
     */
    @Override
    protected void initData() {
        MethodTracer.i(18595);
        callPresenter.init(this);
        callPresenter.requestLiveFunModeWaitingUsersPolling();
        refreshTabs(FunModeManager.getInstance().isUserOnMic(liveId));
        callPresenter.getLiveVerifyInfoLiveData().observe(this, info -> showVerifyDialog((LiveVerifyInfo) info));
        MethodTracer.o(18595);
    }

    @Override
    protected void initListener() {
        MethodTracer.i(18593);
        // Clicking the root container closes the activity, so a tap on the dimmed area outside the
        // panel dismisses it.
        super.initListener();
        rootContainer.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18576);
                finish();
                MethodTracer.o(18576);
            }
        });
        questionIcon.setOnClickListener(this::onArrangeMicClick);
        MethodTracer.o(18593);
    }

    /**
     * Banner data comes from the request made in preInit and is handled by onBannerUpdate.
     */
    @Override
    protected void initObserver() {
        MethodTracer.i(18594);
        bizViewModel.getBannerLiveData().observe(this, this::onBannerUpdate);
        MethodTracer.o(18594);
    }

    /**
     * The banner is set up before the adapter is created, and the adapter gets the room id, team
     * war and presenter before it is attached. The offscreen limit of 3 keeps all three possible
     * tabs alive, so fragments stay in the adapter's map for the id lookups.
     */
    @Override
    protected void initView() {
        MethodTracer.i(18592);
        setContentView(R.layout.activity_live_fun_call_list);
        containerLayout = findViewById(R.id.ll_live_fun_dialog_layout);
        tabTitleView = findViewById(R.id.live_entmode_tablayout);
        viewPager = findViewById(R.id.viewpager);
        rootContainer = findViewById(R.id.fun_container);
        questionIcon = findViewById(R.id.icon_question);

        adjustPanelHeight();
        showMask();
        initBanner();
        tabAdapter = new LiveTabViewPagerAdapter(getSupportFragmentManager());
        tabAdapter.setRoomId(liveId);
        tabAdapter.setTeamWar(teamWar);
        tabAdapter.setPresenter((MyLiveFunCallListPresenter) callPresenter);

        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);
        MethodTracer.o(18592);
    }

    /**
     * Statuses 1 and 3 are treated as being on the mic when rebuilding the tabs. The status is
     * then forwarded only to fragments that exist and report themselves loaded.
     */
    @Override
    public void onCallStatusChanged(int status) {
        MethodTracer.i(18603);
        refreshTabs(status == 1 || status == 3);
        LiveFunCallListFragment callListFragment = getCallListFragment();
        if (callListFragment != null && callListFragment.isLoaded()) {
            callListFragment.onCallStatusChanged(status);
        }
        LiveFunMicFragment micFragment = getMicFragment();
        if (micFragment != null && micFragment.isLoaded()) {
            micFragment.onCallStatusChanged(status);
        }
        MethodTracer.o(18603);
    }

    /**
     * The window transition is suppressed because the panel runs its own enter animation. EventBus
     * registration happens before super.onCreate, so the subscribers are active before the init
     * steps run, and onDestroy undoes it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(18612);
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        LiveUtils.setImmersiveWindow(getWindow());
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        MethodTracer.o(18612);
    }

    /**
     * Releases both presenters and the banner's lifecycle binding, with null checks in case
     * creation stopped early, then unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        MethodTracer.i(18590);
        super.onDestroy();
        if (null != callPresenter) {
            callPresenter.onDestroy();
        }
        if (null != userInfoPresenter) {
            userInfoPresenter.onDestroy();
        }
        if (null != bannerView) {
            bannerView.unbindLifecycle(getLifecycle());
        }
        EventBus.getDefault().unregister(this);
        MethodTracer.o(18590);
    }

    /**
     * Closes the panel when the live ends, which also hides the mask through finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent event) {
        MethodTracer.i(18591);
        finish();
        MethodTracer.o(18591);
    }

    /**
     * A change to the call list restarts the waiting-users polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunCallListUpdateEvent(LiveFunCallListUpdateEvent event) {
        MethodTracer.i(18609);
        if (callPresenter != null) {
            callPresenter.requestLiveFunModeWaitingUsersPolling();
        }
        MethodTracer.o(18609);
    }

    /**
     * Re-evaluates the tabs and fragments with the presenter's current call state whenever the
     * event carries a value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
        MethodTracer.i(18608);
        if (event.value != null) {
            onCallStatusChanged(callPresenter.getCallState());
        }
        MethodTracer.o(18608);
    }

    /**
     * A successful seat application also restarts the polling so the queue reflects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatApplySuccessEvent(LiveFunSeatApplySuccessEvent event) {
        MethodTracer.i(18610);
        if (callPresenter != null) {
            callPresenter.requestLiveFunModeWaitingUsersPolling();
        }
        MethodTracer.o(18610);
    }

    /**
     * A role change can change the host's permissions, so the tabs are recomputed; refreshTabs
     * reads the permissions again on each call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        MethodTracer.i(18599);
        if (event.value != null) {
            Logz.d("主持人身份变化");
            refreshTabs(FunModeManager.getInstance().isUserOnMic(liveId));
        }
        MethodTracer.o(18599);
    }

    /**
     * Forwards to the waiting-list fragment only if it has been created.
     */
    @Override
    public void onUpdateCallList() {
        MethodTracer.i(18605);
        if (getCallListFragment() != null) {
            getCallListFragment().onUpdateCallList();
        }
        MethodTracer.o(18605);
    }

    @Override
    public void onUpdateTotailSize(int size) {
        MethodTracer.i(18606);
        if (getCallListFragment() != null) {
            getCallListFragment().onUpdateTotailSize(size);
        }
        MethodTracer.o(18606);
    }

    /**
     * Refreshes the tabs and mic state from the current call state before forwarding the user data
     * to the waiting list.
     */
    @Override
    public void onUpdateUserData() {
        MethodTracer.i(18607);
        onCallStatusChanged(callPresenter.getCallState());
        if (getCallListFragment() != null) {
            getCallListFragment().onUpdateUserData();
        }
        MethodTracer.o(18607);
    }

    /**
     * Reads the room id and the optional team war; a failed cast or read only logs and leaves
     * teamWar null. The user-info presenter is created and initialized before being passed into
     * the call-list presenter, which also receives the current jockey id.
     */
    @Override
    protected void preInit(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(18584);
        super.preInit(savedInstanceState);
        liveId = getIntent().getLongExtra("LIVE_ID", 0);
        bizViewModel = new ViewModelProvider(LiveFunCallListActivity.this).get(CommonBizViewModel.class);
        bizViewModel.getBannerList(8, "1");
        if (getIntent().hasExtra(KEY_TEAM_WAR)) {
            try {
                teamWar = (LiveFunTeamWar) getIntent().getSerializableExtra(KEY_TEAM_WAR);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        userInfoPresenter = new LiveUserInfoPresenter(this);
        userInfoPresenter.init(this);
        callPresenter = new MyLiveFunCallListPresenter(liveId, JockeyLiveManager.getInstance().getJockeyId(), this, userInfoPresenter);
        callPresenter.setLiveId(liveId);
        MethodTracer.o(18584);
    }

    /**
     * Passes the id list straight to the waiting-list fragment when it exists.
     */
    @Override
    public void setAndUpdateData(List<Long> testData) {
        MethodTracer.i(18604);
        if (getCallListFragment() != null) {
            getCallListFragment().setAndUpdateData(testData);
        }
        MethodTracer.o(18604);
    }

    /**
     * Hides the mask before finishing so it does not stay visible during the exit transition, then
     * plays the pop animation as the exit transition.
     */
    @Override
    public void finish() {
        MethodTracer.i(18589);
        hideMask();
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
        MethodTracer.o(18589);
    }

    /**
     * Same lookup as getMicFragment, using the waiting tab's id 101.
     */
    private LiveFunCallListFragment getCallListFragment() {
        MethodTracer.i(18601);
        if (tabAdapter != null) {
            LiveFunCallListFragment fragment = (LiveFunCallListFragment) tabAdapter.getFragments().get(101L);
            MethodTracer.o(18601);
            return fragment;
        }
        MethodTracer.o(18601);
        return null;
    }

    /**
     * Animates the mask's alpha from 0 to 0.2, giving a light dim.
     */
    private void fadeInMask() {
        MethodTracer.i(18587);
        if (maskView != null) {
            ObjectAnimator.ofFloat(maskView, "alpha", 0f, 0.2f).start();
        }
        MethodTracer.o(18587);
    }

    private void hideMask() {
        MethodTracer.i(18588);
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        MethodTracer.o(18588);
    }

    /**
     * Rebuilds the tab list and picks the selected tab. Because of the early return, the tab is
     * reselected only when the mode code changes.
     */
    private void refreshTabs(boolean isOnMic) {
        MethodTracer.i(18600);
        // Both flags are read from the room permissions for the host id on every call, so role
        // changes are seen on the next refresh.
        hasMicPermission = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 6);
        hasCallPermission = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 1);
        
        // Tabs are only rebuilt when the permission / on-mic / fun mode combination changes
        int newMode = computeModeIndex(hasMicPermission, isOnMic)
                + 4 * computeModeIndex(hasCallPermission, FunModeManager.getInstance().isFunModeActive());
        // The first call always rebuilds because currentMode starts at -1. For example, with the
        // mic role, not on mic, the call role and fun mode active, the code is 1 + 4*0 = 1, and a
        // later call with the same four flags returns here.
        if (currentMode == newMode) {
            MethodTracer.o(18600);
            return;
        } else {
            currentMode = newMode;
        }
        
        tabAdapter.clearTabs();
        List<LiveTabViewPagerAdapter.TabModel> tabs = new ArrayList<>();
        List<String> tabTitle = new ArrayList<>();
        
        // Without either role, the user sees the mic tab only while on mic, followed by the
        // waiting tab. With a role, the mic tab appears only when on mic and without the call
        // role, then the waiting tab, then the setting tab while fun mode is active. For example,
        // a user with the mic role who is on mic, without the call role and with fun mode active
        // gets mic, waiting and setting.
        if (!hasMicPermission && !hasCallPermission) {
            if (isOnMic) {
                tabs.add(createMicTab());
            }
            tabs.add(createWaitingTab());
        } else {
            if (isOnMic && !hasCallPermission) {
                tabs.add(createMicTab());
            }
            tabs.add(createWaitingTab());

            if (FunModeManager.getInstance().isFunModeActive()) {
                tabs.add(createSettingTab());
            }
        }

        tabAdapter.setTabs(tabs);
        tabAdapter.notifyDataSetChanged();
        for (LiveTabViewPagerAdapter.TabModel iterator : tabs) {
            if (iterator != null) {
                tabTitle.add(iterator.title);
            }
        }
        // Titles are collected in the same order as the tabs, so the title strip matches the
        // pages.
        tabTitleView.setTabTitle(tabTitle);
        tabTitleView.bindPager(viewPager);

        // With no source extra, the mic tab is selected when present; otherwise index 0 is
        // selected, which is the waiting tab.
        if (!getIntent().hasExtra(KEY_SOURCE)) {
            int targetTabId = 100;
            List<LiveTabViewPagerAdapter.TabModel> tbs = tabAdapter.getTabs();
            int targetTabIndex = 0;
            for (int i = 0; i < tbs.size(); i++) {
                LiveTabViewPagerAdapter.TabModel tabModel = tbs.get(i);
                if (tabModel != null) {
                    if (tabModel.id == targetTabId) {
                        targetTabIndex = i;
                        break;
                    }
                }
            }
            viewPager.setCurrentItem(targetTabIndex);

        } else {
            String sourceString = getIntent().getStringExtra(KEY_SOURCE);
            // A callList source from a user who is on mic is handled as micSetting, so index 0 is
            // selected, and that is the mic tab whenever the mic tab exists.
            if (SOURCE_CALL_LIST.equals(sourceString) && isOnMic) {
                sourceString = SOURCE_MIC_SETTING;
            }

            // The play source selects the last tab, which is the setting tab when fun mode is
            // active and otherwise the waiting tab.
            if (SOURCE_PLAY.equals(sourceString)) {
                viewPager.setCurrentItem(tabAdapter.getCount() - 1);
            } else if (SOURCE_CALL_LIST.equals(sourceString)) {
                // Selects the waiting tab by id, falling back to index 0 if it is not found.
                int targetId = 101;
                List<LiveTabViewPagerAdapter.TabModel> infos = tabAdapter.getTabs();
                int targetTabIndex = 0;
                for (int i = 0; i < infos.size(); i++) {
                    LiveTabViewPagerAdapter.TabModel item = infos.get(i);

                    if (item != null) {
                        if (item.id == targetId) {
                            targetTabIndex = i;
                            break;
                        }
                    }
                }
                viewPager.setCurrentItem(targetTabIndex);
            } else if (SOURCE_MIC_SETTING.equals(sourceString)) {
                if (tabAdapter != null && tabAdapter.getTabs() != null && tabAdapter.getTabs().size() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        }
        MethodTracer.o(18600);
    }

    /**
     * Builds the intent with only the room id, so preInit leaves teamWar null and refreshTabs uses
     * the default mic-tab selection.
     */
    public static Intent intentFor(Context context, long liveId) {
        MethodTracer.i(18581);
        Intent intent = new IntentBuilder(context, LiveFunCallListActivity.class)
                .withExtra("LIVE_ID", liveId)
                .build();
        MethodTracer.o(18581);
        return intent;
    }

    /**
     * Adds the team war, which preInit reads back with getSerializableExtra and hands to the tab
     * adapter.
     */
    public static Intent intentFor(Context context, long liveId, LiveFunTeamWar teamWar) {
        MethodTracer.i(18582);
        Intent intent = new IntentBuilder(context, LiveFunCallListActivity.class)
                .withExtra("LIVE_ID", liveId)
                .withExtra(KEY_TEAM_WAR, teamWar)
                .build();
        MethodTracer.o(18582);
        return intent;
    }

    /**
     * Adds the source as well, which decides the selected tab in refreshTabs; it should be one of
     * the SOURCE_* values, and any other value leaves the selection unchanged.
     */
    public static Intent intentFor(Context context, long liveId, LiveFunTeamWar teamWar, String source) {
        MethodTracer.i(18583);
        Intent intent = new IntentBuilder(context, LiveFunCallListActivity.class)
                .withExtra("LIVE_ID", liveId)
                .withExtra(KEY_TEAM_WAR, teamWar)
                .withExtra(KEY_SOURCE, source)
                .build();
        MethodTracer.o(18583);
        return intent;
    }
}
